package org.alvonor.kotlinx

import kotlin.experimental.xor

/**
 * Compares in byte width, so equals(b, -1) and equals(b, 0xFF) both hold for the byte 0xFF.
 */
fun equals(b: Byte, i: Int): Boolean = b == i.toByte()

fun notEquals(b: Byte, i: Int): Boolean = !equals(b, i)

/**
 * An unsigned shift: the byte is read as 0-255, so 0x80.toByte() shr 7 gives 1, not -1.
 */
infix fun Byte.shr(bitCount: Int): Byte = ((toInt() and 0xFF) ushr bitCount).toByte()

/**
 * The byte is read unsigned before shifting, so shlx(0x80.toByte(), 8) gives 0x8000.
 */
fun shlx(b: Byte, bitCount: Int): Int = (b.toInt() and 0xFF) shl bitCount

/**
 * Folds both bytes of [s], high then low, into the receiver.
 */
infix fun Byte.xorx(s: Short): Byte = this xor (s.toInt() shr 8).toByte() xor s.toByte()

/**
 * Folds every byte of [bytes] into the receiver; an empty array leaves it as it is.
 */
infix fun Byte.xorx(bytes: ByteArray): Byte = bytes.fold(this) { acc, b -> acc xor b }

fun arrayCopy(src: ByteArray, srcPos: Int, dest: ByteArray, destPos: Int, length: Int) =
    System.arraycopy(src, srcPos, dest, destPos, length)
