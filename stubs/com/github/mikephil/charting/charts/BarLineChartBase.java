// Stands in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve:
// a plain chart that keeps the data and settings it is given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with an x axis and left and right y axes. It keeps its data and settings and draws each
 * data set as a plain polyline (the no-data text when there is nothing to show); axes, labels,
 * legend and description are kept but not drawn, and touch does nothing.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends View {

    protected T mData = null;
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);

    protected boolean mDrawBorders = false;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    private String mNoDataText = "No chart data available.";

    private final float mDensity;
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * mDensity);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(mDensity);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.rgb(140, 234, 255));
        mLinePaint.setStrokeWidth(2f * mDensity);
    }

    public T getData() {
        return mData;
    }

    /**
     * Each y axis takes its range from the data sets plotted on it (see AxisBase.calculate).
     */
    public void setData(T data) {
        mData = data;
        if (data != null) {
            // The axis range is the exact data minimum and maximum, unlike MPAndroidChart, whose y
            // axes leave extra space above and below the data (10% each by default).
            calcMinMax(mAxisLeft);
            calcMinMax(mAxisRight);
        }
        invalidate();
    }

    private void calcMinMax(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (min <= max) axis.calculate(min, max);
    }

    /**
     * Drops the data; the no-data text shows again.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    public boolean isDrawBordersEnabled() {
        return mDrawBorders;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float offset = 10f * mDensity;
        mViewPortHandler.setChartDimens(w, h);
        // The content area is the padding plus a fixed 10dp on each side, whereas MPAndroidChart
        // works out its offsets from the axis labels and legend, with at least 15dp by default.
        mViewPortHandler.restrainViewPort(getPaddingLeft() + offset, getPaddingTop() + offset,
                getPaddingRight() + offset, getPaddingBottom() + offset);
    }

    /**
     * Each data set's entries joined in order; x spans all entries, y spans the set's axis from
     * mAxisMinimum to mAxisMaximum (as setData left them) when those give a range, else the set's
     * own values.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The no-data text shows here also when data is set but has no entries; MPAndroidChart
        // shows it only while the data is null and otherwise draws an empty chart.
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawBorders) canvas.drawRect(content, mBorderPaint);

        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                xMin = Math.min(xMin, set.getEntryForIndex(i).getX());
                xMax = Math.max(xMax, set.getEntryForIndex(i).getX());
            }
        }
        if (xMax <= xMin) xMax = xMin + 1f;

        canvas.save();
        canvas.clipRect(content);
        for (IBarLineScatterCandleBubbleDataSet<? extends Entry> set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) continue;
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
            float yMin = axis.mAxisMinimum;
            float yMax = axis.mAxisMaximum;
            if (yMax <= yMin) {
                yMin = Float.MAX_VALUE;
                yMax = -Float.MAX_VALUE;
                for (int i = 0; i < count; i++) {
                    yMin = Math.min(yMin, set.getEntryForIndex(i).getY());
                    yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
                }
                if (yMax <= yMin) yMax = yMin + 1f;
            }
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = content.left + (e.getX() - xMin) / (xMax - xMin) * content.width();
                float py = content.bottom - (e.getY() - yMin) / (yMax - yMin) * content.height();
                if (i == 0) path.moveTo(px, py);
                else path.lineTo(px, py);
            }
            // Every set is stroked with the one paint from the constructor; MPAndroidChart draws
            // each line set in its own color and line width, with circles at the entries by
            // default.
            canvas.drawPath(path, mLinePaint);
        }
        canvas.restore();
    }
}
