/*
 * Singleton IMapManager: initialize does nothing, each content call builds a new Fragment, and
 * isRanging always returns one lazily created LiveData.
 */
package com.galsabex.vms.map

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * <p> 说明：地图管理
 */
object MapManager : IMapManager {

    override fun initialize(context: Context) {
    }

    override fun getMapContent(): Fragment = MapFragment()

    override fun getPlaybackContent(): Fragment = PlaybackFragment()

    private val ranging by lazy { MutableLiveData<Boolean>() }
    //是否在测距状态中
    override fun isRanging(): MutableLiveData<Boolean> = ranging

}
