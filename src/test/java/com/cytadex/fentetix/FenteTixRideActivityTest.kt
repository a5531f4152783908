/*
 * Runs the ride screen under Robolectric against a local HTTP server, whose URL is handed with the
 * secured app-server URL resource to LocalServer.pointApplicationAt. The server answers only the
 * user-wallet history path, with a wallet holding one ride: id 77, type name "Scooter". Each test
 * builds the screen for a ride id, then polls through waitFor until the expected state shows or 30
 * seconds pass. The server is created and started before each test and stopped after it, so no
 * test sees another's server.
 */
package com.cytadex.fentetix

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixRide
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixWalletResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.StoredUserApplication

/**
 * A micro-mobility ride's screen, opened as the purchase opens it, finds its ride in the user's
 * wallet on a stand-in app server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class FenteTixRideActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        // Every request under "/services/" reaches handle, whatever API path follows.
        server.createContext("/services/", ::handle)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        // Matching on the path's ending ignores the base path in front of it. Any other path gets
        // a 404, and the length of -1 sends no body.
        if (!exchange.requestURI.path.endsWith("/" + app.getString(R.string.api_path_history_user_wallet))) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        val ride = MVFenteTixRide().apply {
            rideId = 77
            // Marks rideId as present so that the serialized ride carries it.
            setRideIdIsSet(true)
            fenteTixTypeName = "Scooter"
        }
        LocalServer.answer(exchange, MVFenteTixWalletResponse().apply { rides = listOf(ride) })
    }

    /**
     * Each try idles the main looper so posted work runs, then reads the value and returns the
     * first non-null one. After the deadline, check throws IllegalStateException with "no <what>".
     * The 20 ms sleep gives background work time between tries.
     */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "no $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun theWalletsRideIsShown() {
        val screen = Robolectric.buildActivity(FenteTixRideActivity::class.java,
            FenteTixRideActivity.createStartIntent(app, ServerId(77))).setup().get()
        // The content view's first child is cast to TextView, and a different view fails the test
        // at once. takeIf gives null until the text reads "Scooter", so waitFor keeps polling.
        val text = waitFor("ride's vehicle type") {
            (screen.findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup)
                .getChildAt(0).let { it as TextView }.takeIf { it.text.toString() == "Scooter" }
        }
        assertEquals("Scooter", text.text.toString())
    }

    @Test
    fun aRideTheWalletLacksClosesTheScreen() {
        val screen = Robolectric.buildActivity(FenteTixRideActivity::class.java,
            FenteTixRideActivity.createStartIntent(app, ServerId(99))).setup().get()
        // The wallet holds only ride 77, so id 99 is missing and the screen should finish. takeIf
        // turns a false isFinishing into null so the loop keeps waiting.
        waitFor("screen closed") { screen.isFinishing.takeIf { it } }
    }
}
