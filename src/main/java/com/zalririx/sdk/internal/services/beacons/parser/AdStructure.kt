/*
 * Reads one Bluetooth advertising data structure at a given offset: a length byte that counts the
 * type byte plus the data, then the type byte, then the data.
 */
package com.zalririx.sdk.internal.services.beacons.parser

internal class AdStructure {
    var dataEnd: Int = 0
        private set
    var length: Int = 0
        private set
    var type: Byte = 0
        private set
    var dataStart: Int = 0
        private set

    companion object {
        fun parse(bytes: ByteArray, startAt: Int): AdStructure? {
            // One advertising data structure: a length byte, a type byte, then the data

            if (bytes.size < startAt + 2) return null

            val dataLength = bytes[startAt].toInt()
            val dataType = bytes[startAt + 1]
            // Returns null for a zero or negative length, or when no byte follows the type. The
            // length byte is signed, so values from 128 up count as negative.
            return if (dataLength <= 0 || startAt + 2 >= bytes.size) null else {
                AdStructure().also {
                    it.dataEnd = startAt + dataLength
                    if (it.dataEnd >= bytes.size) {
                        it.dataEnd = bytes.size - 1
                    }
                    it.type = dataType
                    it.length = dataLength
                    it.dataStart = startAt + 2
                }
            }
        }
    }
}
