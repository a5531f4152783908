/*
 * Runs a local HttpServer whose ThriftReplies answer the app's API calls, with the app pointed at
 * it. The open helper starts the confirmation screen with a fixed offer under the "offer" extra,
 * and only the new price varies between tests. The first test checks the shown values and the
 * signed differences, then clicks confirm. It polls until the ride screen is started and reads
 * what the app sent. The second test checks that the price row and its divider are hidden when the
 * offer has no new price.
 */
package com.cytadex.app.tod

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import com.cytadex.app.tod.model.TodRideUpdateOffer
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.design.view.list.ListItemView
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookedRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideChangeDestinationRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import java.math.BigDecimal

/**
 * The destination change confirmation shows an offer's new destination, drop-off time and price
 * against the ride's present ones, and its confirm button takes the offer on a stand-in app server
 * on 127.0.0.1, which opens the changed ride.
 */
@RunWith(RobolectricTestRunner::class)
class TodRideChangeDestinationConfirmationActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Builds a POI from location search with the given title and latitude. The longitude is fixed,
     * so places differ only by latitude.
     */
    private fun place(title: String, lat: Int) = LocationDescriptor(
        LocationDescriptor.LocationType.POI, LocationDescriptor.SourceType.LOCATION_SEARCH,
        null, null, title, null, LatLonE6(lat, 34_780_000), null, null, null
    )

    private fun open(newPrice: CurrencyAmount?): TodRideChangeDestinationConfirmationActivity {
        // The second time is 300000 ms (five minutes) after the first. The present price is 10.00
        // EUR, and the new price comes from the caller.
        val offer = TodRideUpdateOffer("offer-2", place("Museum", 32_090_000), place("Museum gate", 32_090_100),
            1_000_000L, 1_000_000L + 5 * 60_000L, CurrencyAmount("EUR", BigDecimal("10.00")), newPrice)
        val intent = Intent(app, TodRideChangeDestinationConfirmationActivity::class.java).putExtra("offer", offer)
        return Robolectric.buildActivity(TodRideChangeDestinationConfirmationActivity::class.java, intent).setup().get()
    }

    @Test
    fun theOfferIsShownAndTakenAndOpensTheRide() {
        val sent = MVTodRideChangeDestinationRequest()
        // The reply is a booked ride with id "ride-3". The sent object is filled with the request
        // the app makes when the offer is taken.
        replies.put(app.getString(R.string.api_path_tod_ride_change_destination_request), sent, MVTodBookedRide("ride-3"))

        // The new price is 12.50 EUR against the present 10.00 EUR, a difference of +2.50.
        val screen = open(CurrencyAmount("EUR", BigDecimal("12.50")))
        assertEquals("Museum", screen.findViewById<ListItemView>(R.id.destination_view).subtitle.toString())
        assertEquals("Museum gate", screen.findViewById<ListItemView>(R.id.drop_off_view).subtitle.toString())
        // A later drop-off and a dearer ride show the differences, signed.
        assertTrue(screen.findViewById<ListItemView>(R.id.eta_view).accessoryText.toString().contains("(+"))
        // The expected suffix is built with CurrencyAmount's own text for 2.50 EUR (12.50 −
        // 10.00), so it does not depend on the currency format.
        assertTrue(screen.findViewById<ListItemView>(R.id.price_view).accessoryText.toString().endsWith("(+" + CurrencyAmount("EUR", BigDecimal("2.50")) + ")"))

        screen.findViewById<Button>(com.appsflyer.R.id.confirm_button).performClick()
        // This polls for up to 30 seconds. Each pass sleeps, idles the main looper so the server's
        // answer can be handled, and then checks the screen's shadow for a started activity.
        val end = System.currentTimeMillis() + 30_000
        var next: Intent? = null
        while (next == null) {
            check(System.currentTimeMillis() < end) { "the ride did not open" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(screen).nextStartedActivity
        }
        assertEquals(TodRideActivity::class.java.name, next.component?.className)
        // The ride id comes from the server's reply, "ride-3", not from the offer's id.
        assertEquals("ride-3", next.getStringExtra("rideId"))
        assertTrue(screen.isFinishing)
        // The request is read while holding the replies object's lock, the same object the server
        // answers from.
        synchronized(replies) {
            assertEquals("offer-2", sent.offerId)
            // The caption sent is the title of the offer's destination place.
            assertEquals("Museum", sent.destination.caption)
        }
    }

    @Test
    fun anOfferWithoutANewPriceHidesThePrice() {
        val screen = open(null)
        // Both the price row and the divider next to it are hidden, so no blank gap is left.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.price_view).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.divider2).visibility)
    }
}
