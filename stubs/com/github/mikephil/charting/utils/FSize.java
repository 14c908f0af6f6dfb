// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// a plain chart that keeps the data and settings it is given.
package com.github.mikephil.charting.utils;

/**
 * A width and height. Not pooled here: getInstance makes a new one and recycleInstance drops it.
 */
public final class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static FSize getInstance(float width, float height) {
        return new FSize(width, height);
    }

    public static void recycleInstance(FSize instance) {
    }
}
