/*
 * A single shared TCP client connects to the configured center address, reads messages in a loop
 * and hands each decoded message to every registered callback. connect opens the socket inside
 * launchx, sets up the streams and starts the read loop. send and the request helpers write
 * encoded messages from their own launchx jobs. The request helpers register a callback first,
 * which waits for a reply with a given command. When the read loop hits the end of the stream,
 * serverDisconnected tears the connection down and fires the one-shot onDisconnected hook.
 */
package com.galsabex.vms.net.tcp

import com.galsabex.libx.launchx
import com.galsabex.vms.net.ApiConfig
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import org.alvonor.kotlinx.loge
import org.alvonor.kotlinx.logi

object SocketClient {
    private var socket: Socket? = null
    /**
     * Doubles as the lock for dispatch, adding and removal; inResponse is only read or written
     * while holding it.
     */
    private val dataCallbacks = ArrayList<DataCallback>()
    private var readJob: Job? = null
    private var disconnected: (() -> Unit)? = null

    private var isConnected = false

    /**
     * When already connected, this reuses the socket and reports true without starting a second
     * read loop. Otherwise it connects with a 20000 ms timeout and reports false if the connect
     * throws an IOException.
     */
    fun connect(action: (connected:Boolean) -> Unit) {
        if(isConnected) {
            initStreamIfNeed()
            action(true)
            return
        }
        val newSocket = Socket().apply {
            tcpNoDelay = true
        }
        launchx {
            try {
                newSocket.connect(InetSocketAddress(ApiConfig.centerIp, ApiConfig.centerPort), 20000)
                // Set before startRead, because the read loop only keeps running while this flag
                // is true.
                isConnected = newSocket.isConnected
                if(isConnected) {
                    socket = newSocket
                    initStreamIfNeed()
                    startRead()
                    action(true)
                } else
                    action(false)
            } catch (e: IOException) {
                e.printStackTrace()
                action(false)
            }
        }
    }

    fun disconnect() {
        TcpApi.stopHeartRate()
        stopRead()
        val wasConnected = isConnected
        // Cleared before the streams close, so the read loop ending on them is not taken for the
        // server dropping the link (which would reconnect).
        isConnected = false
        if(wasConnected) {
            mIs?.close()
            mOs?.close()
            socket?.close()

            mIs = null
            mOs = null
            socket = null
        }
    }

    /**
     * Acts only while still connected, so an explicit disconnect() beforehand suppresses the hook.
     * The hook is cleared after one call and must be set again through onDisconnected.
     */
    internal fun serverDisconnected() {
        if(isConnected) {
            disconnect()
            disconnected?.invoke()
            disconnected = null
        }
    }

    fun onDisconnected(block: (() -> Unit)?) {
        this.disconnected = block
    }

    private var mIs: InputStream? = null
    private var mOs: OutputStream? = null

    /**
     * Streams are taken from the current socket only once and stay null while there is no socket.
     */
    internal fun initStreamIfNeed() {
        if (mIs == null)
            mIs = socket?.getInputStream()
        if (mOs == null)
            mOs = socket?.getOutputStream()
    }

    fun send(data: ByteArray) {
        //  Android 不允许在主线程里访问网络和IO操作，否则将抛出 android.os.NetworkOnMainThreadException.
        launchx {
            // Without an output stream, for example before connecting or after disconnect, the
            // data is dropped.
            if (mOs == null) {
                // todo: try reconnect?
                return@launchx
            }
            mOs?.write(data)
        }
    }

    /**
     * While dispatch is iterating, removeDataCallback only flags callbacks instead of changing the
     * list. A callback removing itself inside onReceive runs on the same thread, so the reentrant
     * lock lets it in.
     */
    private var inResponse = false
    internal fun notifyDataReceived(msg: TcpMessage) {
        synchronized(dataCallbacks) {
            inResponse = true
            dataCallbacks.forEach { c ->
                if (!c.removed) {
                    c.onReceive(msg)
                }
            }
            inResponse = false
        }
        // Purges the callbacks flagged during dispatch, once iteration has finished.
        removeCallbacks()
    }

    private fun removeCallbacks() {
        synchronized(dataCallbacks) {
            // removeIf needs API 24. Older devices walk the list backwards so that removeAt does
            // not shift indices still to be visited.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                dataCallbacks.removeIf { c -> c.removed }
            } else {
                for (i in dataCallbacks.size - 1 downTo 0) {
                    val callback = dataCallbacks[i]
                    if (callback.removed)
                        dataCallbacks.removeAt(i)
                }
            }
        }
    }

    internal fun startRead() {
        readJob = launchx {
            if (mIs == null) {
                serverDisconnected()
                return@launchx
            }
            // Stops once disconnect clears isConnected. A null result from decode is skipped, and
            // decode's end block routes through serverDisconnected.
            while (isConnected) {
                val msg = TcpMessageFactory.decode(mIs!!) {
                    loge("end read.")
                    serverDisconnected()
                }
                msg?.let {
                    logi("receive from net: $it")
                    notifyDataReceived(it)
                }
            }
        }
    }

    private fun stopRead() {
        readJob?.cancel()
    }

    fun request(msg:TcpMessage) {
        send(msg.encode())
    }

    inline fun <reified Resp : TcpMessage> request(msg: TcpMessage, responseCmd: Byte,
                                                   noinline onResponse: (Resp) -> Unit) {
        // Declared before assignment so the callback can remove itself after the first matching
        // response. It listens before the request goes out, so a quick reply is not missed.
        var dc: DataCallback? = null
        dc = addDataCallback {
            // Only the first message that is a Resp and carries responseCmd fires onResponse. If
            // none arrives, the callback stays registered.
            if (it is Resp && it.cmd == responseCmd) {
                onResponse(it)
                removeDataCallback(dc)
            }
        }
        send(msg.encode())
    }

    inline fun <reified Resp : TcpMessage> request(msg: TcpMessage, responseCmd: Byte,
                                                   timeout: Long, noinline onResponse: (Resp?) -> Unit) {
        var dc: DataCallback? = null
        launchx {
            dc = addDataCallback {
                if (it is Resp && it.cmd == responseCmd) {
                    // Cancels the enclosing scope, so the pending delay throws and
                    // onResponse(null) is never reached. With a timeout of 5000 and a reply at 300
                    // ms, onResponse gets the reply once. With no reply, the callback is removed
                    // after 5000 ms and onResponse gets null.
                    cancel()
                    onResponse(it)
                    removeDataCallback(dc)
                }
            }
            // Sent once the listener is in place, so a quick reply is not missed.
            send(msg.encode())
            delay(timeout)
            removeDataCallback(dc)
            onResponse(null)
        }
    }

    fun addDataCallback(callback: DataCallback) {
        synchronized(dataCallbacks) {
            // Adding the same callback twice keeps a single entry.
            if (!dataCallbacks.contains(callback))
                dataCallbacks.add(callback)
        }
    }

    fun removeDataCallback(callback: DataCallback?) {
        // A null callback is ignored, so the request helpers can pass their nullable reference
        // straight through.
        if (callback == null) return
        synchronized(dataCallbacks) {
            if (dataCallbacks.contains(callback))
                if (inResponse)
                    callback.removed = true
                else
                    dataCallbacks.remove(callback)
        }
    }

    inline fun addDataCallback(crossinline action: (msg: TcpMessage) -> Unit): DataCallback {
        val callback = object : DataCallback() {
            override fun onReceive(msg: TcpMessage) {
                action(msg)
            }
        }
        addDataCallback(callback)

        return callback
    }

    abstract class DataCallback {
        /**
         * Set during dispatch; dispatch skips the callback and removeCallbacks drops it
         * afterwards.
         */
        var removed = false

        abstract fun onReceive(msg: TcpMessage)
    }
}
