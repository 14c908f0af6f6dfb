/*
 * Declares an initialize step taking a Context, factories for the live and playback map Fragments,
 * and a LiveData flag for ranging.
 */
package com.galsabex.vms.map

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * <p> 说明：地图经理接口
 */
interface IMapManager {

    fun initialize(context: Context)

    /**
     * @return 实时页面的内容
     */
    fun getMapContent(): Fragment

    /**
     * @return 回放页面的内容
     */
    fun getPlaybackContent(): Fragment

    /**
     * 是否在测距状态中
     */
    fun isRanging(): MutableLiveData<Boolean>
}
