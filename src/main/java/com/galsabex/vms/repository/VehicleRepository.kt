/*
 * Caches vehicle groups, vehicles and the latest position of each vehicle fetched over HTTP in one
 * singleton, and answers lookups and counts from those caches. Each loader passes the caller's
 * callback to ApiListCallback together with a block that stores the returned list. loadVehicleData
 * chains positions, then groups, then vehicles. getNeedLoadData reports whether any cache is still
 * empty, and clear resets all three caches. Only loadingPosition is volatile; the caches have no
 * locking.
 */
package com.galsabex.vms.repository

import com.galsabex.vms.bean.EmptyResponse
import com.galsabex.vms.bean.HisVehicle
import com.galsabex.vms.bean.OilParam
import com.galsabex.vms.bean.Tick
import com.galsabex.vms.bean.VehGroup
import com.galsabex.vms.bean.Vehicle
import com.galsabex.vms.net.http.API
import com.galsabex.vms.net.http.ApiCallback
import com.galsabex.vms.net.http.ApiErrorBean
import com.galsabex.vms.net.http.ApiListCallback
import com.galsabex.vms.net.http.ApiResponseListBean
import com.galsabex.vms.net.http.DataCallback
import com.galsabex.vms.net.http.DataListCallback
import com.galsabex.vms.net.http.MultiDayRequest
import java.util.Date

object VehicleRepository {

    var savedGroups: List<VehGroup>? = null

    var savedVehicles: List<Vehicle>? = null

    /**
     * Holds at most one entry per vehID: newer ticks replace an entry in place, so the list keeps
     * the order in which vehicles were first seen.
     */
    var savedPositions = ArrayList<Tick.Position>()

    fun loadVehGroups(callback: DataListCallback<VehGroup>) {
        return API.instance.getAllVehGroups().enqueue(ApiListCallback(callback) {
            savedGroups = it
        })
    }

    fun loadVehicles(callback: DataListCallback<Vehicle>) {
        return API.instance.getAllVehicles().enqueue(ApiListCallback(callback) {
            savedVehicles = it
        })
    }

    fun getVehById(id: Int) : Vehicle? {
        savedVehicles?.let {
            for (vehicle in it) {
                // Accepts both the prefixed and the bare form, so id 7 matches a stored id of "V7"
                // or "7".
                if (vehicle.id == "V$id" || vehicle.id == id.toString()) {
                    return vehicle
                }
            }
        }
        return null
    }

    fun getVehById(id: String) : Vehicle? {
        savedVehicles?.let {
            for (vehicle in it) {
                if (vehicle.id == id) {
                    return vehicle
                }
            }
        }
        return null
    }

    /**
     * Adds the recursive counts of groups whose pid equals this group's id to the vehicles whose
     * gid equals it. With null caches each part is 0. Example: two child groups holding 3 and 2
     * vehicles, plus 1 vehicle directly in this group, gives 6.
     */
    fun countVeh(group: VehGroup) : Int {
        var total = if (group.hasChild()) {
            savedGroups?.filter {
                it.pid == group.id
            }?.map {
                countVeh(it)
            }?.sum() ?: 0
        } else {
            0
        }
        total += savedVehicles?.count {
            it.gid == group.id
        } ?: 0
        return total
    }

    fun getTracks(vehicle: Vehicle, begin : Date, end : Date, callback: DataListCallback<HisVehicle>)
        = MultiDayRequest.multiDayVehRequest(vehicle, begin, end, callback) {
            API.instance.getHistory(it)
        }

    /**
     * Merges every position from every returned tick into savedPositions by vehID, so a later
     * entry for the same vehicle overwrites an earlier one. timeInMillis defaults to 0.
     */
    private fun getTicks(callback: DataListCallback<Tick>, timeInMillis: Long = 0) =
        API.instance.getPosition(timeInMillis).enqueue(ApiListCallback(callback) { positions ->
            for (position in positions) {
                position.lstData.forEach {
                    val index = savedPositions.indexOfFirst { sp -> sp.vehID == it.vehID }
                    if (index != -1) {
                        savedPositions[index] = it
                    } else {
                        savedPositions.add(it)
                    }
                }
            }
        })

    @Volatile
    private var loadingPosition = false

    fun loadPositionsByTicks(ticks: Long, action: (List<Tick.Position>?) -> Unit) {
        // Allows only one request in flight: a call made while another is loading gets null at
        // once instead of starting a second request.
        if (loadingPosition) {
            action(null)
            return
        }
        loadingPosition = true
        getTicks(object : DataListCallback<Tick> {
            override fun onResult(result: ApiResponseListBean<Tick>) {
                // The flag is cleared before action runs, so action can start the next load
                // itself.
                loadingPosition = false
                // Builds a fresh list deduplicated by vehID for this response only; getTicks still
                // merges the same data into savedPositions.
                val resp = ArrayList<Tick.Position>()
                result.data.forEach {
                    it.lstData.forEach {
                        val index = resp.indexOfFirst { sp -> sp.vehID == it.vehID }
                        if (index != -1) {
                            resp[index] = it
                        } else {
                            resp.add(it)
                        }
                    }
                }
                action(resp)
            }

            override fun onError(error: ApiErrorBean) {
                loadingPosition = false
                action(null)
            }
        }, ticks)
    }

    /**
     * True if no positions are cached, or if either the group list or the vehicle list is null or
     * empty.
     */
    fun getNeedLoadData() = savedPositions.isEmpty() || savedGroups.isNullOrEmpty() || savedVehicles.isNullOrEmpty()

    fun loadVehicleData(action: (ApiErrorBean?) -> Unit) {
        // Each step starts only after the previous one succeeds. action(null) means all three
        // loads succeeded, and the first error ends the chain with that error. Results are ignored
        // here because the loaders already cache them.
        getTicks(object : DataListCallback<Tick> {
            override fun onResult(result: ApiResponseListBean<Tick>) {
                loadVehGroups(object : DataListCallback<VehGroup> {
                    override fun onResult(result: ApiResponseListBean<VehGroup>) {
                        loadVehicles(object : DataListCallback<Vehicle> {
                            override fun onResult(result: ApiResponseListBean<Vehicle>) {
                                action(null)
                            }

                            override fun onError(error: ApiErrorBean) {
                                action(error)
                            }
                        })
                    }

                    override fun onError(error: ApiErrorBean) {
                        action(error)
                    }
                })
            }

            override fun onError(error: ApiErrorBean) {
                action(error)
            }
        })
    }

    fun setOil(vehicle: Vehicle, limit: Int, oils: List<OilParam>, callback: DataCallback<EmptyResponse>)
        = API.instance.setOil(
            if (vehicle.id.startsWith('V')) vehicle.id.substring(1).toIntOrNull() ?: 0 else vehicle.id.toIntOrNull() ?: 0,
            limit,
            oils.joinToString(";"),
            vehicle.name
        ).enqueue(ApiCallback(callback))

    /**
     * Does not reset loadingPosition, so a request already in flight still controls the guard.
     */
    fun clear() {
        savedGroups = null
        savedVehicles = null
        savedPositions.clear()
    }

}
