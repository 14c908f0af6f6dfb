package com.galsabex.vms.net.tcp.bean

import org.alvonor.kotlinx.shr
import kotlin.experimental.and
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.isAccessible

/**
 * 车辆状态
 */
data class VehStatus(val status: Byte) {

    /**
     * ACC 开关:0:关;1:开
     */
    val accStatus = status.and(MASK_ACC).shr(BITS_ACC)

    /**
     * AFP状态:0:未设防;1:已设防
     */
    val afpStatus = status.and(MASK_AFP).shr(BITS_AFP)

    /**
     * UMO状态:0:低;1:高
     */
    val umoStatus = status.and(MASK_UMO).shr(BITS_UMO)

    /**
     * 是否超载:0:未超载;1:超载
     */
    val overweight = status.and(MASK_OVERWEIGHT).shr(BITS_OVERWEIGHT)

    /**
     * 是否过热:0:未过热;1:过热
     */
    val overheat = status.and(MASK_OVERHEAT).shr(BITS_OVERHEAT)

    /**
     * 是否断油:0:未断油;1:断油
     */
    val oilStatus = status.and(MASK_OIL).shr(BITS_OIL)

    /**
     * 是否已登录:0:未登录;1:已登录
     */
    val loginStatus = status.and(MASK_LOGIN).shr(BITS_LOGIN)

    /**
     * 车辆状态标识位:0:终端状态;1:车辆状态
     */
    val mode = status.and(MASK_MODE)

    /**
     * There is one flag per bit, from bit 7 (ACC) down to bit 0 (mode), and each BITS value is its
     * mask's bit index. Mode sits in bit 0, so it needs no shift. For example, 0x43 gives afp 1,
     * login 1 and mode 1, with the rest 0.
     */
    companion object {

        /**ACC 开关 mask*/
        private const val MASK_ACC: Byte = 0x80.toByte()

        /**AFP 状态 mask*/
        private const val MASK_AFP: Byte = 0x40

        /**UMO 状态 mask*/
        private const val MASK_UMO: Byte = 0x20

        /**车辆超载 mask*/
        private const val MASK_OVERWEIGHT: Byte = 0x10

        /**车辆过热 mask*/
        private const val MASK_OVERHEAT: Byte = 0x08

        /**车辆断油 mask*/
        private const val MASK_OIL: Byte = 0x04

        /**车辆登录 mask*/
        private const val MASK_LOGIN: Byte = 0x02

        /**车辆状态标识位 mask*/
        private const val MASK_MODE: Byte = 0x01

        /**ACC 开关 位数*/
        private const val BITS_ACC = 7
        /**AFP 状态 位数*/
        private const val BITS_AFP = 6
        /**UMO 状态 位数*/
        private const val BITS_UMO = 5
        /**车辆超载 位数*/
        private const val BITS_OVERWEIGHT = 4
        /**车辆过热 位数*/
        private const val BITS_OVERHEAT = 3
        /**车辆断油 位数*/
        private const val BITS_OIL = 2
        /**车辆登录 位数*/
        private const val BITS_LOGIN = 1

    }

    /**
     * 通过反射列出全部属性及其值
     */
    override fun toString(): String {
        // Replaces the data-class default, which shows only status, so all eight flags are listed.
        // Needs kotlin-reflect at runtime.
        val kClass = VehStatus::class
        val sb = StringBuilder().append(kClass.simpleName).append("[")
        sb.append(kClass.members.filterIsInstance<KProperty1<VehStatus, *>>().joinToString {
            // Without this, get throws on any member that is not public.
            it.isAccessible = true
            "${it.name}: ${it.get(this)}"
        }).append("]")
        return sb.toString()
    }

}
