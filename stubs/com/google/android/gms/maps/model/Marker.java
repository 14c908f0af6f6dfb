// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps.model;

import java.util.List;

/** A marker on a map; made by {@code GoogleMap.addMarker}. */
public final class Marker {
    private final List<Marker> owner;
    private final Runnable changed;
    private final String title;
    private final BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private LatLng position;
    private float rotation;

    /**
     * Stand-in internal (not of the real API): called by the stand-in's GoogleMap, which keeps the
     * marker in {@code owner} and redraws through {@code changed}.
     */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable changed) {
        if (options.position == null) throw new IllegalArgumentException("no position in MarkerOptions");
        this.owner = owner;
        this.changed = changed;
        position = options.position;
        title = options.title;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) throw new NullPointerException("latlng cannot be null");
        position = latLng;
        changed.run();
    }

    /** Degrees clockwise about the anchor. */
    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        changed.run();
    }

    public String getTitle() {
        return title;
    }

    /** Takes the marker off its map; doing it again does nothing. */
    public void remove() {
        if (owner.remove(this)) changed.run();
    }

    // ---- Stand-in internals (not of the real API), for the host's part and the stand-in's view. ----

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
