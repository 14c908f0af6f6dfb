/*
 * Packs decimal digit strings into BCD, two digits per byte, and writes ASCII text into fixed-size
 * buffers. The fixed-size variants first fill the buffer with the completion byte, then overwrite
 * it from index 0, so short input leaves fill bytes at the end.
 */
package com.galsabex.vms.ktx

import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import kotlin.math.min

import org.alvonor.kotlinx.arrayCopy

/**
 * The packed bytes, cut to length, go to arrayCopy at index 0, and nothing else writes the buffer,
 * so a null string leaves every byte at the fill value.
 */
fun String?.getBcdBytes(length: Int, completion: Byte = 0) =
    ByteArray(length).apply { if (completion != 0.toByte()) repeat(length) { this[it] = completion } }
        .apply {
            this@getBcdBytes?.let { str ->
                (if (str.length.and(1) != 0) "0$str" else str).run {
                    ByteArrayOutputStream().run {
                        toCharArray().apply {
                            (0 until size step 2).forEach { write(get(it).code-0x30 shl 4 or (get(it + 1).code-0x30)) }
                        }.run { toByteArray() }
                    }.also { arrayCopy(it, 0, this@apply, 0, min(length, it.size)) }
                }
            }
        }

/**
 * Same packing with no size limit, so "12345" yields the three bytes 0x01, 0x23, 0x45.
 */
val String.bcdByteArray:ByteArray get() = run {
    (if (length.and(1) != 0) "0$this" else this).run {
        ByteArrayOutputStream().run {
            toCharArray().apply {
                (0 until size step 2).forEach { write(get(it).code-0x30 shl 4 or (get(it + 1).code-0x30)); }
            }.run { toByteArray() }
        }
    }
}

/**
 * Encodes as ASCII and keeps at most length bytes, with fill handling as in getBcdBytes.
 */
fun String?.getASCIIBytes(length: Int, completion: Byte = 0) =
    ByteArray(length).apply { if (completion != 0.toByte()) repeat(length) { this[it] = completion } }
        .apply {
            this@getASCIIBytes?.let { str ->
                str.toByteArray(Charset.forName("ASCII")).let { bytes ->
                    arrayCopy(bytes, 0, this, 0, min(length, bytes.size))
                }
            }
        }
