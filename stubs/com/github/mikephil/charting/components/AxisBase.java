// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// a plain chart that keeps the data and settings it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Settings of one axis. mEntries holds the values labelled along the axis; this stand-in never
 * computes them, so they stay as set.
 */
public abstract class AxisBase extends ComponentBase {
    public float[] mEntries = new float[]{};
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    /**
     * Set through setAxisMinimum: the minimum stays when data is set.
     */
    protected boolean mCustomAxisMin = false;

    protected ValueFormatter mAxisValueFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels = false;
    protected float mGranularity = 1.0f;

    /**
     * Kept between 2 and 25; labels are no longer forced.
     */
    public void setLabelCount(int count) {
        if (count > 25) count = 25;
        if (count < 2) count = 2;
        mLabelCount = count;
        mForceLabels = false;
    }

    /**
     * With force, exactly this many labels are meant to be drawn.
     */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /**
     * A formatter printing the plain number when none was set.
     */
    public ValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new ValueFormatter() {
            };
        }
        return mAxisValueFormatter;
    }

    public void setValueFormatter(ValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /**
     * Takes the range from the data plotted on this axis, but for a minimum set through its setter.
     * No caller sets a maximum that way, so the maximum always comes from the data.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        mAxisMaximum = dataMax;
    }

    /**
     * The formatted text of mEntries[index], "" outside mEntries.
     */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getFormattedValue(mEntries[index]);
    }
}
