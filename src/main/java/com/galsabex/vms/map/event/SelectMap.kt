/*
 * Pairs a list of map app entries with one destination position.
 */
package com.galsabex.vms.map.event

import com.galsabex.vms.bean.Tick
import com.galsabex.vms.map.MapAppInfo

data class SelectMap(val maps: List<MapAppInfo>, val destination: Tick.Position)
