/*
 * Shows a toast from text or a string resource, short unless another duration is passed.
 */
package org.alvonor.kotlinx

import android.content.Context
import android.widget.Toast

fun Context.toast(msg: CharSequence, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(
    this,
    msg,
    duration
).show()

fun Context.toast(resId: Int, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(
    this,
    resId,
    duration
).show()
