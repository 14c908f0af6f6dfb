package com.galsabex.vms.map.event

/**
 * Posted when the map centre ends ranging; the map removes the ranging points and lines.
 */
object StopRanging
