/*
 * Event carrying one integer total; equal totals give equal events.
 */
package com.galsabex.vms.map.event

data class RangingEvent(val total: Int)
