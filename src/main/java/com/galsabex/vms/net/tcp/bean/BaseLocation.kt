/*
 * Holds one timestamped position fix with speed, direction and a status value, and is open so that
 * Location can override each property and add its own fields.
 */
package com.galsabex.vms.net.tcp.bean

import java.util.Date
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

open class BaseLocation(
    open val date: Date,
    open val latLng: LatLng,
    open val speed: Short,
    open val direction: Short,
    open val locationStatus: LocationStatus
) {

    /**
     * Reflects over BaseLocation's members rather than the runtime subclass, keeps only those that
     * cast to a one-receiver property, makes each accessible and reads it from this instance.
     */
    override fun toString(): String = StringBuilder().apply {
        append(BaseLocation::class.simpleName)
        append("[")
        append(BaseLocation::class.members
                .mapNotNull { it as? KProperty1<BaseLocation, *> }
                .joinToString(transform = { property ->
                    property.apply { isAccessible = true }
                    "${property.name}: ${property.get(this@BaseLocation)}"
                }))
        append("]")
    }.toString()
}
