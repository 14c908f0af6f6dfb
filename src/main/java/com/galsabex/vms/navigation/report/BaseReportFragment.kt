/*
 * Base for report screens. It reads a Parcelable list from the arguments under the subclass's key
 * and shows it in the layout's SmartTable, using the subclass's title and columns.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import android.os.Parcelable
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.table.TableData
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseTableFragment
import java.util.ArrayList

abstract class BaseReportFragment<T : Parcelable> : BaseTableFragment() {

    abstract val key: String

    abstract val tableTitle: String

    abstract val columns: Array<Column<*>>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When no list is stored under key, the table is left unset and onTableInitialized is not
        // called.
        val tList = requireArguments().getParcelableArrayList<T>(key)
        if (tList != null) {
            initTable(tList)
        }
    }

    private fun initTable(tList: ArrayList<T>) {
        // columns is spread into TableData's vararg. The subclasses' lazy columns and tableTitle
        // are first evaluated here.
        val data = TableData(tableTitle, tList, *columns)
        val table = requireView().findViewById<SmartTable<T>>(R.id.smart_table)
        table.tableData = data
        onTableInitialized(tList)
    }

    /**
     * A hook that runs after the table data is assigned and receives the same list.
     */
    protected open fun onTableInitialized(tList: ArrayList<T>) {}

}
