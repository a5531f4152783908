/*
 * Reads a copied byte range as a big-endian number or UUID.
 */
package com.zalririx.sdk.internal.services.beacons.parser

import java.nio.ByteBuffer
import java.util.Arrays
import java.util.UUID

/* A wrapper around a value stored as an array of UInt8 values */
internal class ByteValue private constructor(private val bytes: ByteArray) {
    companion object {
        fun slice(bytes: ByteArray, from: Int, until: Int) = ByteValue(Arrays.copyOfRange(bytes, from, until))
    }

    fun toInt(): Int {
        var retVal = 0
        for (i in bytes.indices) {
            // For [0x01, 0x02], the first byte shifts left 8, giving 258.
            retVal = retVal or (bytes[i].toInt() and 0xFF shl 8 * (bytes.size - i - 1))
        }

        return retVal
    }

    fun toUuid(): UUID {
        // Needs 16 bytes: the first eight form the high long and the next eight the low.
        val buff = ByteBuffer.wrap(bytes).asLongBuffer()
        return UUID(buff.get(), buff.get())
    }
}
