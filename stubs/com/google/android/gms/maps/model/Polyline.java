// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A line on a map; made by {@code GoogleMap.addPolyline}. */
public final class Polyline {
    private final List<Polyline> owner;
    private final Runnable changed;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /**
     * Stand-in internal (not of the real API): called by the stand-in's GoogleMap, which keeps the
     * line in {@code owner} and redraws through {@code changed}.
     */
    public Polyline(PolylineOptions options, List<Polyline> owner, Runnable changed) {
        this.owner = owner;
        this.changed = changed;
        points = new ArrayList<>(options.points);
        width = options.width;
        color = options.color;
    }

    /** A copy of the line's points. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    /** Takes the line off its map; doing it again does nothing. */
    public void remove() {
        if (owner.remove(this)) changed.run();
    }
}
