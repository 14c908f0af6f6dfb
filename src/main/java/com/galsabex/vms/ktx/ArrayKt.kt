/*
 * Renders byte ranges as hex digit text, two characters per byte, and assembles one integer from
 * three consecutive bytes.
 */
package com.galsabex.vms.ktx

import kotlin.math.sign
import org.alvonor.kotlinx.shlx

/**
 * Reads length bytes starting at offset, and only the first byte is signed: 0x85, 0x30 gives
 * "-530", while later bytes are always two unsigned digits.
 */
@JvmOverloads
fun ByteArray.getBcdString(offset: Int = 0, length: Int = this.size) =
    with(length + offset) {
        StringBuilder().apply {
            this@getBcdString[offset].run { Integer.toString(toInt().sign * (toInt() and 0x7f), 16) }
                .run { append(if (this.length == 1) "0$this" else this) }
            (offset + 1 until this@with).forEach { n ->
                this@getBcdString[n].run { Integer.toString(toInt() and 0xff, 16) }
                    .run { if (this.length == 1) "0$this" else this }
                    .let { append(it) }
            }
        }.toString()
    }

/**
 * Same layout with every byte unsigned, so 0x85, 0x30 gives "8530".
 */
@JvmOverloads
fun ByteArray.getUBcdString(offset: Int = 0, length: Int = this.size) =
    with(length + offset) {
        StringBuilder().apply {
            this@getUBcdString[offset].run { Integer.toString(toInt() and 0xFF, 16) }
                .run { append(if (this.length == 1) "0$this" else this) }
            (offset + 1 until this@with).forEach { n ->
                this@getUBcdString[n].run { Integer.toString(toInt() and 0xFF, 16) }
                    .run { if (this.length == 1) "0$this" else this }
                    .let { append(it) }
            }
        }.toString()
    }

/**
 * The bytes at offset and offset+1 go through shlx with 16 and 8, the third is masked to 0..255,
 * and all three are ORed.
 */
fun ByteArray.get3ByteInt(offset: Int = 0) =
    shlx(this[offset], 16) or shlx(this[offset+1], 8) or (this[offset+2].toInt() and 0xff)

/**
 * Null gives an empty string, and bytes 0x0A, 0xFF give "0a, ff".
 */
val ByteArray?.hexString: String get() = if(this==null) "" else buildString{
    this@hexString.forEach{ val hex = Integer.toString(it.toInt() and 0xFF, 16); append(if(hex.length==1) "0$hex" else hex).append(", ") }
    // Drops the trailing separator, so an empty array stays empty.
    if(length>2) setLength(length-2)
}
