package com.galsabex.vms.net.tcp

import com.galsabex.vms.ktx.getBcdBytes
import com.galsabex.vms.ktx.getUBcdString
import org.alvonor.kotlinx.stringPairOf
import org.alvonor.kotlinx.xorx

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Base TCP message.
 */
open class TcpMessage
@JvmOverloads
/**
 * TCP message
 * @param cmd Command of network TCP message
 * @param ip IP address, written as 6 BCD bytes, see the [getBcdBytes] for details
 */
constructor(val cmd: Byte, var ip: String? = null) {

    // When false, the 6-byte ip field is neither written nor read. Both ends of a message type
    // must agree, or every later offset shifts.
    protected open val hasIp = true

    /**
     * Member strings that are appended by the message's toString() method.
     */
    open val memberString: String
        get() = ""

    /**
     * Marshall all members of TcpMessage.
     * @see .unmarshall
     */
    private fun marshall(): ByteArray {
        val baos = ByteArrayOutputStream()
        onMarshall(baos)
        baos.flush()

        val result = baos.toByteArray()
        baos.close()

        return result
    }

    /**
     * Write all bytes of this message to a byte array.
     */
    fun encode(): ByteArray {
        val baos = ByteArrayOutputStream()
        writeTo(baos)
        baos.flush()

        val result = baos.toByteArray()
        baos.close()

        return result
    }

    // Frame layout: HEADER HEADER cmd len(2) [ip, 6 BCD] members checksum END. len counts
    // everything after itself.
    private fun writeTo(os: OutputStream) {
        val dos = DataOutputStream(os)
        writeHeader(dos)

        dos.writeByte(cmd.toInt())

        // Marshall members of message
        val memberBytes = marshall()

        // Starts at 2 for the checksum and END bytes. Example: with ip and 10 member bytes, len =
        // 2 + 6 + 10 = 18.
        var len = 2
        if (hasIp) {
            // Size of ip is 6
            len += 6
        }
        len += memberBytes.size

        // 2 = checksum byte and end byte
        dos.writeShort(len)
        // The checksum covers cmd, len, ip and member bytes, never the header bytes. unmarshall
        // folds the same fields in the same order.
        var checksum = cmd xorx len.toShort()

        if (hasIp) {
            val ipBcdBytes = ip.getBcdBytes(6, 0x00)
            dos.write(ipBcdBytes)
            checksum = checksum xorx ipBcdBytes
        }

        val hasMemberBytes = memberBytes.isNotEmpty()
        if (hasMemberBytes) {
            dos.write(memberBytes)
            checksum = checksum xorx memberBytes
        }

        dos.writeByte(checksum.toInt())
        dos.writeByte(END.toInt())
    }

    /**
     * Write all bytes of header to [DataOutputStream] instance.
     */
    private fun writeHeader(os: DataOutputStream) {
        // Size of header is 2
        for (i in 0..1) {
            os.writeByte(HEADER.toInt())
        }
    }

    /**
     * Read all bytes of variables from [InputStream] instance.
     * @see .marshall
     */
    internal fun unmarshall(input: InputStream) {
        // TcpMessageFactory.decode has already consumed the header and cmd bytes, so the stream
        // starts at the length field.
        val dis = DataInputStream(input)

        var len = dis.readUnsignedShort()
        // 8 = 6 ip bytes + checksum + END. Anything shorter cannot hold the trailing bytes.
        val minLen = if (hasIp) 8 else 2
        if (len < minLen) {
            throw IOException("Invalid message length: $len")
        }
        var checksum = cmd xorx len.toShort()

        if (hasIp) {
            val bytes = ByteArray(6)
            dis.readFully(bytes)
            // A blank ip reads back as null, the same as a message built without one.
            ip = bytes.getUBcdString().trim()
            if (ip!!.isEmpty()) {
                ip = null
            }
            len -= 6

            checksum = checksum xorx bytes
        }

        var memberBytes: ByteArray? = null
        // Give opportunity to resolve the member bytes
        if (len > 2) {
            memberBytes = ByteArray(len - 2)
            dis.readFully(memberBytes)
            onDecode(memberBytes)
        }
        if (memberBytes != null) {
            checksum = checksum xorx memberBytes
        }

        // Reads the checksum byte, then END, which leaves the stream at the next frame's header.
        TcpMessageFactory.check(dis, checksum)
        TcpMessageFactory.check(dis, END)
    }

    /**
     * Marshall member's bytes.
     * @param baos stream to write the member bytes to
     */
    protected open fun onMarshall(baos: ByteArrayOutputStream) {}

    /**
     * Resolve bytes of variables for initialize them.
     * @param data
     */
    protected open fun onDecode(data: ByteArray) {}

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(this::class.java.simpleName)
        sb.append("[")

        val cmdHex = (cmd.toInt() and 0xff).toString(16)
        val cmdText = if (cmdHex.length == 1) "0" + cmdHex else cmdHex
        sb.append(stringPairOf("cmd" to cmdText))

        if (hasIp) {
            sb.append(", ")
            sb.append(stringPairOf("ip" to ip))
        }

        if (memberString.isNotEmpty()) {
            sb.append(", ")
            sb.append(memberString)
        }

        sb.append("]")
        return sb.toString()
    }

    companion object {

        const val HEADER = 0x2D.toByte()
        const val END = 0x0D.toByte()
    }
}
