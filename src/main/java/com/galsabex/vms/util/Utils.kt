/*
 * Holds one compile-time flag, fixed at true, for IP and port editing.
 */
package com.galsabex.vms.util

object Utils {

    /**
     * 允许修改IP/Service Port
     */
    const val canEditIp = true
}
