/*
 * Drives KinesisStreamRecorder against a KinesisStandIn server on the loopback address, which the
 * AWS region table for eu-west-1 points at. Each recorder gets a KinesisConfig and a
 * KinesisRecorder that keeps its files in a kinesis-test directory. setInternet gives the active
 * network Robolectric capabilities with or without validation. The tests submit records, then read
 * what the server took on each stream and decode each record as a Thrift MVKinesisRecord envelope
 * to check its version, token, partition flag and payload.
 */
package com.cytadex.core.aws.kinesis

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.analytics.convert.KinesisAnalyticsRecord
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.internal.StaticCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorderConfig
import com.amazonaws.regions.Regions
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.app.reports.requests.LikeReportKinesisRequest
import com.telmezo.cytadex.protocol.Reports4_0.MVLikeReportRequest
import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import java.io.File
import java.io.OutputStream
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TBaseHelper
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class KinesisStreamRecorderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val directory = File(context.filesDir, "kinesis-test")
    /**
     * The KinesisStandIn is created with the test instance, so its server runs and the region
     * table points at it before any test builds a recorder. stopKinesis closes it after each test.
     */
    private val kinesis = KinesisStandIn(context.cacheDir)

    @After
    fun stopKinesis() = kinesis.close()

    /**
     * The anonymous flag decides the token: none when anonymous, "token" otherwise. That token
     * comes back as the envelope's userToken. The storage limit of 1024 * 1024 is 1,048,576 bytes.
     */
    private fun streamRecorder(anonymous: Boolean) = KinesisStreamRecorder(
        context,
        KinesisConfig("1.0", "role", null, if (anonymous) null else "token", "partition", anonymous),
        KinesisRecorder(directory, Regions.EU_WEST_1, StaticCredentialsProvider(AnonymousAWSCredentials()),
            KinesisRecorderConfig().withPartitionKey("partition").withMaxStorageSize(1024 * 1024L)),
    )

    private fun analyticsRecord() = KinesisAnalyticsRecord(AnalyticsFlowKey.TRIP_PLAN).apply {
        addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).build())
    }

    /**
     * The active network always gets the internet capability, and the validated capability only
     * when asked. The first test relies on exactly this difference.
     */
    private fun setInternet(validated: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun recordsWaitInTheStoreUntilAValidatedNetworkLetsThemThrough() = runBlocking {
        val recorder = streamRecorder(anonymous = true)

        setInternet(validated = false)
        // On an unvalidated network, the record is written to the records file in the recorder's
        // directory and nothing reaches AnonymousStream.
        recorder.submitKinesisable(listOf(analyticsRecord()), true)
        assertTrue(File(directory, "records").exists())
        assertTrue(kinesis.records("AnonymousStream").isEmpty())

        setInternet(validated = true)
        // Once the network is validated, even an empty submission sends what was stored: the
        // records file is gone and the server holds one record.
        recorder.submitKinesisable(emptyList(), true)
        assertFalse(File(directory, "records").exists())
        assertEquals(1, kinesis.records("AnonymousStream").size)
    }

    /** A report like, a server message that only a signed-in user's stream carries. */
    private fun likeRequest() = LikeReportKinesisRequest(context).apply { reportId = "report-7" }

    @Test
    fun serverMessagesGoOnlyToTheSignedInUsersStream() = runBlocking {
        setInternet(validated = true)

        // A like report submitted through an anonymous recorder reaches no stream at all, so the
        // server has no stream names.
        streamRecorder(anonymous = true).submitKinesisable(listOf(likeRequest()), true)
        assertTrue(kinesis.streamNames().isEmpty())

        streamRecorder(anonymous = false).submitKinesisable(listOf(likeRequest()), true)
        assertEquals(setOf("SecuredServerStream"), kinesis.streamNames())
        val record = storedRecords("SecuredServerStream").single()
        assertEquals("token", record.userToken)
        assertFalse(record.isPartition)
        // The envelope's data is a Thrift binary MVServerMessage whose set field is the like
        // report, carrying the id that likeRequest assigned.
        val message = MVServerMessage().apply { read(TBinaryProtocol(TMemoryInputTransport(TBaseHelper.byteBufferToByteArray(record.data)))) }
        assertEquals("report-7", (message.fieldValue as MVLikeReportRequest).reportId)
    }

    /** The records the Kinesis stand-in took on [stream], each read as the envelope the recorder wraps it in. */
    private fun storedRecords(stream: String): List<MVKinesisRecord> =
        kinesis.records(stream).map { bytes -> MVKinesisRecord().apply { read(TBinaryProtocol(TMemoryInputTransport(bytes))) } }

    /**
     * A minimal partitioned Kinesisable for the ANALYTICS stream that writes its text as raw
     * bytes.
     */
    private fun partitioned(text: String) = object : Kinesisable {
        override suspend fun writeTo(out: OutputStream) = out.write(text.toByteArray())
        override fun getStream() = KinesisStream.ANALYTICS
        override fun isPartitioned() = true
    }

    /** A Thrift record with nothing to send: it writes no bytes. */
    private val emptyThrift = object : ThriftKinesisable<MVServerMessage>() {
        override suspend fun toThrift(): MVServerMessage? = null
        override fun getStream() = KinesisStream.ANALYTICS
    }

    @Test
    fun partitionedRecordsAreStoredGzippedInTheirEnvelopeAndRecordsThatWriteNothingAreDropped() = runBlocking {
        setInternet(validated = true)

        // Only the partitioned record arrives, so single() fails if the empty Thrift record was
        // sent as well.
        streamRecorder(anonymous = true).submitKinesisable(listOf(emptyThrift, partitioned("trip events")), true)

        // An ANALYTICS record from an anonymous recorder lands on AnonymousStream.
        val record = storedRecords("AnonymousStream").single()
        // versionName is the "1.0" given as the first KinesisConfig argument.
        assertEquals("1.0", record.versionName)
        assertTrue(record.isPartition)
        assertNull(record.userToken)
        // The partitioned payload is gzip-compressed inside the envelope's data, so it is unzipped
        // before being compared with the written text.
        val data = GZIPInputStream(TBaseHelper.byteBufferToByteArray(record.data).inputStream()).use { it.readBytes() }
        assertEquals("trip events", String(data))
    }
}
