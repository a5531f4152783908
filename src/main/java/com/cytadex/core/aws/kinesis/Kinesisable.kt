/*
 * Records write their own bytes, choose their stream, and are uncompressed by default.
 */
package com.cytadex.core.aws.kinesis

import java.io.IOException
import java.io.OutputStream

interface Kinesisable {
    @Throws(IOException::class)
    suspend fun writeTo(out: OutputStream)

    fun getStream(): KinesisStream

    fun isPartitioned(): Boolean = false
}
