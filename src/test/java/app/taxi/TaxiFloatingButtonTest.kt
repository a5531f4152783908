/*
 * Builds a taxi provider's floating button from a metro taxi configuration parsed through
 * TaxiProvidersManager, and drives its estimate page through a local HttpServer. setUp starts the
 * server and points the app server url at it. The test registers, for the estimate api path, a
 * request object to be filled and a reply. askEstimate sends the button's own estimate request on
 * a background thread, passes the answer to the button's listener and idles the main looper, so
 * the flipper's pages can be checked after each answer. The reply object stays in replies, so
 * changing it changes the next answer.
 */
package app.taxi

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.viewmodel.ComponentContextWrapper
import com.cytadex.CytadexApplication
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.taxiconfig.parseResponse
import com.cytadex.extension.getRequestContext
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.taxi.MVTaxiAffiliationType
import com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest
import com.telmezo.cytadex.protocol.taxi.MVTaxiFab
import com.telmezo.cytadex.protocol.taxi.MVTaxiFabPage
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderConfiguration
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderMetadata
import com.telmezo.cytadex.protocol.taxi.MVTaxiSuggestRoutes
import com.telmezo.cytadex.protocol.taxi.MVTaxiEta
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A taxi provider's floating map button, made from its loaded configuration: it shows the provider's
 * pages, and the estimate that the app server (a stand-in on 127.0.0.1) gives for the map's centre
 * on a page of its own, which goes when the server has no estimate.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiFloatingButtonTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds, for each api path under /services/, the request object to fill from what arrives and
     * the reply to send back; setUp mounts it on the server.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer
    /**
     * A single thread to send estimate requests on, so the test thread can wait for the answer
     * with a timeout; tearDown shuts it down before stopping the server.
     */
    private val background = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // Points the app server url resource at the local server, so requests built from the
        // application's request context reach replies.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
    }

    @After
    fun tearDown() {
        background.shutdownNow()
        // A delay of zero stops the server without waiting for exchanges still in progress.
        server.stop(0)
    }

    /**
     * The app config that parseResponse needs when turning the metro response into providers.
     */
    private val appConfig = (app as CytadexApplication<*, *, *>).appConfig

    /** A provider of the metro's taxi configuration with a floating button of three pages. */
    private fun provider(taxiId: Int) = MVTaxiProviderConfiguration().apply {
        this.taxiId = taxiId
        // The set flag is raised along with the primitive id, as is done for titleColor below.
        setTaxiIdIsSet(true)
        metadata = MVTaxiProviderMetadata().apply {
            name = "City Cabs"
            providerAnalyticName = "city_cabs"
            androidSchema = "com.citycabs"
            deepLinkUri = "citycabs://ride?%s"
            myLocationDeepLinkUri = "citycabs://here"
            downloadLink = "https://cabs.example/get"
            shortImage = MVImageReferenceWithParams(11, null)
            longImage = MVImageReferenceWithParams(12, null)
            suggestRoutes = MVTaxiSuggestRoutes().apply { taxiPriceLabel = "From {price}"; pickupTimeText = "Pickup in {min}"; cta = "Order" }
            affiliationType = MVTaxiAffiliationType.DEEP_LINK
            // Primary, promo and secondary are the three pages the test counts; only the primary
            // has a title colour.
            fab = MVTaxiFab().apply {
                primary = MVTaxiFabPage().apply {
                    title = "Ride with City Cabs"
                    titleColor = 0x112233
                    setTitleColorIsSet(true)
                    icon = MVImageReferenceWithParams(13, null)
                }
                promo = MVTaxiFabPage().apply { title = "10% off"; icon = MVImageReferenceWithParams(14, null) }
                secondary = MVTaxiFabPage().apply { icon = MVImageReferenceWithParams(15, null) }
                shouldRequestEta = true
            }
        }
    }

    /** Asks the estimate as the app does (TaxiEstimatedEtaRequest) and hands the answer to the button's listener. */
    private fun askEstimate(button: TaxiFloatingButton, center: LatLonE6) {
        val request = TaxiEstimatedEtaRequest(app.getRequestContext(), button.providerId, center)
        // Blocks for up to 20 seconds for the server's answer; a timeout throws and fails the
        // test.
        val answer = background.submit<TaxiEtaResponseHandler> { request.sendRequest() }.get(20, TimeUnit.SECONDS)
        // Hands the answer to the listener directly, then runs the main looper so any view changes
        // it posts are applied before the assertions.
        button.realTimeListener.onResponse(request, answer)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theButtonShowsTheProvidersPagesAndTheServersEstimate() {
        val asked = MVTaxiEstimatedEtaRequest()
        val eta = MVTaxiEta().apply { etaInMinutes = 7 }
        replies.put(app.getString(R.string.api_path_taxi_estimate_eta), asked, eta)
        val configuration = MVTaxiMetroConfigurationResponse().apply { configurations = listOf(provider(7)) }
        // The provider is looked up by the same taxiId 7 that provider(7) set; the !! fails the
        // test if parsing dropped it.
        val provider = TaxiProvidersManager.from(configuration.parseResponse("12", appConfig)).getProvider(ServerId(7))!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val button = TaxiFloatingButton(ComponentContextWrapper(activity, null), provider.serverId, provider.fabConfig!!)

        val flipper = button.flipper
        // Before any estimate, the flipper holds just the provider's three pages.
        assertEquals(3, flipper.childCount)
        assertEquals("Ride with City Cabs", (flipper.getChildAt(0) as TextView).text.toString())
        // The configured colour 0x112233 has no alpha; the button shows it fully opaque as
        // 0xFF112233.
        assertEquals(0xFF112233.toInt(), (flipper.getChildAt(0) as TextView).currentTextColor)

        askEstimate(button, LatLonE6(32_000_000, 34_000_000))
        // asked now holds the request the server received: the button's provider id and the
        // centre's latitude, unchanged.
        assertEquals(7, asked.taxiId)
        assertEquals(32_000_000, asked.latitude)
        val realTime = flipper.findViewWithTag<android.view.View>("realTime")
        // With an estimate of 7 minutes, the realTime page is placed second, right after the
        // primary page, and shows the minutes as text.
        assertEquals(1, flipper.indexOfChild(realTime))
        assertEquals("7", realTime.findViewById<TextView>(R.id.realTime).text.toString())

        // The server has no estimate now: the estimate's page goes.
        synchronized(replies) { eta.etaInMinutes = 0 }
        // Zero minutes in the reply counts as no estimate; the same centre is asked again.
        askEstimate(button, LatLonE6(32_000_000, 34_000_000))
        assertNull(flipper.findViewWithTag("realTime"))
        // With the estimate page removed, the count is back to the three provider pages.
        assertEquals(3, flipper.childCount)
    }
}
