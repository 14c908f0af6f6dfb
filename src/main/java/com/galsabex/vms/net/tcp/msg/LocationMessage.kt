/*
 * Decodes location reports made of an optional 34-byte location block followed by length-prefixed
 * extras. onDecode parses the block when there is room for it, then passes the remaining bytes to
 * parseExtras. parseExtras builds each extra by reflection through Extra.newInstance, which looks
 * up a registry of 16-bit ids. For LOCATION_NORMAL, the last 5 bytes are kept out of the extras,
 * and the first of them becomes the low byte of the mileage.
 */
package com.galsabex.vms.net.tcp.msg

import android.util.SparseArray
import com.galsabex.vms.ktx.get3ByteInt
import com.galsabex.vms.ktx.getUBcdString
import com.galsabex.vms.net.tcp.TcpMessage
import com.galsabex.vms.net.tcp.TcpProtocols
import com.galsabex.vms.net.tcp.bean.LatLng
import com.galsabex.vms.net.tcp.bean.Location
import com.galsabex.vms.net.tcp.bean.LocationStatus
import com.galsabex.vms.net.tcp.bean.VehicleStatus
import com.galsabex.vms.util.TcpDecoder
import java.io.DataInputStream
import java.util.Arrays
import kotlin.reflect.KClass
import org.alvonor.kotlinx.loge
import org.alvonor.kotlinx.read
import org.alvonor.kotlinx.stringPairOf

class LocationMessage private constructor(cmd: Byte): TcpMessage(cmd) {

    companion object {
        /**
         * Reads a date, latitude at +6, longitude at +10, BCD speed and direction, status at +18
         * and a 3-byte mileage at +19. A non-numeric BCD field throws NumberFormatException.
         */
        private fun parseLocation(data: ByteArray, offset: Int = 0): Location {
            var dis = DataInputStream(data.inputStream())
            if (offset > 0) {
                dis.skip(offset.toLong())
            }
            val date = TcpDecoder.parseDate(data, offset)
            val lat = TcpDecoder.parseLatLng(data, offset + 6)
            val lng = TcpDecoder.parseLatLng(data, offset + 10)
            val speed = data.getUBcdString(offset + 14, 2).toShort()
            val direction = data.getUBcdString(offset + 16, 2).toShort()
            val status = data[offset + 18]
            val mileages = data.get3ByteInt(offset + 19)
            // Together with the skip of offset, the stream now sits at offset + 22: the 4-byte
            // vehicle status is followed by the 8-byte GPS status, which ends at +34.
            dis.skip(22)
            val vehicleStatus = dis.readInt()
            val gpsStatus = dis.readLong()
            dis.close()
            return Location(date, LatLng(lat, lng), speed, direction, LocationStatus(status),
                    mileages, VehicleStatus(vehicleStatus), gpsStatus)
        }

        /**
         * Returns only extras whose id is registered. Unknown ids are skipped by their length, and
         * the first invalid length ends the walk but keeps the extras already read.
         */
        fun parseExtras(data: ByteArray,
                        offset: Int = 0,
                        savedBytes: Int = 0) : ArrayList<Extra> {
            var dis = DataInputStream(data.inputStream())
            if (offset != 0) {
                dis.skip(offset.toLong())
            }
            var i = offset
            // The savedBytes trailing bytes are excluded so they are never read as an extra.
            val length = data.size - savedBytes
            val extras: ArrayList<Extra> = arrayListOf()
            // Each extra: 2-byte length (including the id), 2-byte id, payload
            while (i < length) {
                val extLength = dis.readShort()
                // The length field is signed, so values of 0x8000 and above read as negative and
                // fail the first test. The second test rejects an extra that would run past the
                // end: for example, i = 34, extLength = 20 and length = 50 give 56 > 50.
                if (extLength < 2 || i + 2 + extLength > length) {
                    loge(this, "Invalid extra length: $extLength")
                    break
                }
                // i mirrors the stream position: 2 for the length field, then extLength for the id
                // and payload. For example, i = 34 with extLength 6 ends at 42.
                i += 2
                val cmd = dis.readShort()
                val extra = Extra.newInstance(cmd)
                if (extra == null) {
                    loge(this, "No such extra: ${(cmd.toInt() and 0xFFFF).toString(16)}")
                    dis.skip(extLength - 2L)
                } else {
                    extras.add(extra)
                    extra.onDecode(dis.read(extLength - 2))
                }
                i += extLength
            }
            dis.close()
            return extras
        }
    }


    // Null when the data is too short to hold the 34-byte location block.
    var location: Location? = null
    // Trailing bytes after the extras; the first one is the low byte of the mileage
    private val savedBytes = if (cmd == TcpProtocols.LOCATION_NORMAL) 5 else 0
    private val extras = arrayListOf<Extra>()


    override val memberString get() = stringPairOf("location" to location, "extras: " to extras.joinToString())

    /**
     * For data under 34 bytes, extras start at 0 and location keeps its previous value, which is
     * null until a block has been parsed.
     */
    override fun onDecode(data: ByteArray) {
        val length = data.size
        val skip = if (length >= 34) {
            location = parseLocation(data)
            34
        } else 0
        extras.clear()

        parseExtras(data, skip, savedBytes).takeIf { it.isNotEmpty() }?.forEach {
            extras.add(it)
        }

        // data must hold at least savedBytes bytes for this index. The shift makes room for the
        // saved byte as the new low byte, so mileage 0x0102 with a saved byte of 0x03 becomes
        // 0x010203.
        if (savedBytes != 0) {
            val save = data[length - savedBytes]
            location?.run { mileages = (mileages shl 8) or (save.toInt() and 0xFF) }
        }
    }

    /**
     * Holds one extra's 16-bit id and raw payload. The subclasses below add nothing, so they
     * differ only in the class name that toString prints.
     */
    open class Extra constructor(private val cmd: Short) {

        companion object {

            /**
             * Keys are the Short ids widened to Int, so 0xFFC1 is stored as a negative key.
             * newInstance widens the same way, so lookups still match.
             */
            private val classes = SparseArray<Class<*>>()

            private fun cacheClasses(cmd: Short, cls: KClass<*>) {
                synchronized(classes) {
                    classes.put(cmd.toInt(), cls.java)
                }
            }

            init {
                cacheClasses(0xFFC1.toShort(), ExtraIcCard::class)
                cacheClasses(0xFF89.toShort(), ExtraIcCID::class)
                cacheClasses(0x89.toShort(), ExtraIcCID::class)
                cacheClasses(0x1.toShort(), ExtraOilConsumption::class)
                cacheClasses(0x4.toShort(), ExtraOilConsumption::class)
                cacheClasses(0x23.toShort(), ExtraUltrasound::class)
                cacheClasses(0x88.toShort(), ExtraMileage::class)
            }

            internal fun newInstance(cmd: Short): Extra? {
                val cls = synchronized(classes) {
                    classes[cmd.toInt()]
                }
                if (cls == null) {
                    val bytes = byteArrayOf((cmd.toInt() shr 8 and 0xFF).toByte(), cmd.toByte())
                    loge(this, "No such extra data: ${with(bytes[0].toInt() and 0xFF) {
                        toString(16).run { if (length == 1) "0$this" else this }}}${with(bytes[1].toInt() and 0xFF) {
                        toString(16).run { if (length == 1) "0$this" else this } }}")
                    return null
                }
                // Every registered class needs a constructor taking a single Short; isAccessible
                // lets it be called whatever its visibility.
                val ctr = (cls.getDeclaredConstructor(Short::class.java))
                ctr.isAccessible = true
                return ctr.newInstance(cmd) as Extra
            }
        }

        private var data: ByteArray? = null

        protected open fun getMemberString() = stringPairOf("data" to Arrays.toString(data))

        internal open fun onDecode(data: ByteArray) {
            this.data = data
        }

        open override fun toString(): String {
            // Masking to 16 bits prints 0xFFC1 as ffc1 rather than as a negative number.
            return "${this::class.java.simpleName}:[${stringPairOf("cmd" to (cmd.toInt() and 0xFFFF).toString(16))}, ${getMemberString()}]"
        }
    }



    class ExtraIcCard constructor(cmd: Short): Extra(cmd)

    class ExtraIcCID constructor(cmd: Short): Extra(cmd)

    class ExtraOilConsumption constructor(cmd: Short): Extra(cmd)

    class ExtraUltrasound constructor(cmd: Short): Extra(cmd)

    class ExtraMileage constructor(cmd: Short): Extra(cmd)
}
