/*
 * Adds lenient text helpers: number parsing that falls back to zero, a whole-string IPv4 check,
 * key-value and reflective debug text, and date parsing with a pattern. The JvmName annotation
 * fixes the class name Java callers use for these top-level functions. The helpers don't depend on
 * one another and keep no state.
 */
@file:JvmName("StringKt")

package org.alvonor.kotlinx

import android.text.TextUtils
import org.alvonor.compat.getDefaultLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

val String?.doubleValue: Double
    get() {
        return if (TextUtils.isEmpty(this)) {
            0.0
        } else {
            try {
                this!!.toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
    }

val String?.intValue: Int
    get() {
        return if (TextUtils.isEmpty(this)) {
            0
        } else {
            try {
                this!!.toInt()
            } catch (e: Exception) {
                0
            }
        }
    }

val String?.floatValue: Float
    get() {
        return if (TextUtils.isEmpty(this)) {
            0f
        } else {
            try {
                this!!.toFloat()
            } catch (e: Exception) {
                0f
            }
        }
    }

/**
 * A null receiver becomes the text "null" through toString, which isEmpty lets through, so it
 * reaches toInt, fails and still comes out as 0, as in the String versions.
 */
val CharSequence?.intValue: Int
    get() {
        return this.toString().let {
            if (TextUtils.isEmpty(it)) {
                0
            } else {
                try {
                    it.toInt()
                } catch (e: Exception) {
                    0
                }
            }
        }
    }

val CharSequence?.floatValue: Float
    get() {
        return this.toString().let {
            if (TextUtils.isEmpty(it)) {
                0f
            } else {
                try {
                    it.toFloat()
                } catch (e: Exception) {
                    0f
                }
            }
        }
    }

/**
 * The first octet must be 1-255 and the others 0-255, and the address must be the whole string.
 */
fun String.isIp(): Boolean = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}"
    .toPattern()
    .matcher(this)
    .matches()

/**
 * For example, stringPairOf("a" to 1, "b" to null) gives "a: 1, b: null".
 */
fun stringPairOf(vararg pair: Pair<String, Any?>): String {
    // Pairs are joined with a comma and a space, and no pairs give an empty string.
    return pair.map {
        val (key, value) = it
        "$key: $value"
    }.joinToString()
}

/**
 * Lists each member property of the static type T as name: value inside Type[...], turning on
 * isAccessible first so private ones can be read; for example a class P with val a = 1 gives "P[a:
 * 1]". An instance typed as its base class lists only the base's properties.
 */
inline fun <reified T : Any> T.logString(): String {
    return "${T::class.simpleName}[${
        T::class.members.filterIsInstance<KProperty1<T, *>>().let { properties ->
            properties.joinToString { p ->
                p.isAccessible = true
                "${p.name}: ${p.get(this)}"
            }
        }
    }]"
}

/**
 * Java sees a one-argument form too, which uses the default pattern.
 */
@JvmOverloads
@Throws(ParseException::class)
fun String.getDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date = SimpleDateFormat(pattern, getDefaultLocale()).parse(this)!!
