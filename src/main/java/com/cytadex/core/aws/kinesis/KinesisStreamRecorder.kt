/*
 * Serializes Kinesisable records into a KinesisRecorder's local store and can then upload
 * everything stored. submitKinesisable drives the work: it hands each record to saveRecord, which
 * resolves the stream name and runs toByteArray on the IO dispatcher. toByteArray writes the
 * record (gzipped when partitioned), wraps the bytes in an MVKinesisRecord and Thrift-serializes
 * the wrapper. A single ByteArrayOutputStream is reused for every record and for both
 * serialization steps, so records are processed one after another. Upload happens only when the
 * caller asks for it and the network check passes.
 */
package com.cytadex.core.aws.kinesis

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import app.util3.BufferPools
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.Logger2
import crash.CrashReporter
import org.apache.thrift.TException
import serialization2.ThriftSerializer

class KinesisStreamRecorder(
        val context: Context,
        val config: KinesisConfig,
        val recorder: KinesisRecorder
) {
    /**
     * Read once per submitKinesisable call and handed down to every saveRecord call.
     */
    private val buffer by BufferPools.byteArrayStreamPool

    /**
     * Returns the serialized wrapper, or null when the record writes no bytes. recordBytes is a
     * copy, so reusing outputStream for the wrapper does not disturb the payload.
     */
    private suspend fun toByteArray(record: Kinesisable, outputStream: ByteArrayOutputStream): ByteArray? {
        // Clears bytes left over from the previous record, since the buffer is shared.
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
            stream.close()
        }

        // extracting the raw bytes copies the array one more time here
        val recordBytes = outputStream.toByteArray()
        // A gzip stream always writes its header and trailer, so only non-partitioned records that
        // write nothing reach this branch.
        if (recordBytes.isEmpty()) {
            // nothing was written to the stream
            return null
        }

        // create wrapper object
        val kinesisRecord = MVKinesisRecord(config.versionName, isPartition, ByteBuffer.wrap(recordBytes))
        // Anonymous configs leave userToken unset; non-anonymous configs with no token send an
        // empty string.
        if (!config.isAnonymous) {
            kinesisRecord.userToken = config.userToken ?: ""
        }

        // serialize the wrapper reusing the same outputStream
        return ThriftSerializer.serialize(kinesisRecord, outputStream)
    }

    /**
     * @param kinesisable   The object needed to be stored as a single record
     */
    private suspend fun saveRecord(kinesisable: Kinesisable, buffer: ByteArrayOutputStream) {
        try {
            // A null name, as with MESSAGE on an anonymous config, skips the record without
            // logging.
            val streamName = kinesisable.getStream().buildStreamName(config.streamEnvironment, config.isAnonymous)
            if (streamName != null) {
                withContext(Dispatchers.IO) {
                    toByteArray(kinesisable, buffer)
                }?.let {
                    Logger2.logDebug("KinesisStreamRecorder", "saving into stream $streamName, partition key ${recorder.kinesisRecorderConfig.partitionKey}, ${it.size} bytes.")
                    recorder.saveRecord(it, streamName)
                }
            }
        } catch (e: IOException) {
            Logger2.logError("KinesisStreamRecorder", e, "Failed to save kinesisable record")
            CrashReporter.get().report(KinesisSaveRecordException("Failed to save kinesisable record", e))
        } catch (e: TException) {
            Logger2.logError("KinesisStreamRecorder", e, "Failed to save kinesisable record")
            CrashReporter.get().report(KinesisSaveRecordException("Failed to save kinesisable record", e))
        }
    }

    /**
     * Saves every record first. If submitAllRecords is set, it uploads only when the network check
     * passes; an early return leaves the records stored locally.
     */
    suspend fun submitKinesisable(
            kinesisables: Collection<Kinesisable>,
            submitAllRecords: Boolean
    ) {
        try {
            val buffer = buffer
            for (kinesisable in kinesisables) {
                saveRecord(kinesisable, buffer)
            }
            if (submitAllRecords) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    val currentNetwork = connectivityManager.activeNetwork
                    if (currentNetwork != null) {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork)
                        // Both INTERNET and VALIDATED are required, so a network without confirmed
                        // internet access skips the upload.
                        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                            return
                        }
                    } else {
                        return
                    }
                }
                Logger2.logDebug("KinesisStreamRecorder", "submitting all records")
                recorder.submitAllRecords()
                Logger2.logDebug("KinesisStreamRecorder", "submitted!")
            }
        } catch (e: Exception) {
            Logger2.logError("KinesisStreamRecorder", e, "Error submitting records")
            CrashReporter.get().report(KinesisException(e))
        }
    }
}
