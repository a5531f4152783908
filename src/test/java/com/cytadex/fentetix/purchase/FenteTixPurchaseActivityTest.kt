/*
 * Drives the vehicle purchase screen against a local HTTP server whose replies come from
 * LocalServer.ThriftReplies, set up per API path with a request object and the response to send.
 * Each test registers the item-info and purchase-confirmation replies and starts the screen with
 * an unlock-flow item intent. It then waits on the main looper for the screen's title, presses the
 * button and waits for the ride screen to be started. After that, the request objects given to put
 * are checked for the values the screen sent, with replies locked because the server thread
 * touches them.
 */
package com.cytadex.fentetix.purchase

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixRideActivity
import com.cytadex.fentetix.purchase.intent.FenteTixPurchaseItemIntent
import com.cytadex.design.view.PinCodeView
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixItemInfoRequest
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixItemInfoResponse
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPinCodeStep
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPurchaseConfirmationRequest
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixPurchaseConfirmationResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * A micro-mobility vehicle, opened as the itinerary's unlock button opens it, is paid for on a
 * stand-in app server on 127.0.0.1: the item's offer is shown, and its confirmation opens the ride.
 */
@RunWith(RobolectricTestRunner::class)
class FenteTixPurchaseActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One handler object is shared by the server context and by the assertions that read the
     * recorded requests.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // This screen uses the plain app-server URL resource, not the secured one.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        // The polling works as in the ride screen test, but gives up after 25 seconds.
        val end = System.currentTimeMillis() + 25_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "no $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun theVehicleIsPaidForAndItsRideOpens() {
        val asked = MVFenteTixItemInfoRequest()
        // The offer's purchase id "purchase-3" must come back in the confirmation request, which
        // the last assertion checks.
        replies.put(app.getString(R.string.api_path_micro_mobility_get_item_info), asked,
            MVFenteTixItemInfoResponse("purchase-3", "Scooter 42").apply { subtitle = "0.25 a minute" })
        val confirmed = MVFenteTixPurchaseConfirmationRequest()
        replies.put(app.getString(R.string.api_path_micro_mobility_purchase_confirmation), confirmed,
            MVFenteTixPurchaseConfirmationResult().apply { rideId = 77; setRideIdIsSet() })

        val intent = FenteTixPurchaseActivity.createStartingIntent(app,
            FenteTixPurchaseItemIntent("bird", "item-7", FenteTixIntegrationFlow.UNLOCK))
        val screen = Robolectric.buildActivity(FenteTixPurchaseActivity::class.java, intent).setup().get()

        // The title view may not exist yet, and it stays empty until the offer arrives, so the
        // lookup stays nullable and waits for non-empty text.
        val title = waitFor("item's offer") { screen.findViewById<TextView?>(R.id.title)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Scooter 42", title.text.toString())
        // Locked on replies because the server thread fills asked while handling the item-info
        // call.
        synchronized(replies) {
            assertEquals("bird", asked.serviceId)
            assertEquals("item-7", asked.itemId)
        }
        screen.findViewById<Button>(R.id.button).performClick()

        // nextStartedActivity stays null until the screen starts an activity, so waitFor polls on
        // it.
        val next = waitFor("ride opened") { shadowOf(screen).nextStartedActivity }
        assertEquals(FenteTixRideActivity::class.java.name, next.component?.className)
        assertEquals(ServerId(77), next.getParcelableExtra<ServerId>("rideId"))
        synchronized(replies) { assertEquals("purchase-3", confirmed.purchaseId) }
    }

    @Test
    fun aPinCodeStepComesFirstAndItsPinIsSentWithThePayment() {
        replies.put(app.getString(R.string.api_path_micro_mobility_get_item_info), MVFenteTixItemInfoRequest(),
            MVFenteTixItemInfoResponse("purchase-4", "Bike 9").apply { pinCodeStep = MVFenteTixPinCodeStep("pin", "Lock code", "Your code", 4, "Continue") })
        val confirmed = MVFenteTixPurchaseConfirmationRequest()
        replies.put(app.getString(R.string.api_path_micro_mobility_purchase_confirmation), confirmed,
            MVFenteTixPurchaseConfirmationResult().apply { rideId = 78; setRideIdIsSet() })
        val intent = FenteTixPurchaseActivity.createStartingIntent(app,
            FenteTixPurchaseItemIntent("bird", "item-8", FenteTixIntegrationFlow.UNLOCK))
        val screen = Robolectric.buildActivity(FenteTixPurchaseActivity::class.java, intent).setup().get()

        // The PIN step replaces the offer at first, so the title shows "Lock code" before "Bike
        // 9".
        waitFor("PIN code step") { screen.findViewById<TextView?>(R.id.title)?.takeIf { it.text.toString() == "Lock code" } }
        val button = screen.findViewById<Button>(R.id.button)
        // Continue waits for the whole PIN.
        screen.findViewById<PinCodeView>(R.id.pin_code).setText("123")
        assertFalse(button.isEnabled)
        screen.findViewById<PinCodeView>(R.id.pin_code).setText("1234")
        assertTrue(button.isEnabled)
        button.performClick()

        // After Continue, the same title view shows the offer, and its button sends the payment.
        waitFor("item's offer") { screen.findViewById<TextView?>(R.id.title)?.takeIf { it.text.toString() == "Bike 9" } }
        screen.findViewById<Button>(R.id.button).performClick()
        waitFor("ride opened") { shadowOf(screen).nextStartedActivity }
        // The four digits typed into the PIN view arrive as the confirmation's pinCode.
        synchronized(replies) { assertEquals("1234", confirmed.pinCode) }
    }
}
