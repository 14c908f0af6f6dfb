package com.galsabex.vms.net.tcp

/**
 * Keep all protocol constants.
 */
object TcpProtocols {

    /**
     * Message direction: Device -> Platform
     */
    // ================================ Terminal request =================================
    /**
     * Send login request information of terminal.
     */
    const val REQ_LOGIN = 0xA3.toByte()

    const val REQ_VEH_CONFIG = 0x25.toByte()

    const val REQ_ADMIN = 0x16.toByte()

    const val REQ_UTP = 0x22.toByte()
    /**
     * Receive/Send delivered when Receive/Send the ADC comparison success message
     */
    const val REQ_ADC = 0x20.toByte()

    /**
     * 从服务器下发的终端时区请求信息
     */
    const val REQ_TIMEZONE = 0x18.toByte()
    const val REQ_SMS = 0x45.toByte()
    const val REQ_OVER_SPEED = 0x3F.toByte()
    // ================================ Platform request =================================
    const val REQ_OIL_ENABLE = 0x38.toByte()
    const val REQ_OIL_DISABLE = 0x39.toByte()
    const val REQ_ACC_ON = 0x34.toByte()
    const val REQ_ACC_OFF = 0x70.toByte()
    const val REQ_DISPATCH = 0x3A.toByte()
    // ================================= Broadcast =================================
    /**
     * Send common confirmation message.
     */
    const val CENTER_CONFIRM = 0x21.toByte()

    /**
     * An Int, unlike the Byte constants around it. Values repeat in this object: 0x20 is both
     * REQ_ADC and COMPLETION_DEFAULT, and 0xB1 is both heart-rate constants, so a when over these
     * cannot tell them apart.
     */
    const val VEH_CONFIG_SPLIT = 0x0A

    // ================================= Response =================================

    /**
     * 签到
     */
    const val SIGN_TIME = 0x8F.toByte()

    /**
     * 终端位置信息上报
     */
    const val LOCATION_NORMAL = 0x80.toByte()
    /**
     * As a Byte this is -127, the key TcpMessageFactory maps to LocationMessage together with 0x80
     * (-128).
     */
    const val LOCATION_NAME = 0x81.toByte()
    const val LOCATION_BLIND = 0x8E.toByte()
    /**
     * 0xB1 is -79 as a Byte; TcpMessageFactory decodes it as an EmptyMessage.
     */
    const val RSP_HEART_RATE = 0xB1.toByte()
    /**
     * 平台通知终端已成功获取到服务器下发的车辆配置参数
     */
    const val COMPLETION_DEFAULT = 0x20.toByte()
    /**
     * 平台响应终端心跳包
     */
    const val REQ_HEART_RATE = 0xB1.toByte()
    /**
     * 平台响应终端连接
     */
    const val RSP_LOGIN = 0xE3.toByte()
    /**
     * 终端通知平台已成功获取到服务器下发的车辆配置参数
     */
    const val RSP_TERMINAL_CONFIRM = 0x85.toByte()
}
