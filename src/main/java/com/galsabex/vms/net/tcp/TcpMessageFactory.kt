package com.galsabex.vms.net.tcp

import android.util.SparseArray

import com.galsabex.vms.net.tcp.TcpMessage.Companion.HEADER
import com.galsabex.vms.net.tcp.msg.BlindMessage
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage
import com.galsabex.vms.net.tcp.msg.EmptyMessage
import com.galsabex.vms.net.tcp.msg.LocationMessage
import com.galsabex.vms.net.tcp.msg.LoginResopnseMessage
import com.galsabex.vms.net.tcp.msg.SignTimeMessage

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

import kotlin.reflect.KClass

import org.alvonor.kotlinx.equals
import org.alvonor.kotlinx.loge
import org.alvonor.kotlinx.read

object TcpMessageFactory {

    /**
     * Commands whose class is built through its (Byte) constructor, so it can keep cmd. One class
     * serves several commands here: EmptyMessage for CENTER_CONFIRM and RSP_HEART_RATE,
     * LocationMessage for LOCATION_NORMAL and LOCATION_NAME. Every other registered class needs a
     * no-arg constructor.
     */
    private val needParams = byteArrayOf(
        TcpProtocols.CENTER_CONFIRM, TcpProtocols.LOCATION_NORMAL, TcpProtocols.LOCATION_NAME, TcpProtocols.RSP_HEART_RATE
    )

    /**
     * Keys are the signed byte values, so 0x80 is stored as -128. put and get both use
     * cmd.toInt(), which keeps them consistent.
     */
    private val msgClasses = SparseArray<Class<*>>()

    init {
        cacheClass(TcpProtocols.CENTER_CONFIRM, EmptyMessage::class)
        cacheClass(TcpProtocols.LOCATION_NORMAL, LocationMessage::class)
        cacheClass(TcpProtocols.LOCATION_NAME, LocationMessage::class)
        cacheClass(TcpProtocols.RSP_TERMINAL_CONFIRM, ConfigResponseMessage::class)
        cacheClass(TcpProtocols.LOCATION_BLIND, BlindMessage::class)
        cacheClass(TcpProtocols.SIGN_TIME, SignTimeMessage::class)
        cacheClass(TcpProtocols.RSP_HEART_RATE, EmptyMessage::class)
        cacheClass(TcpProtocols.RSP_LOGIN, LoginResopnseMessage::class)
    }

    private fun cacheClass(cmd: Byte, cls: KClass<*>) {
        synchronized(msgClasses) {
            msgClasses.put(cmd.toInt(), cls.java)
        }
    }

    private fun newMessage(cmd: Byte): TcpMessage? {
        var msg: TcpMessage? = null

        val cls = synchronized(msgClasses) {
            msgClasses.get(cmd.toInt())
        }
        if (cls != null) {
            if (needParams.contains(cmd)) {
                msg = newMessageWithParam(cls, cmd)
            } else {
                // isAccessible lets a private no-arg constructor be used.
                msg = cls.getDeclaredConstructor().apply { isAccessible = true }
                        .newInstance() as TcpMessage
            }
        } else {
            val cmdHex = (cmd.toInt() and 0xff).toString(16)
            val cmdText = if (cmdHex.length == 1) "0" + cmdHex else cmdHex
            loge("No such message by $cmdText")
        }
        return msg
    }

    private fun newMessageWithParam(cls: Class<*>, cmd: Byte): TcpMessage {
        val constructor = cls.getDeclaredConstructor(Byte::class.javaPrimitiveType)
        constructor.setAccessible(true)
        return constructor.newInstance(cmd) as TcpMessage
    }

    /**
     * Decode bytes of the stream to [TcpMessage] object.
     * @param input Input stream of message bytes
     * @param end   Invoked when the stream reaches its end or reading a checked byte fails
     * @return the decoded message, or <code>null</code> if the header is wrong, the stream
     *         has ended or the command is unknown (its bytes are skipped then)
     */
    fun decode(input: InputStream, end: (() -> Unit)? = null): TcpMessage? {
        if (!checkHeader(input, end)) {
            return null
        }

        // After toByte, end of stream (-1) and a real 0xFF command byte compare the same, so both
        // end decoding.
        val cmd = input.read().toByte()
        if (equals(cmd, -1)) {
            end?.invoke()
            return null
        }

        val msg = newMessage(cmd)
        if (msg != null) {
            msg.unmarshall(input)
        } else {
            val dis = DataInputStream(input)
            // len counts the ip, members, checksum and END, so skipping exactly len bytes leaves
            // the stream at the next header.
            val len = dis.readUnsignedShort()
            loge("No this message, skip $len bytes.")
            val skippedBytes = ByteArray(len).also { dis.readFully(it) }
            loge("Skipped bytes: ${skippedBytes.run {
                StringBuilder().apply {
                    forEach {
                        var hex = (it.toInt() and 0xFF).toString(16)
                        if (hex.length == 1) hex = "0$hex"
                        append(hex)
                        append(", ")
                    }

                    if (this.length > 2) {
                        this.setLength(this.length - 2)
                    }
                }.toString()
            }}")
        }

        return msg
    }

    /**
     * Reads the two header bytes; returns <code>false</code> if the header is wrong.
     * @param input
     * @return
     */
    private fun checkHeader(input: InputStream, end: (() -> Unit)? = null): Boolean {
        // Short-circuits: a wrong first byte is consumed and the second byte is not read.
        return check(input, HEADER, end) && check(input, HEADER, end)
    }

    /**
     * Reads one byte with [InputStream.read] and checks whether it equals [which].
     * [end] is invoked when the stream has ended or reading fails.
     * @param input
     * @param which
     * @return
     */
    internal fun check(input: InputStream, which: Byte, end: (() -> Unit)? = null): Boolean {
        var ok = false

        try {
            val readByte = input.read().toByte()
            if (equals(readByte, -1)) {
                end?.invoke()
                return false
            }

            ok = readByte == which
        } catch (e: IOException) {
            end?.invoke()
        }

        return ok
    }

}
