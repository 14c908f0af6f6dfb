// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// a plain chart that keeps the data and settings it is given.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Label sizes in pixels, set by the x axis renderer's computeSize.
     */
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;

    protected float mLabelRotationAngle = 0f;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }
}
