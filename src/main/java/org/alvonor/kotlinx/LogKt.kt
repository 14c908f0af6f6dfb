package org.alvonor.kotlinx

import android.util.Log

/**
 * The receiver's simple class name is the tag, so a call inside a class logs under that class.
 */
fun Any.logi(msg: String) {
    Log.i(javaClass.simpleName, msg)
}

fun Any.loge(msg: String) {
    Log.e(javaClass.simpleName, msg)
}

/**
 * A String tag is used as it is; any other object gives its simple class name. The JVM name keeps
 * this form apart from the receiver form, whose signature is the same.
 */
@JvmName("logiWithTag")
fun logi(tag: Any, msg: String) {
    Log.i(tagOf(tag), msg)
}

@JvmName("logeWithTag")
fun loge(tag: Any, msg: String) {
    Log.e(tagOf(tag), msg)
}

private fun tagOf(tag: Any): String = tag as? String ?: tag.javaClass.simpleName
