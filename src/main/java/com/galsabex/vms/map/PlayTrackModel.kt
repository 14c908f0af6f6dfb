/*
 * Holds the playback screen's shared state as lazily created LiveData: map readiness, play flag,
 * speed, info visibility and current HisVehicle. Setters assign value, so they must run on the
 * main thread.
 */
package com.galsabex.vms.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galsabex.vms.bean.HisVehicle

class PlayTrackModel : ViewModel() {

    fun setMapReady(ready: Boolean) {
        isMapReady.value = ready
    }

    val isMapReady: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun setPlayFlag(flag: Int) {
        playFlag.value = flag
    }

    val playFlag: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    fun nextSpeed() {
        var speed = playSpeed.value ?: 1
        // Doubles the speed up to 16 and then wraps. An unset speed counts as 1, so successive
        // calls give 2, 4, 8, 16, 1.
        speed = if (speed < 16) speed shl 1 else 1
        playSpeed.value = speed
    }

    val playSpeed: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    fun toggleInfo() {
        showInfo.value = !(showInfo.value ?: false)
    }

    val showInfo: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    fun setCurrentInfo(his: HisVehicle) {
        currentInfo.value = his
    }

    val currentInfo: MutableLiveData<HisVehicle> by lazy { MutableLiveData<HisVehicle>() }

}
