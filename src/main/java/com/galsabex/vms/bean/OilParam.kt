package com.galsabex.vms.bean

/**
 *
 * 当前参数
 * @property scale Int 油量参数
 * @property fuel Int 燃料参数
 */
class OilParam @JvmOverloads constructor(var scale: Int = -1, var fuel: Int = -1) {
    /**
     * Both fields default to -1, so an unset param prints "-1,-1".
     */
    override fun toString(): String {
        return "$scale,$fuel"
    }
}
