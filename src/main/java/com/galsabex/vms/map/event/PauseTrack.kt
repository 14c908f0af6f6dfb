package com.galsabex.vms.map.event

/**
 * A Kotlin object, so every reference is this same instance.
 */
object PauseTrack
