package com.galsabex.vms.net.tcp

import com.galsabex.libx.launchx
import com.galsabex.vms.net.tcp.msg.ADCMessage
import com.galsabex.vms.net.tcp.msg.ByteMessage
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage
import com.galsabex.vms.net.tcp.msg.EmptyMessage
import com.galsabex.vms.net.tcp.msg.HeartRateMessage
import com.galsabex.vms.net.tcp.msg.LoginMessage
import com.galsabex.vms.net.tcp.msg.LoginResopnseMessage
import com.galsabex.vms.net.tcp.msg.ShortMessage
import com.galsabex.vms.net.tcp.msg.StringMessage
import com.galsabex.vms.net.tcp.msg.TimeZoneMessage
import com.galsabex.vms.net.tcp.msg.VehConfigMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import org.alvonor.kotlinx.logi
import java.nio.charset.Charset
import java.util.Date

object TcpApi {

    /**
     * 30 seconds, in milliseconds.
     */
    private const val DEFAULT_TIMEOUT = 30 * 1000L

    private var loginCallback: SocketClient.DataCallback? = null

    fun login(username: String, password: String, action: (LoginResopnseMessage) -> Unit) {
        val msg = LoginMessage(username, password)
        SocketClient.send(msg.encode())
        // A login that got no reply drops its listener when the next login starts.
        SocketClient.removeDataCallback(loginCallback)
        var callback: SocketClient.DataCallback? = null
        // callback is a var so the lambda can unregister itself. Only a reply with cmd RSP_LOGIN
        // removes it; any other LoginResopnseMessage leaves it registered.
        callback = SocketClient.addDataCallback {
            when (it) {
                is LoginResopnseMessage -> {
                    if (it.cmd == TcpProtocols.RSP_LOGIN) {
                        action(it)
                        SocketClient.removeDataCallback(callback)
                    }
                }
            }
        }
        loginCallback = callback
    }

    private fun cfgRequest(msg: TcpMessage, response: (ConfigResponseMessage?) -> Unit) {
        var callback: SocketClient.DataCallback? = null
        // response gets either the first matching reply or null after DEFAULT_TIMEOUT, and the
        // listener is removed in both cases. It listens before the request goes out, so a quick
        // reply is not missed.
        launchx {
            callback = SocketClient.addDataCallback {
                // Only the RSP_TERMINAL_CONFIRM response carrying this request's ip answers it.
                if (it is ConfigResponseMessage && it.cmd == TcpProtocols.RSP_TERMINAL_CONFIRM && it.ip == msg.ip) {
                    // Cancelling stops the pending delay so that response(null) is not also
                    // delivered.
                    cancel()
                    response(it)
                    SocketClient.removeDataCallback(callback)
                }
            }
            SocketClient.send(msg.encode())
            delay(DEFAULT_TIMEOUT)
            SocketClient.removeDataCallback(callback)
            response(null)
        }
    }

    fun accOn(ip: String, time: Short, response: (ConfigResponseMessage?) -> Unit) {
        cfgRequest(ShortMessage(TcpProtocols.REQ_ACC_ON, time, ip), response)
    }

    fun accOff(ip: String, time: Byte, response: (ConfigResponseMessage?) -> Unit) {
        cfgRequest(ByteMessage(TcpProtocols.REQ_ACC_OFF, time, ip), response)
    }

    fun setOverSpeed(ip: String, overSpeed: Byte, response: (ConfigResponseMessage?) -> Unit) {
        cfgRequest(ByteMessage(TcpProtocols.REQ_OVER_SPEED, overSpeed, ip), response)
    }

    fun setTimezone(ip: String, timezone: Short, response: (ConfigResponseMessage?) -> Unit) {
        cfgRequest(TimeZoneMessage(ip, timezone), response)
    }

    fun dispatchText(
        ip: String,
        charset: Charset,
        text: String,
        response: (ConfigResponseMessage?) -> Unit
    ) {
        cfgRequest(StringMessage(TcpProtocols.REQ_DISPATCH, ip, charset, text), response)
    }

    fun setConfig(ip: String, configData: ByteArray, response: (ConfigResponseMessage?) -> Unit) {
        cfgRequest(VehConfigMessage(ip, configData), response)
    }

    fun setOilEnabled(ip: String, enabled: Boolean, response: (ConfigResponseMessage?) -> Unit) {
        cfgRequest(EmptyMessage(if (enabled) TcpProtocols.REQ_OIL_ENABLE else TcpProtocols.REQ_OIL_DISABLE, ip), response)
    }

    private var heartRateJob: Job? = null
    private var heartRateCallback: SocketClient.DataCallback? = null

    /**
     * The first heartbeat goes out 60 s after the call, then one per minute.
     */
    fun startHeartRate() {
        heartRateJob = launchx {
            delay(60 * 1000)
            logi(this, "send heart rate.")
            SocketClient.send(HeartRateMessage(Date()).encode())
            // A heartbeat still unacknowledged drops its listener when the next one goes out.
            SocketClient.removeDataCallback(heartRateCallback)
            var callback: SocketClient.DataCallback? = null
            // This listener clears itself on the RSP_HEART_RATE acknowledgement; there is no
            // timeout for it.
            callback = SocketClient.addDataCallback {
                if (it is EmptyMessage && it.cmd == TcpProtocols.RSP_HEART_RATE) {
                    SocketClient.removeDataCallback(callback)
                }
            }
            heartRateCallback = callback
            // Re-launches itself instead of looping, so heartRateJob is replaced each cycle and
            // stopHeartRate cancels the pending one.
            startHeartRate()
        }
    }

    fun stopHeartRate() = heartRateJob?.cancel()

    fun setSmsOnOff(ip: String, flag: Short, response: (ConfigResponseMessage?) -> Unit) {
        cfgRequest(ShortMessage(TcpProtocols.REQ_SMS, flag, ip), response)
    }

    fun setAdminNo(ip : String, number : String, response: (ConfigResponseMessage?) -> Unit){
        // The admin number is always sent as ASCII bytes.
        val encode = Charset.forName("ASCII");
        cfgRequest(StringMessage(TcpProtocols.REQ_ADMIN, ip, encode, number), response)
    }

    fun setADC(ip : String, speedLimit : Byte, flag : Byte, response: (ConfigResponseMessage?) -> Unit){
        cfgRequest(ADCMessage(ip, speedLimit, flag), response);
    }

    fun setUTP(ip : String, speedLimit : Byte, response: (ConfigResponseMessage?) -> Unit){
        cfgRequest(ByteMessage(TcpProtocols.REQ_UTP, speedLimit, ip), response);
    }

}
