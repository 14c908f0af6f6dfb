/*
 * Unpacks one location status byte into four bit fields. Each field is computed once, at
 * construction, by masking the byte. The upper three fields are also shifted down to their lowest
 * bit. toString lists the fields by reflection.
 */
package com.galsabex.vms.net.tcp.bean

import org.alvonor.kotlinx.shr
import kotlin.experimental.and
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

/**
 * 车辆定位状态
 */
data class LocationStatus(val status: Byte) {

    /**
     * GPS定位信息:0:GPS;1:基站
     */
    val gpsStatus = status.and(MASK_GPS).shr(BITS_GPS)

    /**
     * GPS卫星数量
     */
    val gpsSkyLine = status.and(MASK_GPS_SKY_LINE).shr(BITS_GPS_SKY_LINE)

    /**
     * 电池状态:0:设备未充电状态;1:设备充电状态;2:电池低电量;3:电池高电量
     */
    val powerStatus = status.and(MASK_POWER_STATUS).shr(BITS_POWER_STATUS)

    /**
     * 登录触发方式:0:NONE;1:ACC ON；2：UMO；3：充电；4：插拔；5：AFP；6：来电;7电磁锁触发登录
     */
    val loginId = status.and(MASK_LOGIN_ID)

    /**
     * The masks cover separate bit ranges that fill all eight bits: bit 7, bits 5–6, bits 3–4 and
     * bits 0–2. Each BITS_ value is its mask's lowest bit. loginId needs no shift, so 0x2B and
     * 0x07 gives 3.
     */
    companion object {

        /**GPS定位 mask*/
        private const val MASK_GPS: Byte = 0x80.toByte()

        /**GPS卫星数 mask*/
        private const val MASK_GPS_SKY_LINE: Byte = 0x60

        /**电池状态 mask*/
        private const val MASK_POWER_STATUS: Byte = 0x18

        /**登录触发 mask*/
        private const val MASK_LOGIN_ID: Byte = 0x07

        /**GPS 位数*/
        private const val BITS_GPS = 7
        /**GPS 卫星数 位数*/
        private const val BITS_GPS_SKY_LINE = 5
        /**电池状态 位数*/
        private const val BITS_POWER_STATUS = 3

    }

    /**
     * 通过反射列出全部属性及其值
     */
    override fun toString(): String {
        val kClass = LocationStatus::class
        val sb = StringBuilder().append(kClass.simpleName).append("[")
        // This replaces the data-class output, which shows only status, with status plus every
        // derived field.
        sb.append(kClass.members.filterIsInstance<KProperty1<LocationStatus, *>>().joinToString {
            it.isAccessible = true
            "${it.name}: ${it.get(this)}"
        }).append("]")
        return sb.toString()
    }

}
