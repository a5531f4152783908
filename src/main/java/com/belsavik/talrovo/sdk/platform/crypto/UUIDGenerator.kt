/*
 * Produces name-based version 5 UUIDs by SHA-1 hashing a namespace UUID's 16 big-endian bytes
 * followed by the UTF-8 name, then stamping version and variant bits into the digest and packing
 * it back into a UUID string; also hands out random UUIDs.
 */
package com.belsavik.talrovo.sdk.platform.crypto

import com.belsavik.talrovo.sdk.error.platform.UUIDError
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter
import com.belsavik.talrovo.sdk.platform.storage.Result
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

class UUIDGenerator : PlatformUUIDGenerator {
    override fun createType5UUID(namespace: String, name: String): Result<String> {
        val messageDigest = try {
            MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            return Result(null, UUIDError.unexpectedError(ExceptionToErrorConverter().convertExceptionToError(e)))
        }

        // A malformed namespace makes fromString throw instead of yielding an error Result.
        val uuid = UUID.fromString(namespace)
        val namespaceBytes = uuid.toBytes()
        messageDigest.update(namespaceBytes)

        val stringBytes = name.toByteArray(Charsets.UTF_8)
        messageDigest.update(stringBytes)

        val hash = messageDigest.digest()

        // Keeps the low nibble and forces the high nibble to 5, so 0xA7 becomes 0x57.
        hash[6] = (hash[6].toInt() and 0x0F or 0x50).toByte() // set version to 5
        // Keeps the low six bits, so 0xC3 becomes 0x83.
        hash[8] = (hash[8].toInt() and 0x3F or 0x80).toByte() // set variant to 0b10

        return Result(createUUIDFromBytes(hash).toString(), null)
    }

    /**
     * Packs only the first 16 of SHA-1's 20 digest bytes, big-endian; masking with 0xff stops
     * negative bytes sign-extending.
     */
    private fun createUUIDFromBytes(data: ByteArray): UUID {
        var mostSigBits: Long = 0
        var leastSigBits: Long = 0
        for (i in 0..7) {
            mostSigBits = mostSigBits shl 8 or (data[i].toLong() and 0xff)
        }
        for (i in 8..15) {
            leastSigBits = leastSigBits shl 8 or (data[i].toLong() and 0xff)
        }
        return UUID(mostSigBits, leastSigBits)
    }

    private fun UUID.toBytes(): ByteArray {
        val result = ByteArray(16)
        val msb = mostSignificantBits
        val lsb = leastSignificantBits
        for (i in 0..7) {
            // Index 0 gets the top byte, matching the order createUUIDFromBytes reads.
            result[i] = (msb shr 8 * (7 - i) and 255L).toByte()
        }
        for (i in 8..15) {
            result[i] = (lsb shr 8 * (15 - i) and 255L).toByte()
        }
        return result
    }

    override fun randomUUID(): String {
        return UUID.randomUUID().toString()
    }
}
