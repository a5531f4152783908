/*
 * Runs the rewards activity under Robolectric against an in-process HTTP server. The server
 * decodes each rewards-URL request from Thrift binary, records its payment context in
 * askedContexts and replies with whatever response the current test has put in answer. Each test
 * first installs a configuration through configure, then builds the activity and polls with
 * waitFor until the expected effect appears. setUp clears two static singletons by reflection so
 * that objects built by an earlier test are not reused. tearDown stops the server and clears the
 * view model factory again.
 */
package com.cytadex.ticketing.rewards

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.home.clicks.PaymentAccountManager
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps
import com.telmezo.cytadex.protocol.ticketingbenefits.MVGetWebURLRequest
import com.telmezo.cytadex.protocol.ticketingbenefits.MVGetWebURLResponse
import com.telmezo.cytadex.protocol.ticketingbenefits.MVWebURLStep
import com.telmezo.cytadex.protocol.ticketingbenefits.MVWebURLStepResponse
import config.AppConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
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

/**
 * The Velocia rewards screen in a metro whose configuration supports Velocia: it asks a stand-in app
 * server on 127.0.0.1 for the rewards page of the configured payment context and shows it, or opens
 * the payment registration when the account still misses steps; without Velocia it closes.
 */
@RunWith(RobolectricTestRunner::class)
class VelociaActivityTest {
    private val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var server: HttpServer
    /**
     * The server's handler thread writes this list and the test thread reads it, hence a
     * copy-on-write list. waitFor's timeout message prints it to show what the server actually
     * received.
     */
    private val askedContexts = CopyOnWriteArrayList<String>()
    /**
     * The handler reads this on each request, so a test must set it before building the activity;
     * a test that sets nothing leaves the default empty response.
     */
    private var answer = MVGetWebURLResponse()

    @Before
    fun setUp() {
        server = LocalServer.create()
        // Only paths ending with the rewards URL API path are answered. Anything else under
        // /secured/ gets a 404 with no body (length -1).
        server.createContext("/secured/") { exchange ->
            if (exchange.requestURI.path.endsWith(application.getString(R.string.api_path_web_url_velocia))) {
                val request = MVGetWebURLRequest()
                // The request body is the Thrift binary encoding of MVGetWebURLRequest, and
                // reading it yields the payment context that configure set to Metro.
                request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                askedContexts += request.paymentContext
                LocalServer.answer(exchange, answer)
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url)
        // Nulls PaymentAccountManager's private static instance, so an account manager left by an
        // earlier test is not reused.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The view models' factory keeps the application of the first test that made one: drop it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The factory is cleared after the test as well as before it, so whatever runs next also
        // starts without a cached factory.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Registers a CONFIGURATION loader that yields payment context Metro and the given support
     * flag ("1" supported, "0" not). It then invalidates the part, so the next read loads this
     * configuration and not a cached one.
     */
    private fun configure(velocia: String) {
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("payment_context" to "Metro", "is_velocia_supported" to velocia))
        })
        application.appDataManager.invalidate("CONFIGURATION")
    }

    /**
     * Idles the main looper between checks so that posted work runs, and sleeps 20 ms to give the
     * server thread time. After 30 s, check throws IllegalStateException naming what was awaited
     * and the contexts the server received.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; the server was asked for $askedContexts" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aRegisteredAccountSeesTheServedRewardsPage() {
        configure("1")
        // The response carries a web URL step and no missing registration steps, so the activity
        // should load that URL and take the step's title for its action bar.
        answer = MVGetWebURLResponse(MVWebURLStepResponse(MVWebURLStep("https://rewards.example/home", "Rewards"), null))
        val activity = Robolectric.buildActivity(VelociaActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)

        waitFor("rewards page") { shadowOf(webView).lastLoadedUrl != null }

        // A single recorded context, Metro, shows that the activity asked exactly once and with
        // the configured payment context.
        assertEquals(listOf("Metro"), askedContexts)
        assertEquals("https://rewards.example/home", shadowOf(webView).lastLoadedUrl)
        assertEquals("Rewards", activity.supportActionBar!!.title.toString())
    }

    @Test
    fun anUnregisteredAccountIsSentToPaymentRegistration() {
        configure("1")
        // The response has no URL step but has missing registration steps, which should route the
        // activity to payment registration.
        answer = MVGetWebURLResponse(MVWebURLStepResponse(null, MVMissingPaymentRegistrationSteps()))
        val activity = Robolectric.buildActivity(VelociaActivity::class.java).setup().get()

        var started: android.content.Intent? = null
        // nextStartedActivity consumes the intent, so it is kept in started inside the poll and
        // not read again afterwards.
        waitFor("registration") { started = shadowOf(activity).nextStartedActivity; started != null }

        assertEquals(PaymentRegistrationActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun withoutVelociaTheScreenCloses() {
        // With the flag at "0" the activity must finish without calling the server, so
        // askedContexts stays empty and answer is never used.
        configure("0")
        val activity = Robolectric.buildActivity(VelociaActivity::class.java).setup().get()

        waitFor("close") { activity.isFinishing }

        assertTrue(askedContexts.isEmpty())
    }
}
