/*
 * Splits a single status byte into three one-bit flags and a five-bit signal field. The derived
 * fields are computed once at construction from status, so equality and hashing use status alone.
 */
package com.galsabex.vms.net.tcp.bean

import kotlin.experimental.and
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

import org.alvonor.kotlinx.shr

data class GPRSStatus constructor(val status: Byte) {
    /** Bit 7 of [status]. */
    val registered: Byte = status and 0x80.toByte() shr 7

    /** Bit 6 of [status]. */
    val ack: Byte = status and 0x40.toByte() shr 6

    /** Bit 5 of [status]. */
    val type: Byte = status and 0x20.toByte() shr 5

    /** Low five bits of [status]. */
    val csqStatus: Byte = status and 0x1F.toByte()

    /**
     * Lists properties found by reflection, including the four derived fields alongside status.
     */
    override fun toString(): String = StringBuilder().apply {
        append(GPRSStatus::class.simpleName)
        append("[")
        append(GPRSStatus::class.members
            .mapNotNull { it as? KProperty1<GPRSStatus, *> }
            .joinToString(transform = { property ->
                property.apply { isAccessible = true }
                "${property.name}: ${property.get(this@GPRSStatus)}"
            }))
        append("]")
    }.toString()

    /**
     * Only status is compared, because every other field is a pure function of it.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true else other is GPRSStatus && status == other.status

    override fun hashCode(): Int = status.toInt()
}
