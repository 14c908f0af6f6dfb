// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps.model;

/** What the camera shows. Only the bounding box is kept (the map neither tilts nor rotates). */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    /** Stand-in form: the real constructor also takes the four corners. */
    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
