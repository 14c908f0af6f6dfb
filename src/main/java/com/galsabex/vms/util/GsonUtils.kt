/*
 * Decodes JSON strings into instances of a given class through one shared, lazily created Gson.
 */
package com.galsabex.vms.util

import com.google.gson.Gson

object GsonUtils {

    private val gson by lazy {
        Gson()
    }

    fun <T> jsonToBean(str: String, cls: Class<T>): T {
        return gson.fromJson(str, cls)
    }
}
