/*
 * Lists the saved vehicle positions that carry a non-empty alarm. The list is rebuilt from the
 * repository when the activity is created and again each time a position event arrives on the
 * event bus. The adapter shows each entry as the vehicle name looked up by id, the alarm text and
 * the receive time. The adapter holds the backing list by reference, so the display is updated by
 * clearing and refilling that list and then notifying the adapter.
 */
package com.galsabex.vms.navigation.function

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.ListFragment
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.bean.Tick
import com.galsabex.vms.databinding.ItemVehAlertBinding
import com.galsabex.vms.map.event.PositionEvent
import com.galsabex.vms.repository.VehicleRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.alvonor.kotlinx.get

class VehAlertFragment : ListFragment() {
    /**
     * This same instance is handed to the adapter, so it must be changed in place rather than
     * replaced.
     */
    private val alerts: ArrayList<Tick.Position> by lazy { ArrayList() }
    private lateinit var mAdapter: VehAlertAdapter
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.menu_veh_alert)
        mAdapter = VehAlertAdapter(requireContext(), alerts)
        listAdapter = mAdapter
        setEmptyText(getString(R.string.text_no_veh_alert))
        loadAlerts()
        // Registered after the first load so that later position events reload the alerts. A view
        // made again on return from the back stack finds it still registered; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Needs mAdapter to be set already, so it can run only after onActivityCreated has built the
     * adapter; event delivery starts after that point too.
     */
    private fun loadAlerts() {
        val positions = VehicleRepository.savedPositions.filter { it.alarm.isNotEmpty() }
        alerts.clear()
        alerts.addAll(positions)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Runs on the main thread, because it changes the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPositionsChanged(event: PositionEvent) {
        loadAlerts()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private class VehAlertAdapter(context: Context, objects: List<Tick.Position>) :
        ArrayAdapter<Tick.Position>(context, 0, objects) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // With no view to recycle, a new row is inflated through data binding; a recycled view
            // reuses the binding attached to it. If no inflater or binding is found, the base
            // class's getView result is returned instead.
            val binding = if (convertView == null) {
                (ContextCompat.getSystemService(context, LayoutInflater::class.java)
                    ?: return super.getView(
                        position,
                        convertView,
                        parent
                    )).let { inflater ->
                    ItemVehAlertBinding.inflate(inflater, parent, false)
                }
            } else {
                DataBindingUtil.getBinding<ItemVehAlertBinding?>(convertView)
                    ?: return super.getView(position, convertView, parent)
            }
            get(position)?.let { alert ->
                binding.vehNo.text = context.getString(
                    R.string.format_veh_no,
                    VehicleRepository.getVehById(alert.vehID)?.name
                )
                binding.alert.text = context.getString(R.string.format_alert, alert.alarm)
                binding.time.text = context.getString(R.string.format_alert_time, alert.receiveTime)
            }
            return binding.root
        }
    }
}
