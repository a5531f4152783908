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
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A server message, which only a signed-in user's stream carries. */
private class ServerMessage : Kinesisable {
    override suspend fun writeTo(out: OutputStream) = out.write(byteArrayOf(1, 2, 3))
    override fun getStream() = KinesisStream.MESSAGE
}

@RunWith(RobolectricTestRunner::class)
class KinesisStreamRecorderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val directory = File(context.filesDir, "kinesis-test")

    private fun streamRecorder(anonymous: Boolean) = KinesisStreamRecorder(
        context,
        KinesisConfig("1.0", "role", null, if (anonymous) null else "token", "partition", anonymous),
        KinesisRecorder(directory, Regions.EU_WEST_1, StaticCredentialsProvider(AnonymousAWSCredentials()),
            KinesisRecorderConfig().withPartitionKey("partition").withMaxStorageSize(1024 * 1024L)),
    )

    private fun analyticsRecord() = KinesisAnalyticsRecord(AnalyticsFlowKey.TRIP_PLAN).apply {
        addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).build())
    }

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
        recorder.submitKinesisable(listOf(analyticsRecord()), true)
        assertTrue(File(directory, "records").exists())
        assertFalse(File(directory, "streams/AnonymousStream").exists())

        setInternet(validated = true)
        recorder.submitKinesisable(emptyList(), true)
        assertFalse(File(directory, "records").exists())
        assertTrue(File(directory, "streams/AnonymousStream").length() > 0)
    }

    @Test
    fun serverMessagesGoOnlyToTheSignedInUsersStream() = runBlocking {
        setInternet(validated = true)

        streamRecorder(anonymous = true).submitKinesisable(listOf(ServerMessage()), true)
        assertFalse(File(directory, "streams").exists())

        streamRecorder(anonymous = false).submitKinesisable(listOf(ServerMessage()), true)
        assertEquals(listOf("SecuredServerStream"), File(directory, "streams").list()!!.toList())
    }
}
