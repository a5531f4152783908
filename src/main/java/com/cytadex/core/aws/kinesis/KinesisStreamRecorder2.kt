package com.cytadex.core.aws.kinesis

import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.zip.GZIPOutputStream
import serialization2.ThriftSerializer

class KinesisStreamRecorder2(private val config: KinesisConfig) {

    private suspend fun toByteArray(record: Kinesisable, outputStream: ByteArrayOutputStream): ByteArray? {
        // The buffer is shared across calls; resetting drops the previous record's bytes.
        outputStream.reset()
        val isPartition = record.isPartitioned()

        // if is partitioned, init GZIPOutputStream wrapper
        val stream: OutputStream = if (isPartition) {
            GZIPOutputStream(outputStream)
        } else {
            outputStream
        }

        // write record bytes directly into stream
        record.writeTo(stream)
        stream.flush()

        // for partitioned - make sure to close stream to release its buffer  (also to make sure [ByteArrayOutputStream].toByteArray() will catch all available bytes)
        if (isPartition) {
            // Closing the gzip stream writes its trailer; without it the compressed bytes are
            // truncated.
            stream.close()
        }

        // extracting the raw bytes copies the array one more time here
        val recordBytes = outputStream.toByteArray()
        // Empty output means the record chose not to write, so no wrapper is built.
        if (recordBytes.isEmpty()) {
            // nothing was written to the stream
            return null
        }

        // create wrapper object
        val kinesisRecord = MVKinesisRecord(config.versionName, isPartition, ByteBuffer.wrap(recordBytes))
        // Anonymous configs leave the wrapper without any user token.
        if (!config.isAnonymous) {
            kinesisRecord.userToken = config.userToken ?: ""
        }

        // serialize the wrapper reusing the same outputStream
        return ThriftSerializer.serialize(kinesisRecord, outputStream)
    }
}
