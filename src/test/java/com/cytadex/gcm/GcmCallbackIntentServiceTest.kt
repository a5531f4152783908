/*
 * Runs the trip-confirmation answer end to end. A local HTTP server answers binary Thrift
 * user-creation requests, the app's Ktor client is rerouted to it, a user is created, and a
 * notification with a trip-confirmation payload is published. The callback service is then handed
 * the intent its action button would send. The test checks that the notification is gone and reads
 * the message the Kinesis client stored in its records file, unwrapping the MVKinesisRecord
 * envelope to the MVServerMessage inside.
 */
package com.cytadex.gcm

import android.app.NotificationManager
import android.content.Intent
import com.cytadex.CytadexNotificationChannel
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.data.user.createdUser
import com.cytadex.gcm.notification.GcmNotification
import com.cytadex.gcm.payload.TripConfirmationNotificationPayload
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.kinesis.MVKinesisRecord
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationFeedback
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationRequest
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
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
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import publish.PublishCallable

@RunWith(RobolectricTestRunner::class)
class GcmCallbackIntentServiceTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * The cast gives access to httpClient, userRepository and kinesisClient.
     */
    private val component = app.generatedComponent() as AppComponentImpl

    /** This machine's stand-in for the app server: it creates the user it is asked for. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 lets the system pick a free port, which the test later reads from
        // server.address.port. The server starts when the test class is built and stops after the
        // test.
        createContext("/") { exchange ->
            val request = MVCreateUserRequest()
            // The request body is binary-protocol Thrift. The reply is built from that request by
            // createdUser and serialized the same way.
            TDeserializer(TBinaryProtocol.Factory()).deserialize(request, exchange.requestBody.readBytes())
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(createdUser(request))
            // The declared length is the exact body size, so the client reads the whole reply.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * The trip confirmation's "good" button, pressed on the posted notification, sends that answer
     * with the confirmation's payload and takes the notification away.
     */
    @Test
    fun answerButtonSendsTheFeedbackAndClearsTheNotification() {
        // An interceptor in the State phase rewrites each outgoing request to plain HTTP on the
        // local server, whatever host the app would use.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        // The !! fails the test if createAppUser returns null.
        runBlocking { component.userRepository.createAppUser("12")!! }
        val push = GcmNotification("How was the ride?", null, null, null, 1L,
            TripConfirmationNotificationPayload("8", null, null, "payload-8"), 6, CytadexNotificationChannel.GENERAL)
        val notifications = app.getSystemService(NotificationManager::class.java)
        PublishCallable(app, push).call()
        // The published notification sits under id 6 with three action buttons.
        assertEquals(3, Shadows.shadowOf(notifications).getNotification(6).actions.size)
        // The notification id 6 matches the push's id. The action "CARBON_GOOD" is expected to
        // become GOOD feedback.
        val press = Intent(app, GcmCallbackIntentService::class.java)
            .setAction("com.cytadex.gcm.notification.callback.action.notification_action_clicked")
            .putExtra("com.cytadex.gcm.notification.callback.extra.notification_id", 6)
            .putExtra("com.cytadex.gcm.notification.callback.extra.gcm_notification", push)
            .putExtra("com.cytadex.gcm.notification.callback.extra.notification_action", "CARBON_GOOD")
        val service = Robolectric.buildService(GcmCallbackIntentService::class.java, press).create().get()
        // onHandleIntent runs on its own thread, and join blocks until it returns, so the checks
        // below see its effects.
        thread { service.onHandleIntent(press) }.join()

        assertNull(Shadows.shadowOf(notifications).getNotification(6))
        val request = awaitStoredMessage().fieldValue as MVTripConfirmationRequest
        // The payload string "payload-8" travels in the ralriNex field.
        assertEquals("payload-8", request.ralriNex)
        assertEquals(MVTripConfirmationFeedback.GOOD, request.feedback)
    }

    /** The server message the app's Kinesis client stored for sending. */
    private fun awaitStoredMessage(): MVServerMessage {
        val file = File(component.kinesisClient.storageDirectory, "records")
        val deadline = System.currentTimeMillis() + 10_000
        // The file may be there before its record is whole: read again until the record is.
        var record: ByteArray? = null
        while (record == null) {
            // A record is a UTF string, skipped here, then an int length and that many bytes. Any
            // failure, such as a missing file or a record cut short, gives null until 10 seconds
            // pass; after that the error is thrown.
            record = runCatching { DataInputStream(file.inputStream()).use { it.readUTF(); ByteArray(it.readInt()).also(it::readFully) } }
                .getOrElse { if (System.currentTimeMillis() < deadline) null else throw it }
            if (record == null) Thread.sleep(50)
        }
        // The record bytes hold a binary Thrift MVKinesisRecord, whose data field holds a second
        // binary Thrift message: the MVServerMessage.
        val envelope = MVKinesisRecord().apply { read(TBinaryProtocol(TMemoryInputTransport(record))) }
        return MVServerMessage().apply { read(TBinaryProtocol(TMemoryInputTransport(TBaseHelper.byteBufferToByteArray(envelope.data)))) }
    }
}
