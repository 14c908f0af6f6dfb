/*
 * Queries the track history of the selected vehicle between the base class's begin and end values.
 * The returned points are sorted by time and passed, with the vehicle name, to the playback
 * screen.
 */
package com.galsabex.vms.navigation.function

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseQueryFragment
import com.galsabex.vms.bean.HisVehicle
import com.galsabex.vms.navigation.global.MainFragmentDirections
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.repository.VehicleRepository
import kotlin.comparisons.compareValues
import org.alvonor.kotlinx.getDate

class TrackQueryFragment : BaseQueryFragment<HisVehicle>() {
    override val canBack: Boolean
        get() = false

    override val noActionBar: Boolean
        get() = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.menu_track)
    }

    override fun onQuery(callback: DataListCallback<HisVehicle>): Boolean {
        // A vehicle must already be selected, since it is dereferenced with !!; results come back
        // later through the callback.
        VehicleRepository.getTracks(selectedVehicle!!, begin, end, callback)
        return true
    }

    override fun onResult(result: MutableList<HisVehicle>) {
        // Each point's time string is parsed with the pattern "yyyy/MM/dd HH:mm:ss" and compared
        // as a date, giving oldest first; lists of zero or one point are passed on unsorted.
        if (result.size > 1) {
            result.sortWith { o1, o2 ->
                compareValues(
                    o1.time.getDate("yyyy/MM/dd HH:mm:ss"),
                    o2.time.getDate("yyyy/MM/dd HH:mm:ss")
                )
            }
        }
        // Navigates by the playback action's id with a hand-built bundle under the keys "vehicle"
        // and "histories", not through the generated directions' arguments.
        Navigation.findNavController(requireActivity(), R.id.nav_host).navigate(
            MainFragmentDirections.toPlayback().actionId, bundleOf(
                "vehicle" to selectedVehicle!!.name,
                "histories" to result
            )
        )
    }
}
