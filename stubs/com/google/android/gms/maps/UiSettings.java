// Stands in for the Google Maps Android API (play-services-maps): the real map is drawn by the
// Google Play services app, a host program that is not here, so a plain stand-in takes its place.
package com.google.android.gms.maps;

/** Gesture settings. The stand-in map neither rotates nor tilts, so these are only kept. */
public final class UiSettings {
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    UiSettings() {
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
