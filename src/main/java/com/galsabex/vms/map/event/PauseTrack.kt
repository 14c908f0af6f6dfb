package com.galsabex.vms.map.event

/**
 * Pauses track playback.
 */
object PauseTrack
