package org.alvonor.kotlinx

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * Reads exactly [length] bytes, waiting for more input as needed. A stream that ends first throws
 * EOFException rather than returning fewer bytes.
 */
@Throws(IOException::class)
fun InputStream.read(length: Int): ByteArray {
    val bytes = ByteArray(length)
    var offset = 0
    while (offset < length) {
        val count = read(bytes, offset, length - offset)
        if (count < 0) {
            throw EOFException("Stream ended after $offset of $length bytes")
        }
        offset += count
    }
    return bytes
}
