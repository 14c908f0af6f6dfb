/*
 * Wraps a 32-bit status word, most significant byte first. Its first three bytes each feed a
 * lazily built decoder.
 */
package com.galsabex.vms.net.tcp.bean

import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

/**
 * 车辆状态
 */
data class VehicleStatus(val status: Int) {

    private val bytes: ByteArray by lazy {
        // For example, 0x81402000 yields 0x81, 0x40, 0x20, 0x00. The mask with 0xFF drops the sign
        // bits that shr copies in when status is negative.
        byteArrayOf(((status shr 24) and 0xFF).toByte(),
                ((status shr 16) and 0xFF).toByte(),
                ((status shr 8) and 0xFF).toByte(),
                status.toByte())
    }

    /**
     * 车辆状态
     */
    val vehStatus: VehStatus by lazy {
        VehStatus(bytes[0])
    }

    /**
     * 车辆告警状态
     */
    val vehAlert: VehAlertStatus by lazy {
        VehAlertStatus(bytes[1])
    }

    /**
     * 定位引擎状态
     */
    val gpsStatus: GPRSStatus by lazy {
        GPRSStatus(bytes[2])
    }

    /**
     * 通过反射列出全部属性及其值
     */
    override fun toString(): String {
        val kClass = VehicleStatus::class
        val sb = StringBuilder().append(kClass.simpleName).append("[")
        // The list includes the private bytes property, so printing forces every lazy value to be
        // computed.
        sb.append(kClass.members.filterIsInstance<KProperty1<VehicleStatus, *>>().joinToString {
            it.isAccessible = true
            "${it.name}: ${it.get(this)}"
        }).append("]")
        return sb.toString()
    }

}
