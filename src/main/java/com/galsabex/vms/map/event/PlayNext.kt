package com.galsabex.vms.map.event

/**
 * A Kotlin object with no fields; all uses share one instance.
 */
object PlayNext
