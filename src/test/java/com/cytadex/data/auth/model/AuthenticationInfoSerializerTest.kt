/*
 * Writes an AuthenticationInfo through its serializer into memory, checks the leading bytes by
 * hand, and reads the bytes back to an equal value.
 */
package com.cytadex.data.auth.model

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.DataInputReader
import serialization.DataOutputWriter

class AuthenticationInfoSerializerTest {

    @Test
    fun storedAuthenticationInfoReadsBackWithBothTokensVersioned() {
        val info = AuthenticationInfo(AuthenticationToken(1L, 2L, "refresh"), AuthenticationToken(3L, 4L, "access"))

        val bytes = ByteArrayOutputStream().also { AuthenticationInfo.SERIALIZER.write(info, DataOutputWriter(it)) }.toByteArray()

        // The info's version, then each token as its version followed by its fields.
        DataInputStream(ByteArrayInputStream(bytes)).run {
            // The two zero ints are the versions of the info and of the first token. The long 1
            // after them is the refresh token's first field, so the refresh token is written
            // before the access token.
            assertEquals(0, readInt())
            assertEquals(0, readInt())
            assertEquals(1L, readLong())
        }
        assertEquals(info, AuthenticationInfo.SERIALIZER.read(DataInputReader(ByteArrayInputStream(bytes))))
    }
}
