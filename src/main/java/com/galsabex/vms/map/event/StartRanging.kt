package com.galsabex.vms.map.event

/**
 * A Kotlin object, so equality is identity with its single instance.
 */
object StartRanging
