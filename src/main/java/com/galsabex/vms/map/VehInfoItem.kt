package com.galsabex.vms.map

/**
 * 车辆详细信息
 */
data class VehInfoItem(
    val title: String,
    val content: String?
)
