/*
 * Shows the subclass's ArrayAdapter as a tappable list in the AlertDialog built by the superclass,
 * and forwards each tapped row's index and item to the registered listener.
 */
package com.galsabex.vms.ui.dialog

import android.app.AlertDialog
import android.widget.ArrayAdapter

abstract class BottomListDialog<T> : BottomDialogFragment() {
    private lateinit var adapter: ArrayAdapter<T>
    private var itemClick: OnItemClickListener<T>? = null

    @Suppress("LeakingThis", "UNCHECKED_CAST")
    override fun onCreateBuilder(): AlertDialog.Builder {
        val builder = super.onCreateBuilder()
        adapter = onCreateAdapter()
        // The adapter is kept in a field so the click handler can look up the tapped item by
        // index; taps before a listener is set are ignored.
        builder.setAdapter(adapter) { _, which ->
            itemClick?.onItemClick(which, adapter.getItem(which) as T)
        }
        return builder
    }

    abstract fun onCreateAdapter(): ArrayAdapter<T>

    fun interface OnItemClickListener<T> {
        fun onItemClick(index: Int, item: T)
    }

    fun setOnItemClickListener(action: (Int, T) -> Unit) {
        itemClick = OnItemClickListener { i, item -> action(i, item) }
    }
}
