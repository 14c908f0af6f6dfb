/*
 * Event carrying a single Tick position; equal positions give equal events.
 */
package com.galsabex.vms.map.event

import com.galsabex.vms.bean.Tick

data class ToTrackEvent(val position: Tick.Position)
