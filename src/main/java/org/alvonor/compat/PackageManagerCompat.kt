/*
 * Exposes the flag for matching uninstalled packages, using the platform constant on API 24 and up
 * and a literal value below.
 */
package org.alvonor.compat

import android.content.pm.PackageManager
import android.os.Build

object PackageManagerCompat {

    /**
     * KEY: MATCH_UNINSTALLED_PACKAGES
     */
    @JvmStatic
    val MATCH_UNINSTALLED_PACKAGES = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> PackageManager.MATCH_UNINSTALLED_PACKAGES
        else -> 8192
    }
}
