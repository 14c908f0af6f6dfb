package com.galsabex.vms.map.event

/**
 * Posted when the first ranging point is placed; the map centre then asks for the next tap.
 */
object StartRanging
