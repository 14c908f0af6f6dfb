package com.galsabex.vms.map.event

/**
 * A Kotlin object carrying no data; only its type matters.
 */
object StopRanging
