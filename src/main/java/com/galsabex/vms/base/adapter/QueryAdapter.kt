/*
 * Builds ArrayAdapter rows from data-binding layouts, each showing one QueryItem.
 */
package com.galsabex.vms.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.galsabex.vms.databinding.ItemQueryBinding

class QueryAdapter(context: Context, objects: MutableList<QueryItem>) :
    ArrayAdapter<QueryItem>(context, 0, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated only when no recycled view is given; otherwise the recycled view's
        // existing binding is reused.
        val binding = if (convertView == null) {
            val layoutInflater =
                ContextCompat.getSystemService(context, LayoutInflater::class.java)
                    ?: return super.getView(position, convertView, parent)
            ItemQueryBinding.inflate(layoutInflater, parent, false)

        } else {
            // Falls back to ArrayAdapter's own view when the recycled view has no
            // ItemQueryBinding.
            DataBindingUtil.getBinding<ItemQueryBinding>(convertView)
                ?: return super.getView(position, convertView, parent)
        }
        binding.query = getItem(position)
        return binding.root
    }
}
