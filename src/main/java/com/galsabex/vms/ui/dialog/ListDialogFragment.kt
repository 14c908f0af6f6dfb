/*
 * Shows a searchable list in a dialog, where subclasses supply the full-list adapter and can also
 * supply a search adapter and search results. While the query is blank the list shows the main
 * adapter. Any non-blank text switches to search mode, which creates the search adapter once and
 * refills it with onSearch results on each change. A click takes the item from whichever adapter
 * is active, passes it to the registered listener and dismisses the dialog. Between attach and
 * detach the fragment receives online-state events, which either refresh matching search rows or
 * go to the subclass hook.
 */
package com.galsabex.vms.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import com.galsabex.vms.R
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.event.OnlineEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.alvonor.kotlinx.get

abstract class ListDialogFragment<T> : BaseDialogFragment() {

    protected open val searchHint = R.string.hint_input_group_or_vehicle
    /**
     * True while the query holds non-blank text; it decides which adapter clicks and online events
     * use.
     */
    private var searchMode = false
    private lateinit var listView: ListView
    private lateinit var adapter: ArrayAdapter<T>
    /**
     * Created on the first non-blank query and then reused; it stays null unless a subclass
     * overrides onCreateSearchAdapter.
     */
    private var searchAdapter: ArrayAdapter<T>? = null
    private var itemClick: OnItemClickListener<T>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        EventBus.getDefault().unregister(this)
        super.onDetach()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_search_list, container, false)
        listView = root.findViewById(android.R.id.list)
        adapter = onCreateAdapter()
        listView.adapter = adapter
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position must be looked up in the adapter currently on the list; in search
                // mode without a search adapter, the listener gets null.
                val adapter = if (searchMode) searchAdapter else this@ListDialogFragment.adapter
                itemClick?.onItemClick(adapter?.getItem(position))
                // Runs even when no listener is set, so a click always closes the dialog.
                dismiss()
            }
        }
        val search = root.findViewById<SearchView>(R.id.search_view)
        search.setQueryHint(getString(searchHint))
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                onSearchTextChanged(newText)
                // Returning true marks each text change as handled here.
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling.
                return false
            }
        })
        return root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onlineChanged(event: OnlineEvent) {
        if (searchMode) {
            // Refresh the search results only when they show the changed vehicle
            var contains = false
            if (searchAdapter != null) {
                // A linear scan comparing each row to the event's vehicle with ==, which uses
                // Vehicle's equals.
                for (i in 0 until searchAdapter!!.count) {
                    val item = searchAdapter!![i]
                    if (item == event.vehicle) {
                        contains = true
                        break
                    }
                }
            }
            if (contains) {
                searchAdapter?.notifyDataSetChanged()
            }
            // In search mode the subclass hook is skipped, even when the vehicle is not among the
            // results.
            return
        }
        onlineChanged(event.vehicle)
    }

    protected open fun onSearch(text: String): List<T>? {
        // The default of null leaves the search list empty after it is cleared.
        return null;
    }

    protected open fun onCreateSearchAdapter(): ArrayAdapter<T>? {
        return null
    }

    protected open fun onlineChanged(vehicle: Vehicle) {
        //Nothing
    }

    abstract fun onCreateAdapter(): ArrayAdapter<T>

    private fun onSearchTextChanged(text: String?) {
        // For example, "   " counts as blank and restores the full list.
        if (text.isNullOrBlank()) {
            listView.adapter = adapter
            searchMode = false
        } else {
            searchMode = true
            if (searchAdapter == null) {
                searchAdapter = onCreateSearchAdapter()
            }
            listView.adapter = searchAdapter
            // Clearing first makes each query's results replace the previous ones instead of
            // adding to them.
            searchAdapter?.clear()
            onSearch(text)?.let { searchAdapter?.addAll(it) }
            searchAdapter?.notifyDataSetChanged()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setOnItemClickListener(action: (T) -> Unit): ListDialogFragment<T> {
        // Wraps the lambda in the listener; returning this lets the call be chained onto
        // construction.
        itemClick = OnItemClickListener<T> { action(it as T) }
        return this
    }

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T?)
    }
}
