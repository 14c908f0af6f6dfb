// Stands in for SmartTable (com.bin.david.form), which Maven Central does not serve: a small table
// that shows its rows as a plain text grid.
package com.bin.david.form.core;

/**
 * What the table shows besides its cells. Setters return this config so calls can be chained.
 */
public class TableConfig {
    private boolean isShowXSequence = true;
    private boolean isShowYSequence = true;
    private boolean isShowTableTitle = true;

    /**
     * Column letters (A, B, C…) above the column titles.
     */
    public boolean isShowXSequence() {
        return isShowXSequence;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        isShowXSequence = showXSequence;
        return this;
    }

    /**
     * Row numbers (1, 2, 3…) left of the rows.
     */
    public boolean isShowYSequence() {
        return isShowYSequence;
    }

    public TableConfig setShowYSequence(boolean showYSequence) {
        isShowYSequence = showYSequence;
        return this;
    }

    /**
     * The table name above everything else.
     */
    public boolean isShowTableTitle() {
        return isShowTableTitle;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        isShowTableTitle = showTableTitle;
        return this;
    }
}
