// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen to map and back, taken at one moment. A simple linear projection around the camera
 * target: 256 dp span 360 degrees of longitude at zoom 0, doubling with each zoom level, and a
 * degree of latitude is 1/cos(target latitude) times as long (Mercator's local scale).
 */
public final class Projection {
    private final LatLng target;
    private final int width;
    private final int height;
    private final double pxPerDegLng;
    private final double pxPerDegLat;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.target = target;
        this.width = width;
        this.height = height;
        pxPerDegLng = 256.0 * density * Math.pow(2.0, zoom) / 360.0;
        pxPerDegLat = pxPerDegLng / Math.cos(Math.toRadians(target.latitude));
    }

    public VisibleRegion getVisibleRegion() {
        double halfLat = height / 2.0 / pxPerDegLat;
        double halfLng = width / 2.0 / pxPerDegLng;
        double south = Math.max(-90.0, target.latitude - halfLat);
        double north = Math.min(90.0, target.latitude + halfLat);
        double west;
        double east;
        if (halfLng >= 180.0) {
            // The whole world is in view; LatLng would wrap 180 to -180, so stop just short of it.
            west = -180.0;
            east = Math.nextDown(180.0);
        } else {
            west = target.longitude - halfLng;
            east = target.longitude + halfLng;
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    /** Screen position (px in the map view) of a point: {x, y}. */
    float[] toScreen(LatLng p) {
        double dLng = p.longitude - target.longitude;
        dLng = ((dLng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0; // the shorter way round
        return new float[]{
                (float) (width / 2.0 + dLng * pxPerDegLng),
                (float) (height / 2.0 - (p.latitude - target.latitude) * pxPerDegLat)};
    }

    /** The point under screen position x, y (px in the map view). */
    LatLng fromScreen(float x, float y) {
        return new LatLng(
                target.latitude - (y - height / 2.0) / pxPerDegLat,
                target.longitude + (x - width / 2.0) / pxPerDegLng);
    }
}
