// Stands in for SmartTable (com.bin.david.form), which Maven Central does not serve: a small table
// that shows its rows as a plain text grid.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A named table: one row per item of the list, one cell per column. Each column reads its values
 * from the items when the TableData is made.
 */
public class TableData<T> {
    private final String tableName;
    private final List<T> t;
    private final List<Column<?>> columns;

    public TableData(String tableName, List<T> t, Column<?>... columns) {
        this.tableName = tableName;
        this.t = t == null ? new ArrayList<T>() : t;
        this.columns = new ArrayList<>(Arrays.asList(columns));
        for (Column<?> column : this.columns) {
            column.fillData(this.t);
        }
    }

    public String getTableName() {
        return tableName;
    }

    public List<T> getT() {
        return t;
    }

    public List<Column<?>> getColumns() {
        return columns;
    }

    /**
     * Number of rows (items), not counting the title row.
     */
    public int getLineSize() {
        return t.size();
    }

    /**
     * The grid as text: first the column names, then one list of cell texts per item.
     */
    public List<List<String>> getCellTexts() {
        List<List<String>> rows = new ArrayList<>();
        List<String> header = new ArrayList<>();
        for (Column<?> column : columns) header.add(column.getColumnName());
        rows.add(header);
        for (int i = 0; i < t.size(); i++) {
            List<String> row = new ArrayList<>();
            for (Column<?> column : columns) row.add(column.format(i));
            rows.add(row);
        }
        return rows;
    }
}
