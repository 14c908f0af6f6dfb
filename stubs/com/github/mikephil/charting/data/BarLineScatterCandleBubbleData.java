// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// a plain chart that keeps the data and settings it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets a bar/line chart shows.
 */
public abstract class BarLineScatterCandleBubbleData<T extends IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public BarLineScatterCandleBubbleData(List<T> sets) {
        mDataSets = sets == null ? new ArrayList<T>() : sets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /**
     * Null when there is no data set at that index.
     */
    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) return null;
        return mDataSets.get(index);
    }

    /**
     * Entries in all data sets together.
     */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }
}
