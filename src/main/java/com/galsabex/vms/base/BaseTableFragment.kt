/*
 * Base for table screens. Its view comes from a layout that holds a SmartTable and a customContent
 * container, and a subclass can add its own view there through onCreateCustomView. Once the view
 * exists, the table's row and column sequence headers and its title are turned off.
 */
package com.galsabex.vms.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bin.david.form.core.SmartTable
import com.galsabex.vms.R
import com.galsabex.vms.databinding.FragmentBaseTableBinding

open class BaseTableFragment : BaseFragment() {

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBaseTableBinding.inflate(inflater, container, false)
        // The default returns null, so nothing is added and only the table layout shows.
        val createdView: View? =
            onCreateCustomView(inflater, binding.customContent, savedInstanceState)
        if (null != createdView) binding.customContent.addView(createdView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These settings work only if the layout holds a view with id smart_table.
        requireView().findViewById<SmartTable<Any>>(R.id.smart_table).config.isShowYSequence = false
        requireView().findViewById<SmartTable<Any>>(R.id.smart_table).config.isShowXSequence = false
        requireView().findViewById<SmartTable<Any>>(R.id.smart_table).config.isShowTableTitle = false
    }

    protected open fun onCreateCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }
}
