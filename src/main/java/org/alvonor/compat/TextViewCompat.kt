/*
 * Applies a text appearance style resource, passing the view's context on versions before API 23.
 */
package org.alvonor.compat

import android.os.Build
import android.widget.TextView

fun TextView.setAppereance(resId: Int) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> setTextAppearance(resId)
        else -> setTextAppearance(context, resId)
    }
}
