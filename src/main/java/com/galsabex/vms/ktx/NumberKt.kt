/*
 * Formats single bytes as two-digit hex text and splits shorts and ints into big-endian byte
 * arrays of two or three bytes.
 */
package com.galsabex.vms.ktx

import kotlin.math.sign

val Byte.uBcdString get() = Integer.toString(toInt() and 0xFF, 16).run{ if(length==1) "0$this" else this }

/**
 * Signed variant: 0x85 gives "-5", because the sign is put in front of the low seven bits.
 */
val Byte.bcdString get() = Integer.toString(toInt().sign * (toInt() and 0x7F), 16).run{ if(length==1) "0$this" else this  }

// non-positive values are stored as magnitude with the sign bit set
val Short.bcdBytes get() = if(this>0) byteArrayOf((toInt() shr 8).toByte(), toByte())
else (-this and 0x7FFF or 0x8000).toShort().run{ byteArrayOf((toInt() shr 8 and 0xFF).toByte(), toByte()) }

val Int.shortByteArray:ByteArray get() = toShort().run{ byteArrayOf((toInt() shr 8 and 0xFF).toByte(), toByte()) }

val Int.threeBytes:ByteArray get() = byteArrayOf((this shr 16 and 0xFF).toByte(), (this shr 8 and 0xFF).toByte(), this.toByte())
