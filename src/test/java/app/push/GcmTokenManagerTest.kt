/*
 * Checks that a new push token given to the messaging service is reported through the app's
 * Kinesis client. An in-process HTTP server answers user creation; a Ktor send-pipeline
 * interceptor redirects the app's client to it, and an app user is created first. onNewToken then
 * runs on its own thread, and the test reads the first record written to the Kinesis client's
 * storage file, unwraps its server message and checks the token, the app id and the token
 * remembered as last sent.
 */
package app.push

import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.data.user.createdUser
import com.cytadex.gcm.GcmListenerService
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import com.telmezo.cytadex.protocol.users.MVAppId
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
import com.telmezo.cytadex.protocol.users.MVUpdatePushToken
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.io.DataInputStream
import java.io.File
import java.net.InetSocketAddress
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TBaseHelper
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

@RunWith(RobolectricTestRunner::class)
class GcmTokenManagerTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * The cast gives access to the HTTP client, user repository and Kinesis client.
     */
    private val component = app.generatedComponent() as AppComponentImpl

    /** This machine's stand-in for the app server: it creates the user it is asked for. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path is treated as user creation: the body is decoded as a binary Thrift
        // MVCreateUserRequest and answered with createdUser(request).
        createContext("/") { exchange ->
            val request = MVCreateUserRequest()
            TDeserializer(TBinaryProtocol.Factory()).deserialize(request, exchange.requestBody.readBytes())
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(createdUser(request))
            // The length is sent before the body, as HttpExchange requires.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /** A new token given to the messaging service goes to the server for this app, and is kept as sent. */
    @Test
    fun aNewTokenGoesToTheServerForThisApp() {
        // At the State phase each outgoing request's scheme, host and port are rewritten to reach
        // the local server; the path is kept.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // runBlocking waits for the user to exist; !! fails the test if creation returns null.
        runBlocking { component.userRepository.createAppUser("12")!! }
        val service = Robolectric.setupService(GcmListenerService::class.java)
        // Firebase calls onNewToken off the main thread; the user store is read there.
        thread { service.onNewToken("token-7") }.join(10_000)

        // fieldValue is the message's one set field, which must be a push token update.
        val message = awaitStoredMessage().fieldValue as MVUpdatePushToken
        assertEquals("token-7", message.token)
        assertEquals(MVAppId.Transitco, message.appId)
        assertEquals("token-7", TaxiConfigManager.getLastSentToken(app))
    }

    /** The server message the app's Kinesis client stored for sending. */
    private fun awaitStoredMessage(): MVServerMessage {
        // The Kinesis client keeps pending records in a file named "records".
        val file = File(component.kinesisClient.storageDirectory, "records")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms for up to 10 seconds; if the file never appears, opening it below
        // throws.
        while (!file.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // Each record is read as a UTF string, skipped here, then an int length and that many
        // bytes; only the first record is read.
        val record = DataInputStream(file.inputStream()).use { it.readUTF(); ByteArray(it.readInt()).also(it::readFully) }
        // The bytes are a binary Thrift MVKinesisRecord whose data field holds a second
        // binary-encoded MVServerMessage.
        val envelope = MVKinesisRecord().apply { read(TBinaryProtocol(TMemoryInputTransport(record))) }
        return MVServerMessage().apply { read(TBinaryProtocol(TMemoryInputTransport(TBaseHelper.byteBufferToByteArray(envelope.data)))) }
    }
}
