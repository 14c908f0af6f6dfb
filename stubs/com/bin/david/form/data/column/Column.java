// Stands in for SmartTable (com.bin.david.form), which Maven Central does not serve: a small table
// that shows its rows as a plain text grid.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled column whose value in each row is the row object's field named fieldName, looked up on
 * the row's class and then its superclasses (private fields too, as Kotlin properties' backing
 * fields are).
 */
public class Column<T> {
    private final String columnName;
    private final String fieldName;
    private final List<T> datas = new ArrayList<>();

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * One value per row, filled when the column is given to a TableData.
     */
    public List<T> getDatas() {
        return datas;
    }

    /**
     * The text shown in row position: the value's toString, "" for null.
     */
    public String format(int position) {
        T value = datas.get(position);
        return value == null ? "" : value.toString();
    }

    /**
     * Replaces the values with each row's field.
     *
     * @throws IllegalArgumentException when a row has no field of that name
     */
    @SuppressWarnings("unchecked")
    public void fillData(List<?> rows) {
        datas.clear();
        for (Object row : rows) {
            datas.add(row == null ? null : (T) readField(row));
        }
    }

    private Object readField(Object row) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            Field field;
            try {
                field = c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                continue;
            }
            try {
                field.setAccessible(true);
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(
                "No field \"" + fieldName + "\" in " + row.getClass().getName() + " for column \"" + columnName + "\"");
    }
}
