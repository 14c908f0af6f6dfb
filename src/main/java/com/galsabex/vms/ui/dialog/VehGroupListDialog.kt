/*
 * Shows the saved vehicle groups as the dialog's list. Search results hold matching groups first
 * and then matching vehicles. Both kinds are wrapped in VehicleItem so that one adapter can hold
 * either. VehicleItemAdapter picks one of two row layouts depending on whether an item wraps a
 * VehGroup, and inflates a row only when there is no view to reuse. It caches the row's child
 * views in a SearchHolder stored as a view tag. Group rows show a vehicle count, while vehicle
 * rows show ownno and an online or offline icon.
 */
package com.galsabex.vms.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.repository.VehicleRepository

class VehGroupListDialog : ListDialogFragment<VehGroupListDialog.VehicleItem<*>>() {
    override fun onCreateAdapter(): ArrayAdapter<VehicleItem<*>> {
        // A null savedGroups becomes an empty list, so the dialog opens with no rows instead of
        // failing.
        val groups = VehicleRepository.savedGroups ?: listOf<VehGroup>()
        return VehicleItemAdapter(requireContext(), groups.map { VehicleItem(it) })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.label_veh_group)
    }

    override fun onCreateSearchAdapter(): ArrayAdapter<VehicleItem<*>> =
        VehicleItemAdapter(requireContext())

    override fun onSearch(text: String): List<VehicleItem<*>> {
        val result = mutableListOf<VehicleItem<*>>()

        //车组
        val groups = VehicleRepository.savedGroups?.filter {
            it.name.contains(text)
        } ?: listOf()
        // Groups are added before vehicles, so in the results every group comes ahead of any
        // vehicle.
        result.addAll(groups.map { VehicleItem(it) })

        //车辆
        val vehicles = VehicleRepository.savedVehicles?.filter {
            // A vehicle matches on either its name or its ownno, using case-sensitive contains.
            it.name.contains(text) || it.ownno.contains(text)
        } ?: listOf()
        result.addAll(vehicles.map { VehicleItem(it) })
        return result
    }

    /**
     * Equality and hashCode delegate to the wrapped object, so two wrappers around equal objects
     * count as the same adapter item.
     */
    data class VehicleItem<T>(val obj: T) {
        /**
         * Computed once, when the item is built; it chooses both the row layout and the binding
         * branch in getView.
         */
        val isGroup: Boolean = obj is VehGroup
        override fun toString(): String {
            return obj.toString()
        }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other is VehicleItem<*> -> obj == other.obj
                else -> false
            }
        }

        override fun hashCode(): Int {
            return obj.hashCode()
        }
    }

    private class VehicleItemAdapter @JvmOverloads constructor(
        context: Context,
        objects: List<VehicleItem<*>> = mutableListOf()
    ) :
        ArrayAdapter<VehicleItem<*>>(context, 0, objects) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var itemView = convertView
            //holder
            val holder = convertView?.let {
                // Reuse relies on getViewTypeCount and getItemViewType, which make the list hand
                // back only rows of the same type, so the cached holder matches the layout it was
                // inflated from.
                it.getTag(R.id.tag_search_holder) as SearchHolder
            } ?: run {
                val inflater =
                    ContextCompat.getSystemService(context, LayoutInflater::class.java)!!
                val itemType = getItemViewType(position)
                val view = inflater.inflate(
                    when (itemType) {
                        ITEM_GROUP -> R.layout.item_dialog_veh_group
                        else -> R.layout.item_dialog_vehicle
                    }, parent, false
                )
                itemView = view
                SearchHolder().apply {
                    text1 = view.findViewById(android.R.id.text1)
                    text2 = view.findViewById(android.R.id.text2)
                    // Only the vehicle layout's icon is looked up; a group holder keeps icon null,
                    // and the safe call below then skips it.
                    if (itemType == ITEM_VEHICLE) {
                        icon = view.findViewById(android.R.id.icon)
                    }
                }.also {
                    // Tagging the holder onto the new view lets later reuses skip findViewById.
                    view.setTag(R.id.tag_search_holder, it)
                }
            }
            val item = getItem(position)
            item?.also {
                holder.text1?.text = it.toString()
                if (item.isGroup) {
                    holder.text2?.text = context.getString(
                        R.string.label_total_vehicles,
                        (it.obj as VehGroup).count
                    )
                } else {
                    val vehicle = it.obj as Vehicle
                    holder.icon?.setImageResource(if (vehicle.isOnline) R.drawable.ic_car_online else R.drawable.ic_car_offline)
                    holder.text2?.text = vehicle.ownno
                }
            }
            // itemView is either convertView or the view just inflated, so it is non-null here.
            return itemView!!
        }

        override fun getViewTypeCount(): Int {
            return ITEM_TYPES
        }

        override fun getItemViewType(position: Int): Int {
            return getItem(position)?.let { item ->
                if (item.isGroup) ITEM_GROUP else ITEM_VEHICLE
            } ?: super.getItemViewType(position)
        }

        companion object {
            private const val ITEM_GROUP = 0
            private const val ITEM_VEHICLE = 1
            /**
             * Must equal the number of distinct types, and each type value must lie in 0 until
             * this count.
             */
            private const val ITEM_TYPES = 2
        }
    }

    private class SearchHolder {
        var icon: AppCompatImageView? = null
        var text1: AppCompatTextView? = null
        var text2: AppCompatTextView? = null
    }
}
