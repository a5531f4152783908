/*
 * Checks that, once a user is created, a screen's analytics record lands in a stream whose name
 * ends in SecuredAnalyticsStream and carries the created user's token. A local HttpServer reads
 * every request as a create-user request and answers with createdUser's reply, the component's
 * HTTP client is rerouted to it, and DeviceNetwork.validate is called on the application. The test
 * then creates the user, runs FavoritesScreen through setup, pause and stop, and polls the kinesis
 * object, built on the cache directory, for the first record in that stream.
 */
package com.cytadex.app

import android.os.Looper
import com.cytadex.core.aws.kinesis.KinesisStandIn
import com.cytadex.data.user.createdUser
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TDeserializer
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.DeviceNetwork

@RunWith(RobolectricTestRunner::class)
class AppComponentUserKinesisTest {

    /** This machine's stand-in for the app server: it creates the user it is asked for. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path is answered as a create-user call, so only that request type can be served.
        createContext("/") { exchange ->
            val request = MVCreateUserRequest()
            TDeserializer(TBinaryProtocol.Factory()).deserialize(request, exchange.requestBody.readBytes())
            // createdUser builds the reply from the decoded request.
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(createdUser(request))
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Built on the application's cache directory when the test instance is created, and closed
     * with the server after the test.
     */
    private val kinesis = KinesisStandIn(RuntimeEnvironment.getApplication().cacheDir)

    @After
    fun stopServer() {
        server.stop(0)
        kinesis.close()
    }

    @Test
    fun aScreenRecordReachesTheSecuredAnalyticsStreamKeyedByTheCreatedUser() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        val component = app.generatedComponent() as AppComponentImpl
        // The app's requests go to the backend hosts; here they reach the local server.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        DeviceNetwork.validate(app)

        // !! fails the test at once if no user comes back.
        val user = runBlocking { component.userRepository.createAppUser("12")!! }
        // Pausing and stopping the screen ends its flow; the looper is then idled so posted work
        // runs.
        Robolectric.buildActivity(FavoritesScreen::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idle()

        val record = awaitSecuredRecord()
        assertEquals("user-1", user.userId)
        // The record's token must equal the token of the user just created, tying the stream to
        // that user.
        assertEquals(user.userToken, record.userToken)
    }

    /** Waits for the first record in the signed-in user's analytics stream, read as its envelope. */
    private fun awaitSecuredRecord(): MVKinesisRecord {
        // A ten-second deadline, checked every 50 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // The stream is found by name suffix; the first record of the first matching stream is
            // decoded as an MVKinesisRecord with the binary protocol.
            kinesis.streamNames().firstOrNull { it.endsWith("SecuredAnalyticsStream") }?.let { stream ->
                return MVKinesisRecord().apply { read(TBinaryProtocol(TMemoryInputTransport(kinesis.records(stream).first()))) }
            }
            Thread.sleep(50)
        }
        // The message lists the streams that do exist, showing where records went instead.
        throw AssertionError("no record reached the signed-in user's stream: ${kinesis.streamNames()}")
    }
}
