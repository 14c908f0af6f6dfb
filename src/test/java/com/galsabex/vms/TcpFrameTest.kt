/*
 * Checks the centre protocol codec against frames built by hand. frame() assembles the expected
 * bytes from a command, an optional BCD ip and a body, and the tests compare them with what the
 * message classes encode. The tests then feed several frames through one stream to
 * TcpMessageFactory.decode. Each decode call has to consume exactly one frame, unknown ones
 * included, so that later calls stay aligned. Location blocks are checked for the south sign bit,
 * one-digit degrees, and a message too short to hold a block.
 */
package com.galsabex.vms

import com.galsabex.vms.net.tcp.TcpMessageFactory
import com.galsabex.vms.net.tcp.msg.ByteMessage
import com.galsabex.vms.net.tcp.msg.ConfigResponseMessage
import com.galsabex.vms.net.tcp.msg.EmptyMessage
import com.galsabex.vms.net.tcp.msg.HeartRateMessage
import com.galsabex.vms.net.tcp.msg.LocationMessage
import com.galsabex.vms.net.tcp.msg.LoginMessage
import com.galsabex.vms.net.tcp.msg.LoginResopnseMessage
import com.galsabex.vms.net.tcp.msg.ShortMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat

/** The centre's frames: 2D 2D | cmd | len | ip (6 BCD) | body | chk | 0D. */
@RunWith(RobolectricTestRunner::class)
class TcpFrameTest {
    private val ip = "013800000012"

    /**
     * Packs each pair of digits into one byte read as hex, so "0540" gives 05 40 and "012C" gives
     * 01 2C (300); an odd trailing digit is dropped.
     */
    private fun bcd(digits: String) = ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** len counts ip + body + chk + 0D; chk = XOR of cmd, both len bytes, ip and body. */
    private fun frame(cmd: Int, ip: String?, body: ByteArray): ByteArray {
        // A null ip adds no ip bytes at all, as in the login response frames built below.
        val rest = (ip?.let { bcd(it) } ?: ByteArray(0)) + body
        // The 2 counts chk and the 0D terminator: a ShortMessage with a 6-byte ip and a 2-byte
        // body gives len 10, written as 00 0A.
        val len = rest.size + 2
        var chk = cmd xor (len shr 8) xor (len and 0xFF)
        // Each byte is masked to 0..255 first, so negative Kotlin bytes do not sign-extend into
        // the checksum.
        rest.forEach { chk = chk xor (it.toInt() and 0xFF) }
        return byteArrayOf(0x2D, 0x2D, cmd.toByte(), (len shr 8).toByte(), len.toByte()) + rest +
            byteArrayOf(chk.toByte(), 0x0D)
    }

    @Test
    fun encodesAppFrames() {
        // Username and password are each space-padded to 20 characters, making a 40-byte body.
        val login = ("admin".padEnd(20) + "admin123".padEnd(20)).toByteArray()
        assertArrayEquals(frame(0xA3, "000000000000", login), LoginMessage("admin", "admin123").encode())
        val time = SimpleDateFormat("yyMMddHHmmss").parse("240317182005")!!
        // The heartbeat body is the time as six BCD bytes in yyMMddHHmmss order; parsing in the
        // default zone gives encode the same fields back.
        assertArrayEquals(frame(0xB1, "000000000000", bcd("240317182005")), HeartRateMessage(time).encode())
        assertArrayEquals(frame(0x34, ip, bcd("012C")), ShortMessage(0x34, 300, ip).encode())
        assertArrayEquals(frame(0x70, ip, bcd("05")), ByteMessage(0x70, 5, ip).encode())
    }

    @Test
    fun decodesCentreFramesInOneStream() {
        // date, lat -33°54.000' (bit 7 = south), lng 151°18.000', 2+2 bytes BCD, status, u24 mileage 500
        val block = bcd("240317182005" + "83354000" + "15118000" + "0000" + "0040" + "59" + "0001F4") + ByteArray(12)
        val stream = ByteArrayInputStream(
            frame(0xE3, null, byteArrayOf(1)) + frame(0x99, ip, bcd("AABB")) + frame(0x81, ip, block) +
                frame(0x85, ip, ByteArray(0)) + frame(0xB1, ip, ByteArray(0)) + frame(0xE3, null, byteArrayOf(0))
        )
        assertTrue((TcpMessageFactory.decode(stream) as LoginResopnseMessage).succeed)
        assertEquals(null, TcpMessageFactory.decode(stream)) // unknown command: skipped whole
        val location = TcpMessageFactory.decode(stream) as LocationMessage
        assertEquals(ip, location.ip)
        assertEquals(SimpleDateFormat("yyMMddHHmmss").parse("240317182005"), location.location!!.date)
        // 54.000 minutes is 54/60 = 0.9 of a degree, so 33°54' south becomes -33.9; 18' east gives
        // 151.3.
        assertEquals(-33.9, location.location!!.latLng.latitude, 1e-4)
        assertEquals(151.3, location.location!!.latLng.longitude, 1e-4)
        assertEquals(500, location.location!!.mileages)
        assertEquals(ip, (TcpMessageFactory.decode(stream) as ConfigResponseMessage).ip)
        assertEquals(0xB1.toByte(), (TcpMessageFactory.decode(stream) as EmptyMessage).cmd)
        assertEquals(false, (TcpMessageFactory.decode(stream) as LoginResopnseMessage).succeed)
    }

    @Test
    fun decodesDegreesBelowTenAndLocationsWithoutTheBlock() {
        // lat 5°30.000' south (sign bit on a 00 byte), lng 0°30.000' east
        val block = bcd("240317182005" + "80530000" + "00030000" + "0000" + "0040" + "59" + "0001F4") + ByteArray(12)
        // an 0x80 message may end before the 34-byte block: only the 5 trailing bytes
        val stream = ByteArrayInputStream(frame(0x81, ip, block) + frame(0x80, ip, ByteArray(5)))
        val latLng = (TcpMessageFactory.decode(stream) as LocationMessage).location!!.latLng
        // The 0x80 first byte holds only the south bit, which leaves 05 degrees and 30 minutes:
        // -(5 + 30/60) = -5.5.
        assertEquals(-5.5, latLng.latitude, 1e-4)
        assertEquals(0.5, latLng.longitude, 1e-4)
        val short = TcpMessageFactory.decode(stream) as LocationMessage
        // Too short to hold a block, this message keeps a null location, while its ip is still
        // decoded and shows up in toString.
        assertEquals(null, short.location)
        assertTrue(short.toString().contains(ip))
    }
}
