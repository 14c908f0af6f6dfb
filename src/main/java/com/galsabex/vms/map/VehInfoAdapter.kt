/*
 * Shows a fixed list of VehInfoItem title and content pairs in a RecyclerView, one data-bound row
 * per item. Each holder keeps its ItemVehInfoBinding, and binding only assigns the item at that
 * position to the binding's item variable.
 */
package com.galsabex.vms.map

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsabex.vms.map.databinding.ItemVehInfoBinding

/**
 * 车辆信息详情适配器
 */
class VehInfoAdapter(
    private val context: Context,
    private val objects: List<VehInfoItem>
) : RecyclerView.Adapter<VehInfoAdapter.VehInfoHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehInfoHolder {
        val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)
        // Inflated with attachToParent false, since RecyclerView adds the row view itself.
        val binding = ItemVehInfoBinding.inflate(inflater!!, parent, false)
        return VehInfoHolder(binding)
    }

    override fun getItemCount(): Int = objects.size

    override fun onBindViewHolder(holder: VehInfoHolder, position: Int) {
        holder.binding.item = objects[position]
    }

    class VehInfoHolder(internal val binding: ItemVehInfoBinding) : RecyclerView.ViewHolder(binding.root)

}
