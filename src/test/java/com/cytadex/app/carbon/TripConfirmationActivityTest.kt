/*
 * Runs the trip confirmation screen under Robolectric and reads back the message it queued for
 * sending. A local JDK HTTP server answers user creation by decoding the Thrift binary request and
 * replying with createdUser of it. signIn points the app's Ktor client at that server through a
 * send-pipeline interceptor and then creates the user, so it must run before the screen opens.
 * awaitStoredMessage waits for the Kinesis client's records file and unwraps the first record into
 * an MVServerMessage. The payload-less case needs no server traffic.
 */
package com.cytadex.app.carbon

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.data.user.createdUser
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationFeedback
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationRequest
import java.io.DataInputStream
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TDeserializer
import org.apache.thrift.TSerializer
import org.apache.thrift.TBaseHelper
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TripConfirmationActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val component = app.generatedComponent() as AppComponentImpl

    /** This machine's stand-in for the app server: it creates the user it is asked for. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 lets the system pick a free port, which signIn reads back through
        // server.address.port. The single context on / handles every path, so whichever endpoint
        // the client targets lands here.
        createContext("/") { exchange ->
            val request = MVCreateUserRequest()
            TDeserializer(TBinaryProtocol.Factory()).deserialize(request, exchange.requestBody.readBytes())
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(createdUser(request))
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The server starts when the test instance is built, so each test method gets its own
        // server; stopServer stops it after the test.
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /** Messages to the server go out on the signed-in user's stream: the user is created first. */
    private fun signIn() {
        // The interceptor rewrites the scheme, host and port of every request on the shared client
        // before it is sent. It stays attached to that client after signIn returns.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        runBlocking { component.userRepository.createAppUser("12")!! }
    }

    private fun open(payload: String?) = Robolectric.buildActivity(TripConfirmationActivity::class.java,
        Intent(app, TripConfirmationActivity::class.java).putExtra("CONFIRMATION_PAYLOAD_PARAM", payload).putExtra("TITLE_PARAM", "How was the ride?"))
        .setup().get()

    /** The server message the app's Kinesis client stored for sending. */
    private fun awaitStoredMessage(): MVServerMessage {
        // The file exists only once the client has persisted the message, so this polls for up to
        // 10 seconds. If the file never appears, opening it below throws.
        val file = File(component.kinesisClient.storageDirectory, "records")
        val deadline = System.currentTimeMillis() + 10_000
        while (!file.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // An entry is a UTF string followed by an int length and that many bytes. Only the first
        // entry is read, and its string is discarded.
        val record = DataInputStream(file.inputStream()).use { it.readUTF(); ByteArray(it.readInt()).also(it::readFully) }
        val envelope = MVKinesisRecord().apply { read(TBinaryProtocol(TMemoryInputTransport(record))) }
        // The record's data field holds another Thrift binary message, copied out of its
        // ByteBuffer before it is decoded.
        return MVServerMessage().apply { read(TBinaryProtocol(TMemoryInputTransport(TBaseHelper.byteBufferToByteArray(envelope.data)))) }
    }

    /**
     * The screen shows the question it was opened with; submit waits for a choice, then the chosen
     * feedback goes out with the confirmation's payload and the screen closes.
     */
    @Test
    fun theChosenFeedbackGoesOutWithThePayload() {
        signIn()
        val activity = open("payload-17")
        val submit = activity.findViewById<Button>(R.id.submit_button)
        assertEquals("How was the ride?", activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.subtitle).visibility)
        assertFalse(submit.isEnabled)

        // Submit stays disabled until an option is picked, so this click must come first; picking
        // bad_item is why the request carries BAD.
        activity.findViewById<View>(R.id.bad_item).performClick()
        submit.performClick()

        assertTrue(activity.isFinishing)
        val request = awaitStoredMessage().fieldValue as MVTripConfirmationRequest
        assertEquals("payload-17", request.ralriNex)
        assertEquals(MVTripConfirmationFeedback.BAD, request.feedback)
    }

    @Test
    fun withoutAPayloadTheScreenCloses() {
        // Without the payload extra the screen is already finishing after setup, with no looper
        // idling and no signed-in user.
        assertTrue(open(null).isFinishing)
    }
}
