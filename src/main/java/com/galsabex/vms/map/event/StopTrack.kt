package com.galsabex.vms.map.event

/**
 * A Kotlin object; every StopTrack reference is the same instance.
 */
object StopTrack
