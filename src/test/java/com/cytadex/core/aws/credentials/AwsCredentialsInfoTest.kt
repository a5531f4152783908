/*
 * Writes an AwsCredentialsInfo through its SERIALIZER into a byte array, reads it back through the
 * same SERIALIZER, and expects an equal object.
 */
package com.cytadex.core.aws.credentials

import com.cytadex.core.model.time.UtcTime
import org.junit.Assert.assertEquals
import org.junit.Test
import serialization.DataInputReader
import serialization.DataOutputWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The stored AWS credentials written and read back through their own coder. */
class AwsCredentialsInfoTest {

    @Test
    fun credentialsReadBackTheirKeysTokenAndExpiry() {
        val info = AwsCredentialsInfo("AKIA-1", "secret-2", "token-3", UtcTime(1_765_000_000_000L))
        val bytes = ByteArrayOutputStream()
        // DataOutputWriter and DataInputReader wrap in-memory byte streams, so the whole round
        // trip stays in memory.
        AwsCredentialsInfo.SERIALIZER.write(info, DataOutputWriter(bytes))

        val read = AwsCredentialsInfo.SERIALIZER.read(DataInputReader(ByteArrayInputStream(bytes.toByteArray())))

        assertEquals(info, read)
    }
}
