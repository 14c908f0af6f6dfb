package com.galsabex.vms.map.event

/**
 * Stops track playback.
 */
object StopTrack
