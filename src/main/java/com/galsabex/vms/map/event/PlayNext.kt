package com.galsabex.vms.map.event

/**
 * Plays the next point of the track.
 */
object PlayNext
