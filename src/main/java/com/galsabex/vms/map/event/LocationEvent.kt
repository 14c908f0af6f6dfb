/*
 * Event value holding a list of Tick positions for the map.
 */
package com.galsabex.vms.map.event

import com.galsabex.vms.bean.Tick

data class LocationEvent(val locations: List<Tick.Position>)
