/*
 * Lists the vehicles whose gid equals the id of the VehGroup passed as the "vehGroup" argument.
 * Search runs only within that subset. onCreateAdapter fills the shared vehicles list and sets
 * adapter. onlineChanged reads adapter, so it can only work once onCreateAdapter has run;
 * otherwise the lateinit throws. Rows use ArrayAdapter's default text1 binding, and VehicleAdapter
 * adds ownno and an online icon.
 */
package com.galsabex.vms.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.repository.VehicleRepository

class VehicleListDialog : ListDialogFragment<Vehicle>() {
    private var selectedGroup: VehGroup? = null
    private val vehicles by lazy {
        arrayListOf<Vehicle>()
    }
    private lateinit var adapter: VehicleAdapter

    override val searchHint: Int = R.string.hint_input_vehicle_no

    override fun onCreateAdapter(): ArrayAdapter<Vehicle> {
        //读取车组参数
        selectedGroup = requireArguments().getParcelable<VehGroup>("vehGroup")

        //过滤当前车组的车辆
        VehicleRepository.savedVehicles?.let { list ->
            list.filter {
                it.gid == selectedGroup?.id
            }.also {
                vehicles.addAll(it)
            }
        }

        // The adapter is built on this same vehicles list, so notifyDataSetChanged redraws from
        // its current contents.
        adapter = VehicleAdapter(requireContext(), vehicles)
        return adapter
    }

    override fun onlineChanged(vehicle: Vehicle) {
        // contains uses Vehicle.equals; when it matches, every row is rebound, which re-reads
        // isOnline for the icons.
        if(vehicles.contains(vehicle)) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateSearchAdapter(): ArrayAdapter<Vehicle> =
        VehicleAdapter(requireContext())

    override fun onSearch(text: String): List<Vehicle> {
        // Filters the group's vehicles by name or ownno, not every saved vehicle.
        return vehicles.filter {
            it.name.contains(text) || it.ownno.contains(text)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.label_vehicle)
    }

    private class VehicleAdapter @JvmOverloads constructor(context: Context, objects: List<Vehicle> = mutableListOf()) :
        ArrayAdapter<Vehicle>(
            context,
            R.layout.item_dialog_vehicle,
            android.R.id.text1,
            objects
        ) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            super.getView(position, convertView, parent).apply {
                getItem(position)?.also {
                    findViewById<AppCompatTextView>(android.R.id.text2).text = it.ownno
                    findViewById<AppCompatImageView>(android.R.id.icon).setImageResource(if (it.isOnline) R.drawable.ic_car_online else R.drawable.ic_car_offline)
                }
            }
    }
}
