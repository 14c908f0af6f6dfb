/*
 * Wraps a single Vehicle as an event payload, with no logic.
 */
package com.galsabex.vms.event

import com.galsabex.vms.bean.Vehicle

data class OnlineEvent(val vehicle: Vehicle)
