/*
 * Packs a date's yyMMddHHmmss digits into six BCD bytes, two per byte.
 */
package com.galsabex.vms.ktx

import java.util.Date
import org.alvonor.kotlinx.getFormatString

val Date?.bcdByteArray:ByteArray get() = getFormatString("yyMMddHHmmss").getBcdBytes(6)
