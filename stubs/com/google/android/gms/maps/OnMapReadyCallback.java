// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps;

/** Answered by {@link SupportMapFragment#getMapAsync} once the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
