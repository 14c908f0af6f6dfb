/*
 * Event carrying a list of Tick positions; equality compares lists by content.
 */
package com.galsabex.vms.map.event

import com.galsabex.vms.bean.Tick

data class PositionEvent(val positions: List<Tick.Position>)
