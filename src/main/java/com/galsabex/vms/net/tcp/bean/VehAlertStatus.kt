/*
 * Splits one alert byte into six single-bit flags. Each flag is masked and, above bit 0, shifted
 * down by its bit index. No field reads bits 2 and 3.
 */
package com.galsabex.vms.net.tcp.bean

import org.alvonor.kotlinx.shr
import kotlin.experimental.and
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

/**
 * 车辆告警状态
 */
data class VehAlertStatus(val alert: Byte) {

    /**
     * 劫警:车辆主报备状态下收到劫警电信触发该状态为1，其他为0
     */
    val robbery = alert.and(0x80.toByte()).shr(7)

    /**
     * 超速报警:车辆行驶速度超过主报设定的阈值报警该状态为1，其他为0。
     */
    val overSpeed = alert.and(0x40.toByte()).shr(6)

    /**
     * 停留超时:在主报备状态下，车辆停留时间间隔大于主报设置为停留超时时间阈值，该状态为1。（ACC状态为0，车速为0）
     */
    val stayTimeout = alert.and(0x20.toByte()).shr(5)

    /**
     * 翻车报警:在主报备状态下，车辆痕迹旋转角超过报备设定的阈值该状态为1，其他为0。
     */
    val rollingCar = alert.and(0x10.toByte()).shr(4)

    /**
     * GPS模块状态:0：正常工作；1：模块故障
     */
    val gpsStatus = alert.and(0x02.toByte()).shr(1)

    /**
     * 电话拨打状态:0，正常处于非拨打状态；1，正在拨打
     */
    val dialStatus = alert.and(0x01.toByte())

    /**
     * 通过反射列出全部属性及其值
     */
    override fun toString(): String {
        // This overrides the generated data-class toString, which would print only alert, so that
        // all six flags appear as well.
        val kClass = VehAlertStatus::class
        val sb = StringBuilder().append(kClass.simpleName).append("[")
        sb.append(kClass.members.filterIsInstance<KProperty1<VehAlertStatus, *>>().joinToString {
            // isAccessible lets get read private properties, if any are added.
            it.isAccessible = true
            "${it.name}: ${it.get(this)}"
        }).append("]")
        return sb.toString()
    }
}
