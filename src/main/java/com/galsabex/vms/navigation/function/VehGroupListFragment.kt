/*
 * Shows the root vehicle groups as the top-level vehicle list and routes taps to other screens. On
 * start it asks VehicleRepository whether data must be loaded, loading it behind a progress dialog
 * if so, and then fills the adapter with the groups whose isRoot() is true. A tap on a group row
 * opens that group's vehicle list, a row's info action opens the group screen, and a search hit
 * opens the vehicle screen.
 */
package com.galsabex.vms.navigation.function

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.navigation.Navigation
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehListFragment
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.navigation.global.MainFragmentDirections
import com.galsabex.vms.repository.VehicleRepository
import com.galsabex.vms.ui.dialog.MessageDialog
import com.galsabex.vms.ui.dialog.ProgressDialogFragment
import org.alvonor.kotlinx.get

class VehGroupListFragment : BaseVehListFragment<VehGroup>() {
    override val canBack = false
    override val noActionBar = true

    /**
     * Built lazily with requireContext(), so it must not be touched before the fragment is
     * attached; onCreateAdapter returns this same instance.
     */
    private val adapter: VehGroupAdapter by lazy {
        VehGroupAdapter(requireContext())
    }

    override fun onCreateAdapter(): VehicleItemAdapter = adapter
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.menu_veh_list)
        adapter.setOnItemInfoClick {
            Navigation.findNavController(requireActivity(), R.id.nav_host)
                .navigate(MainFragmentDirections.toVehGroup(it))
        }
        loadVehicleData()
    }

    private fun loadVehicleData() {
        if (VehicleRepository.getNeedLoadData()) {
            ProgressDialogFragment.show(childFragmentManager)
            VehicleRepository.loadVehicleData {
                ProgressDialogFragment.dismiss()
                // A null result counts as success; any other value shows an error dialog whose
                // button leaves the screen through back navigation.
                if (it == null) {
                    onRefreshComplete()
                } else {
                    MessageDialog.show(
                        childFragmentManager,
                        R.string.title_error,
                        R.string.text_load_vehs_failed
                    ).onClick {
                        requireActivity().onBackPressed()
                    }
                }
            }
        } else {
            onRefreshComplete()
        }
    }

    override fun onRefreshComplete() {
        // Does nothing while no groups are saved; otherwise it replaces the adapter contents with
        // the root groups only, in their saved order.
        VehicleRepository.savedGroups?.let {
            val list =
                ArrayList<VehGroup>()
            for (g in it) {
                if (g.isRoot()) list.add(g)
            }
            adapter.clear()
            for (g in list) adapter.add(VehicleItem(g))
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(l: ListView, v: View, position: Int, id: Long) {
        val controller = Navigation.findNavController(requireActivity(), R.id.nav_host)
        // Returns quietly when there is no item at the position; only group items navigate, and
        // taps on other items are ignored.
        val item: VehicleItem<*> = mAdapter[position] ?: return
        if (item.isGroup) {
            controller.navigate(MainFragmentDirections.toVehList(item.obj as VehGroup))
        }
    }

    override fun onSearchItemClick(
        group: VehGroup,
        vehicle: Vehicle
    ) {
        Navigation.findNavController(requireActivity(), R.id.nav_host)
            .navigate(MainFragmentDirections.toVehicle(group, vehicle))
    }

    private class VehGroupAdapter(context: Context) :
        VehicleItemAdapter(context) {
        /**
         * Stays null until setOnItemInfoClick is called, so info taps before then are dropped.
         */
        private var itemInfoClick: ((VehGroup) -> Unit)? =
            null

        override fun onGroupInfoClick(group: VehGroup) {
            itemInfoClick?.invoke(group)
        }

        fun setOnItemInfoClick(action: (VehGroup) -> Unit) {
            itemInfoClick = action
        }
    }
}
