// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// a plain chart that keeps the data and settings it is given.
package com.github.mikephil.charting.utils;

/**
 * A point, used as the anchor of a drawn label (0.5, 0 = centred horizontally, top aligned).
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
