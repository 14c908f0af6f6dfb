/*
 * Shows the subgroups and vehicles that belong to one group, which is passed in as a navigation
 * argument and looked up in the lists saved in VehicleRepository. onLoadData fills the shared
 * adapter, and onActivityCreated wires the adapter's info click to navigation and sets the title.
 * Clicking a row opens either a nested list for a subgroup or a vehicle screen. onlineChanged
 * redraws the list only when the changed vehicle is one that was loaded here.
 */
package com.galsabex.vms.navigation.vehicle

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galsabex.vms.base.BaseVehListFragment
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.repository.VehicleRepository
import org.alvonor.kotlinx.get

class VehicleListFragment : BaseVehListFragment<Vehicle>() {

    private val vehGroupArgs: VehicleListFragmentArgs by navArgs()

    /**
     * Vehicles from the last onLoadData. It stays null until a load finds savedVehicles non-null,
     * and a later null result keeps the previous list.
     */
    private var vehList: List<Vehicle>? = null

    /**
     * Lazy, so requireContext runs only once the fragment is attached. This one instance is
     * returned by onCreateAdapter and used again for info clicks and refreshes.
     */
    private val adapter: VehicleAdapter by lazy {
        VehicleAdapter(requireContext())
    }

    override fun onCreateAdapter(): VehicleItemAdapter = adapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter.setOnItemInfoClick {
            findNavController().navigate(VehicleListFragmentDirections.toVehGroup(it))
        }
        // The title changes only if the argument group's id is found in savedGroups; otherwise it
        // is left as it was.
        VehicleRepository.savedGroups?.firstOrNull { it.id == vehGroupArgs.vehGroup.id }
            ?.let {
                val title: CharSequence = it.name
                // When the fragment is shown as a dialog, the title goes on its dialog; otherwise
                // it goes on the host activity.
                if ((this as Any) is DialogFragment) {
                    (this as DialogFragment).dialog?.setTitle(title)
                } else {
                    requireActivity().title = title
                }
            }
    }

    override fun onLoadData(adapter: VehicleItemAdapter) {
        val vehGroup = vehGroupArgs.vehGroup
        // Child groups, those whose pid equals this group's id, are added before the vehicles. For
        // group id 5, groups with pid 5 come first, then vehicles with gid 5.
        VehicleRepository.savedGroups?.filter {
            it.pid == vehGroup.id
        }?.forEach {
            adapter.add(VehicleItem(it))
        }
        val vehList = VehicleRepository.savedVehicles?.filter {
            it.gid == vehGroup.id
        }
        vehList?.forEach {
            adapter.add(VehicleItem(it))
        }
        if (vehList != null) {
            this.vehList = vehList
        }
    }

    override fun onItemClick(l: ListView, v: View, position: Int, id: Long) {
        // A null item at the position does nothing. The cast of obj follows isGroup, so the item
        // must hold a VehGroup when isGroup is true and a Vehicle otherwise.
        mAdapter[position]?.let { vehicleItem ->
            if (vehicleItem.isGroup) {
                findNavController().navigate(VehicleListFragmentDirections.toVehList(vehicleItem.obj as VehGroup))
            } else {
                findNavController().navigate(
                    VehicleListFragmentDirections.toVehicle(
                        vehGroupArgs.vehGroup,
                        vehicleItem.obj as Vehicle
                    )
                )
            }
        }
    }

    override fun onSearchItemClick(group: VehGroup, vehicle: Vehicle) {
        findNavController().navigate(VehicleListFragmentDirections.toVehicle(group, vehicle))
    }

    override fun onlineChanged(vehicle: Vehicle) {
        // Matching relies on Vehicle's equals against the cached list. When nothing has been
        // loaded, the list is never redrawn.
        if (vehList?.contains(vehicle) == true) {
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Forwards a group's info click to the callback that was set. It does nothing until
     * setOnItemInfoClick has been called.
     */
    private class VehicleAdapter(context: Context) : VehicleItemAdapter(context) {
        private var itemInfoClick: ((VehGroup) -> Unit)? = null

        override fun onGroupInfoClick(group: VehGroup) {
            itemInfoClick?.invoke(group)
        }

        fun setOnItemInfoClick(action: (VehGroup) -> Unit) {
            this.itemInfoClick = action
        }
    }

}
