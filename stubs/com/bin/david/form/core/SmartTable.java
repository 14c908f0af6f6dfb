// Stands in for SmartTable (com.bin.david.form), which Maven Central does not serve: a small table
// that shows its rows as a plain text grid.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.List;

/**
 * Draws its TableData as a text grid: the table name (if shown), column letters (if shown), the
 * column names, then one line per row, with row numbers on the left (if shown). A grid larger than
 * the view is moved by dragging.
 */
public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private TableData<T> tableData;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint headerPaint = new Paint();
    private final float cellPadding;
    private final GestureDetector gestureDetector;

    // Grid sizes, worked out by measureGrid from the data and config.
    private float[] columnWidths = new float[0];
    private float sequenceWidth;
    private float rowHeight;
    private float gridWidth;
    private float gridHeight;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f, context.getResources().getDisplayMetrics()));
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        headerPaint.setColor(Color.rgb(238, 238, 238));
        cellPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f, context.getResources().getDisplayMetrics());
        // Only a drag moves the grid here; SmartTable itself also offers pinch zoom, switched on
        // through setZoom.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollWithin(distanceX, distanceY);
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    /**
     * Shows the data from its first row and column.
     */
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    private boolean showTitle() {
        return config.isShowTableTitle() && tableData.getTableName() != null;
    }

    private float sequenceColumnWidth() {
        return config.isShowYSequence() ? sequenceWidth : 0f;
    }

    private void measureGrid() {
        if (tableData == null) {
            columnWidths = new float[0];
            sequenceWidth = rowHeight = gridWidth = gridHeight = 0f;
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        rowHeight = fm.descent - fm.ascent + 2 * cellPadding;
        List<Column<?>> columns = tableData.getColumns();
        int lines = tableData.getLineSize();
        columnWidths = new float[columns.size()];
        for (int c = 0; c < columns.size(); c++) {
            Column<?> column = columns.get(c);
            float w = textPaint.measureText(nullToEmpty(column.getColumnName()));
            if (config.isShowXSequence()) w = Math.max(w, textPaint.measureText(letters(c)));
            for (int r = 0; r < lines; r++) w = Math.max(w, textPaint.measureText(column.format(r)));
            columnWidths[c] = w + 2 * cellPadding;
        }
        sequenceWidth = textPaint.measureText(String.valueOf(Math.max(lines, 1))) + 2 * cellPadding;
        gridWidth = sequenceColumnWidth();
        for (float w : columnWidths) gridWidth += w;
        int rows = 1 + lines + (config.isShowXSequence() ? 1 : 0);
        if (showTitle()) {
            rows++;
            gridWidth = Math.max(gridWidth, textPaint.measureText(tableData.getTableName()) + 2 * cellPadding);
        }
        gridHeight = rows * rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureGrid();
        int w = (int) Math.ceil(gridWidth) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(gridHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) return;
        measureGrid();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = left + gridWidth;
        float y = top;

        if (showTitle()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(tableData.getTableName(), (left + right) / 2f, baseline(y), textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            y += rowHeight;
        }
        float gridTop = y;
        List<Column<?>> columns = tableData.getColumns();
        int headerRows = config.isShowXSequence() ? 2 : 1;
        canvas.drawRect(left, gridTop, right, gridTop + headerRows * rowHeight, headerPaint);
        if (config.isShowXSequence()) {
            drawRow(canvas, left, y, "", new CellText() {
                public String get(int c) {
                    return letters(c);
                }
            }, columns.size());
            y += rowHeight;
        }
        drawRow(canvas, left, y, "", new CellText() {
            public String get(int c) {
                return nullToEmpty(columns.get(c).getColumnName());
            }
        }, columns.size());
        y += rowHeight;
        for (int r = 0; r < tableData.getLineSize(); r++) {
            final int row = r;
            drawRow(canvas, left, y, String.valueOf(r + 1), new CellText() {
                public String get(int c) {
                    return columns.get(c).format(row);
                }
            }, columns.size());
            y += rowHeight;
        }

        for (float lineY = gridTop; lineY <= y + 0.5f; lineY += rowHeight) {
            canvas.drawLine(left, lineY, right, lineY, linePaint);
        }
        float x = left;
        canvas.drawLine(x, gridTop, x, y, linePaint);
        if (config.isShowYSequence()) {
            x += sequenceWidth;
            canvas.drawLine(x, gridTop, x, y, linePaint);
        }
        for (float w : columnWidths) {
            x += w;
            canvas.drawLine(x, gridTop, x, y, linePaint);
        }
        if (right > x) canvas.drawLine(right, gridTop, right, y, linePaint);
    }

    private interface CellText {
        String get(int column);
    }

    private void drawRow(Canvas canvas, float left, float top, String sequence, CellText cells, int count) {
        float x = left;
        if (config.isShowYSequence()) {
            canvas.drawText(sequence, x + cellPadding, baseline(top), textPaint);
            x += sequenceWidth;
        }
        for (int c = 0; c < count; c++) {
            canvas.drawText(cells.get(c), x + cellPadding, baseline(top), textPaint);
            x += columnWidths[c];
        }
    }

    private float baseline(float rowTop) {
        return rowTop + cellPadding - textPaint.getFontMetrics().ascent;
    }

    private void scrollWithin(float dx, float dy) {
        int maxX = Math.max(0, (int) Math.ceil(gridWidth) + getPaddingLeft() + getPaddingRight() - getWidth());
        int maxY = Math.max(0, (int) Math.ceil(gridHeight) + getPaddingTop() + getPaddingBottom() - getHeight());
        int x = Math.min(maxX, Math.max(0, getScrollX() + Math.round(dx)));
        int y = Math.min(maxY, Math.max(0, getScrollY() + Math.round(dy)));
        scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Spreadsheet column letters: 0 → A, 25 → Z, 26 → AA.
     */
    private static String letters(int index) {
        StringBuilder sb = new StringBuilder();
        for (int n = index + 1; n > 0; n = (n - 1) / 26) {
            sb.insert(0, (char) ('A' + (n - 1) % 26));
        }
        return sb.toString();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
