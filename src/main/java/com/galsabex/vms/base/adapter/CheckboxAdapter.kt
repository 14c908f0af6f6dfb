/*
 * Shows a RecyclerView list of checkbox rows whose labels come from a string-array resource, and
 * records which row positions are checked. Each bind reads selection from selectedItemPositions.
 * Checkbox toggles and setItemSelected both change that list through setItemSelectedInternal. Only
 * setItemSelected calls notifyDataSetChanged, so code-driven changes redraw rows while a user's
 * toggle does not.
 */
package com.galsabex.vms.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsabex.vms.databinding.ItemAlertBinding
import org.alvonor.kotlinx.checkedChange

class CheckboxAdapter(private val context: Context, resId: Int) :
    RecyclerView.Adapter<CheckboxAdapter.CheckboxHolder>() {
    private val labels by lazy { context.resources.getStringArray(resId) }
    val selectedItemPositions by lazy { ArrayList<Int>() }
    /**
     * Number of checked rows, read live from the position list.
     */
    val selectedNum get() = selectedItemPositions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckboxHolder {
        val binding = ItemAlertBinding.inflate(
            ContextCompat.getSystemService(context, LayoutInflater::class.java)!!,
            parent,
            false
        )
        return CheckboxHolder(binding)
    }

    override fun getItemCount(): Int = labels.size

    override fun onBindViewHolder(holder: CheckboxHolder, position: Int) {
        holder.binding.label = labels[position]
        // Checked state comes from the list rather than the reused view, so recycled rows show
        // their own position's state.
        holder.binding.isSelected = position in selectedItemPositions
        holder.binding.checkbox.checkedChange { _, isChecked ->
            setItemSelectedInternal(position, isChecked)
        }
    }

    fun setItemSelected(positions: IntArray, value: Boolean = true) {
        positions.forEach { setItemSelectedInternal(it, value) }
        notifyDataSetChanged()
    }

    /**
     * Adds or drops one position, keeping each at most once; selecting 3 twice leaves a single 3.
     */
    private fun setItemSelectedInternal(position: Int, value: Boolean) {
        if (value) {
            if (!selectedItemPositions.contains(position)) {
                selectedItemPositions.add(position)
            }
        } else {
            if (selectedItemPositions.contains(position)) {
                selectedItemPositions.remove(position)
            }
        }
    }

    fun setItemSelected(vararg positions: Int) = setItemSelected(positions)

    class CheckboxHolder(internal val binding: ItemAlertBinding) : RecyclerView.ViewHolder(binding.root)


}
