package com.galsabex.vms.util

import android.text.TextUtils
import com.galsabex.vms.ktx.getBcdString
import com.galsabex.vms.ktx.getUBcdString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.alvonor.compat.getDefaultLocale
import org.alvonor.kotlinx.loge

/**
 * EN: TCP Message decoder tools
 * CHS: TCP 报文解码工具
 */
object TcpDecoder {

    /**
     * EN: Parse date
     * CHS: 解析日期
     */
    @JvmOverloads
    fun parseDate(data: ByteArray, offset: Int = 0, length: Int = 6): Date {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe.
        val format = SimpleDateFormat("yyMMddHHmmss", getDefaultLocale())
        return try {
            format.parse(data.getUBcdString(offset, length))!!
        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparseable BCD string falls back to the current time instead of throwing.
            Date()
        }
    }

    /**
     * EN: Parse latitude, longitude
     * CHS: 解析经纬度
     */
    fun parseLatLng(data: ByteArray, offset: Int = 0, length: Int = 4): Double {
        // Input shorter than offset + length yields 0.0 instead of throwing.
        if (data.size < offset + length) {
            loge("Parse latlng out of range: size: ${data.size}, offset: $offset, length: $length")
            return 0.0
        }
        val bcdString = data.getBcdString(offset, length)
        // The last five digits are minutes times 1000, for example "11330500" gives 113 + 30500 /
        // 1000 / 60 ≈ 113.5083.
        val degrees = bcdString.substring(0, bcdString.length - 5).let {
            try {
                if (!TextUtils.isEmpty(it)) Integer.parseInt(it) else 0
            } catch (e: Exception) {
                0
            }
        }
        val milliMinutes = bcdString.substring(bcdString.length - 5).let {
            try {
                if (!TextUtils.isEmpty(it)) Integer.parseInt(it) else 0
            } catch (e: Exception) {
                0
            }
        }
        // Bit 7 of the first byte is the sign of the whole value, also when the degrees are 0.
        return ((Math.abs(degrees) + milliMinutes / 1000f / 60) * (if (data[offset] < 0) -1 else 1)).toDouble()
    }

}
