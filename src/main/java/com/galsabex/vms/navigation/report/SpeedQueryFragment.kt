/*
 * Reads a speed limit and a minimum duration from a custom input layout, then queries over-speed
 * events for the selected vehicle and time range. The layout from onCreateRadioView holds the
 * max_speed and duration fields, which onQuery reads back through requireView. The result list is
 * set up with a Context and passed to the speed report under the speeds key.
 */
package com.galsabex.vms.navigation.report

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.bean.OverSpeed
import com.galsabex.vms.bean.setup
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.ReportRepository

class SpeedQueryFragment : BaseQueryFragment<OverSpeed>() {

    override fun onCreateRadioView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.radio_speed, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.report_speed)
    }

    override fun onQuery(callback: DataListCallback<OverSpeed>): Boolean {
        // Unparsable input falls back to 0
        val maxSpeed = requireView().findViewById<AppCompatEditText>(R.id.max_speed).text.toString()
            .let { speed ->
                if (TextUtils.isEmpty(speed)) 0 else try {
                    Integer.parseInt(speed)
                } catch (e: Exception) {
                    0
                }
            }

        // Same rule as for the maximum speed: blank or non-numeric text such as "abc" or "10.5",
        // and numbers too large for Int, all become 0.
        val duration = requireView().findViewById<AppCompatEditText>(R.id.duration).text.toString()
            .let { s ->
                if (TextUtils.isEmpty(s)) 0 else try {
                    Integer.parseInt(s)
                } catch (e: Exception) {
                    0
                }
            }

        // Both limits are sent even when they are 0; selectedVehicle must be set, or the !!
        // throws.
        ReportRepository.getOverSpeedReport(
            selectedVehicle!!, begin, end, maxSpeed, duration, callback
        )
        return true
    }

    override fun onResult(result: List<OverSpeed>) {
        // setup takes a Context, so this has to run while the fragment is attached, or
        // requireContext throws.
        result.forEach { it.setup(requireContext()) }
        SpeedQueryFragmentDirections.toSpeedReport().let { dir ->
            findNavController().navigate(dir.actionId, bundleOf("speeds" to result))
        }
    }

}
