/*
 * Opens MotQrCodeActivationActivity under Robolectric with a scan result and drives it to the end
 * of its flow against a local HTTP server. The server answers the set-activation call with canned
 * Thrift data, and the decoded request is checked afterwards. setUp clears the view model factory
 * singleton, points the app's server URLs at the local server, and serves a fixed metro through
 * the METRO_CONTEXT data part. The screens load asynchronously, so every step polls through
 * waitFor, which keeps the main looper running.
 */
package app.mot.activation2

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.mot.model.MotActivationPrice
import com.cytadex.app.mot.model.MotActivationRegionFare
import com.cytadex.app.mot.model.MotActivationRegionalFare
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.LocalServer

/**
 * The MOT QR code activation host, opened with a scanned code's result: it shows the fare summary
 * of the scan's fare, and validating it activates the ride at the stand-in secured app server on
 * 127.0.0.1 for that scan, fare and region.
 */
@RunWith(RobolectricTestRunner::class)
class MotQrCodeFareSummaryFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    /**
     * Replies are matched under the "/services/" prefix, the same context the server registers in
     * setUp.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * The replies record the decoded set-activation request into this object, and the tests read
     * activationContext, scanId, fareId and regionId from it once the activity finishes.
     */
    private val activation = MVPTBSetActivationRequest()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // AndroidViewModelFactory keeps a static instance bound to an application; clearing it
        // lets this test's activity get a factory for the current Robolectric application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // All three server URL resources are rewritten, so plain, CDN and secured calls all reach
        // this one local server.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        // Invalidating the part drops any metro already loaded, so the loader just registered
        // supplies the Harbour City metro.
        app.appDataManager.invalidate("METRO_CONTEXT")
        // By default the server answers with one ACTIVE CityBus activation, id 9, in group
        // "group-1".
        replies.put(app.getString(R.string.api_path_set_activation), activation, MVPTBSetActivationResponse().apply {
            activationsGroup = MVPTBActivationsGroup("group-1", listOf(MVPTBActivation().apply {
                activationId = 9
                // Assigning a Thrift primitive field directly does not mark it as set, so the flag
                // is raised by hand for the id to be written.
                setActivationIdIsSet(true)
                ticketStatus = MVPTBActivationStatus.ACTIVE
                transitType = MVPTBTransitType.CityBus
                qrCode = "QR-9"
                fareInfo = MVPTBFareInfo(4, 21)
            }))
        })
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * Polls condition, idling the main looper each round so posted UI work runs, and sleeping 10
     * ms so background requests can progress; it fails the test once 30 000 ms have passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aScannedCodesFareIsSummedUpAndValidatingActivatesTheRide() {
        val price = CurrencyAmount("ILS", BigDecimal("5.50"))
        val regionFare = MotActivationRegionFare(MotActivationRegionFare.Region(ServerId(31), "Centre"),
            MotActivationPrice(price, price, emptyList()))
        // The null last argument means the scan carries no line id, unlike the scans in the
        // suggestions test; the activity goes straight to the fare summary.
        val scan = MotQrCodeScanResult("QR", "context-7", "scan-3", LatLonE6(-36840000, 174760000),
            MotQrCodeScanResult.Details(TransitType.VehicleType.BUS), listOf(MotActivationRegionalFare(ServerId(21), 4, listOf(regionFare))), null)
        val intent = Intent(app, MotQrCodeActivationActivity::class.java).putExtra("scanResult", scan)
        val activity = Robolectric.buildActivity(MotQrCodeActivationActivity::class.java, intent).setup().get()

        // The validate view gets a click listener only when the summary is bound, so waiting on
        // the listener rather than on the view keeps the click below from landing on an inert
        // view.
        waitFor("the fare summary") { activity.findViewById<TextView>(R.id.validate_view)?.hasOnClickListeners() == true }
        assertEquals(activity.getString(R.string.payment_mot_passenger_title), activity.title.toString())
        activity.findViewById<TextView>(R.id.validate_view).performClick()

        // The activity finishes only after the set-activation reply has been handled.
        waitFor("the activation") { activity.isFinishing }
        assertEquals("context-7", activation.activationContext)
        assertEquals("scan-3", activation.scanId)
        // fareId 21 comes from the regional fare's ServerId(21), and regionId 31 from the region
        // "Centre".
        assertEquals(21, activation.fareId)
        assertEquals(31, activation.regionId)
        assertEquals(activity.getString(R.string.purchase_confirmation_toast), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAnswerWithNoActivationsStillEndsTheFlowWithTheConfirmation() {
        // Put for the same path after setUp's reply, so this test is answered with a group holding
        // no activations.
        replies.put(app.getString(R.string.api_path_set_activation), activation, MVPTBSetActivationResponse().apply {
            activationsGroup = MVPTBActivationsGroup("group-1", emptyList())
        })
        val price = CurrencyAmount("ILS", BigDecimal("5.50"))
        val regionFare = MotActivationRegionFare(MotActivationRegionFare.Region(ServerId(31), "Centre"),
            MotActivationPrice(price, price, emptyList()))
        val scan = MotQrCodeScanResult("QR", "context-7", "scan-3", LatLonE6(-36840000, 174760000),
            MotQrCodeScanResult.Details(TransitType.VehicleType.BUS), listOf(MotActivationRegionalFare(ServerId(21), 4, listOf(regionFare))), null)
        val intent = Intent(app, MotQrCodeActivationActivity::class.java).putExtra("scanResult", scan)
        val activity = Robolectric.buildActivity(MotQrCodeActivationActivity::class.java, intent).setup().get()

        waitFor("the fare summary") { activity.findViewById<TextView>(R.id.validate_view)?.hasOnClickListeners() == true }
        activity.findViewById<TextView>(R.id.validate_view).performClick()

        waitFor("the activation") { activity.isFinishing }
        assertEquals(activity.getString(R.string.purchase_confirmation_toast), ShadowToast.getTextOfLatestToast())
    }
}
