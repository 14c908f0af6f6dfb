/*
 * Time zone settings screen. prepareSend checks the typed offset, showing a toast and returning
 * false when it is blank or fails checkTimezone. onSendConfig turns the offset into a number
 * multiplied by 100 and sends it as a Short with TcpApi.setTimezone to the vehicle at the given
 * IP. The colon form that checkTimezone allows is the form onSendConfig rewrites into a decimal
 * before parsing.
 */
package com.galsabex.vms.navigation.vehicle.cfg

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText

import com.galsabex.libx.setTitle
import com.galsabex.libx.toast
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseVehConfigFragment
import com.galsabex.vms.net.tcp.TcpApi
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage

class TimezoneFragment : BaseVehConfigFragment() {

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_timezone, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.text_timezone_settings)
    }

    override fun prepareSend(): Boolean {
        val timeZone = requireView().findViewById<AppCompatEditText>(R.id.timezone).text?.toString()
        if (timeZone.isNullOrEmpty()){
            toast(R.string.tips_timezone_empty)
            return false
        }
        return if (checkTimezone(timeZone)) {
            true
        } else {
            toast(R.string.tips_timezone_illegal)
            false
        }
    }

    override fun onSendConfig(ip: String, response: (ConfigResponseMessage?) -> Unit) {
        var txt = requireView().findViewById<AppCompatEditText>(R.id.timezone).text.toString()
        // The colon becomes a decimal point, so "5:30" reads as 5.3 and goes out as 530 after the
        // multiplication, while "-3:00" gives -300.
        if (txt.contains(":")) {
            txt = txt.replace(":", ".")
        }
        // The offset is sent in hundredths
        val value = if (TextUtils.isEmpty(txt)) 0f else try {
            txt.toFloat()
        } catch (e : Exception) {
            0f
        } * 100
        val timezone = value.toInt().toShort()
        TcpApi.setTimezone(ip, timezone, response)
    }

    /**
     * Accepts whole hours from -12 to 14, optionally followed by ":00" or ":30". Text that doesn't
     * parse as an integer is refused; an empty part counts as 0.
     */
    private fun checkTimezone(txt: String) : Boolean {
        var integerPart = 0
        var decimalPart = 0
        if (txt.contains(":")) {
            val parts = txt.split(":")
            decimalPart = if (TextUtils.isEmpty(parts[1])) 0 else try {
                parts[1].toInt()
            } catch (e: Exception) {
                return false
            }
            // Minutes are checked before hours, so "20:15" is refused on its minutes alone, while
            // "5:" and "5:0" pass as whole hours.
            if (decimalPart != 0 && decimalPart != 30) {
                return false
            }
            integerPart = if (TextUtils.isEmpty(parts[0])) 0 else try {
                parts[0].toInt()
            } catch (e: Exception) {
                return false
            }
        } else {
            // Without a colon the whole text must be an integer, so a decimal such as "5.5" is
            // refused.
            integerPart = if (TextUtils.isEmpty(txt)) 0 else try {
                txt.toInt()
            } catch (e: Exception) {
                return false
            }
        }
        // Both ends are inclusive: -12 and 14 pass, and 15 fails.
        if (integerPart >= -12 && integerPart <= 14) {
            return true
        }
        return false
    }
}
