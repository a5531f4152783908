/*
 * Runs the MOT QR scan and activation flow against a local HttpServer, whose ThriftReplies answer
 * under /services/ and fill the registered request objects as calls arrive. setUp points the app's
 * server URLs there, sets the metro, grants fine location, simulates a GPS fix, and registers
 * answers for the price and activation calls. Each test opens MotQrCodeScanActivity, feeds a scan
 * or takes the skip path, and waits by draining the main looper. It then reads priceRequest and
 * activation. The last test swaps the handler for one that answers 500, to reach the error dialog.
 */
package com.cytadex.app.mot.purchase

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.barcode.Barcode
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationPrice
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFare
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBEstimatedLine
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetActivationPriceRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetActivationPriceResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBQrCodeEstimation
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRegionPrice
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType
import com.telmezo.cytadex.protocol.ptb.activations.MVPtbGetNearByTransitTypesRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPtbGetNearByTransitTypesResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The MOT QR scanner, opened as its openers build the intent (the rider's transit type, skipScan
 * false), against a stand-in secured app server on 127.0.0.1: a code that the camera's stand-in
 * reads is priced there at the device's location, the QR activation opens with the scan's result,
 * and validating its fare activates the ride.
 */
@RunWith(RobolectricTestRunner::class)
class MotQrCodeScanActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    /**
     * Answers Thrift calls for paths under /services/, reading each incoming request into the
     * object registered with its path.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * Filled when the price call arrives, and empty until then; the tests read the scanned code
     * and location from it.
     */
    private val priceRequest = MVPTBGetActivationPriceRequest()
    /**
     * Filled when the activation call arrives; the first test checks that it echoes the price
     * answer.
     */
    private val activation = MVPTBSetActivationRequest()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Clears the AndroidViewModelFactory singleton, which keeps the application of an earlier
        // test, so that view models get this test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // The app, CDN and secured base URLs all point at the local server, so each of them
        // reaches these replies.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        // Invalidating after registering makes the next load use the loader above rather than any
        // part loaded at startup.
        app.appDataManager.invalidate("METRO_CONTEXT")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A current timestamp and good accuracy make this a fresh fix. Its latitude of -36.8405
        // reappears in the price request.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -36.8405; longitude = 174.7601; accuracy = 8f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)

        val price = MVPTBActivationPrice().apply { this.price = MVCurrencyAmount(550, "ILS") }
        // The price answer carries context-7 and scan-3 and one fare with code 21 and one price
        // for region 31. The activation request must later echo all four values.
        replies.put(app.getString(R.string.api_path_get_activation_price), priceRequest,
            MVPTBGetActivationPriceResponse("context-7", "scan-3", listOf(MVPTBFare().apply {
                fareCode = 21
                radius = 4
                regionPrices = listOf(MVPTBRegionPrice(31, price))
            })))
        // The activation answer holds one active city bus activation with a QR code.
        replies.put(app.getString(R.string.api_path_set_activation), activation, MVPTBSetActivationResponse().apply {
            activationsGroup = MVPTBActivationsGroup("group-1", listOf(MVPTBActivation().apply {
                activationId = 9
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
     * Polls the condition, draining the main looper and sleeping 10 ms between checks, and fails
     * with the given name after 30 seconds. The server answers on its own threads, so the sleep
     * gives them time to run.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Puts a bus TransitType under transitType and the skipScan flag into the intent that opens
     * the scanner.
     */
    private fun open(skipScan: Boolean): MotQrCodeScanActivity {
        val bus = TransitType(ServerId(5), "Bus", null, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
        val intent = Intent(app, MotQrCodeScanActivity::class.java).putExtra("transitType", bus).putExtra("skipScan", skipScan)
        return Robolectric.buildActivity(MotQrCodeScanActivity::class.java, intent).setup().get()
    }

    @Test
    fun aScannedCodeIsPricedAndItsRideActivated() {
        val scanner = open(skipScan = false)
        // The scanner fragment is added after the screen starts, so the scan waits for its tag.
        waitFor("the scanner") { scanner.supportFragmentManager.findFragmentByTag("scanner") != null }

        // Calls the screen's scan callback directly with the code that the price request must
        // carry.
        scanner.onBarcodeScanned(Barcode("BUS-QR-77"))
        // The scanner finishes once the price answer has arrived and the activation screen has
        // been started.
        waitFor("the scan's price") { scanner.isFinishing }
        assertEquals("BUS-QR-77", priceRequest.qrCode)
        // The latitude goes in millionths of a degree: -36.8405 × 1,000,000 = -36840500. The 2.0
        // tolerance allows for rounding.
        assertEquals(-36840500.0, priceRequest.location.latitude.toDouble(), 2.0)
        val next = shadowOf(scanner).nextStartedActivity
        assertEquals(MotQrCodeActivationActivity::class.java.name, next.component!!.className)

        // The activation screen is built from the intent the scanner sent, which carries the
        // scan's result.
        val host = Robolectric.buildActivity(MotQrCodeActivationActivity::class.java, next).setup().get()
        // The validate view gets its click listener only once the fare summary is ready, so the
        // click waits for it.
        waitFor("the fare summary") { host.findViewById<TextView>(R.id.validate_view)?.hasOnClickListeners() == true }
        host.findViewById<TextView>(R.id.validate_view).performClick()
        waitFor("the activation") { host.isFinishing }
        // The activation request echoes the price answer: context-7, scan-3, fare code 21 as
        // fareId and region 31 as regionId.
        assertEquals("context-7", activation.activationContext)
        assertEquals("scan-3", activation.scanId)
        assertEquals(21, activation.fareId)
        assertEquals(31, activation.regionId)
        // The confirmation toast follows a successful activation.
        assertEquals(app.getString(R.string.purchase_confirmation_toast), ShadowToast.getTextOfLatestToast())
    }

    /** Opened with the scan skippable (the station reselect's way), the server's estimated code is priced. */
    @Test
    fun aSkippableScanPricesTheEstimatedLinesCode() {
        // Each id is set together with its isSet flag. The single estimation lists one code,
        // EST-QR-1, which is the code that gets priced.
        val line = MVPTBEstimatedLine().apply {
            lineGroupId = 12
            setLineGroupIdIsSet(true)
            lineId = 34
            setLineIdIsSet(true)
        }
        replies.put(app.getString(R.string.api_path_get_nearby_transit_types), MVPtbGetNearByTransitTypesRequest(),
            MVPtbGetNearByTransitTypesResponse(true).apply { estimations = listOf(MVPTBQrCodeEstimation(line, listOf("EST-QR-1"), "wifi")) })
        // With skipScan true, no barcode is fed; the scanner asks for nearby transit types and
        // prices the estimated code by itself.
        val scanner = open(skipScan = true)

        waitFor("the estimated code's price") { scanner.isFinishing }
        assertEquals("EST-QR-1", priceRequest.qrCode)
        val next = shadowOf(scanner).nextStartedActivity
        assertEquals(MotQrCodeActivationActivity::class.java.name, next.component!!.className)
        // On the estimated path, the started intent carries autoLineSelected set to true.
        assertTrue(next.getBooleanExtra("autoLineSelected", false))
    }

    /** A code that the server refuses shows the error, and the scanner stays for another scan. */
    @Test
    fun aRefusedCodeShowsTheErrorAndTheScannerStays() {
        // Replaces the ThriftReplies handler with one that answers every request with status 500
        // and no body, since a length of -1 means no body.
        server.removeContext("/services/")
        server.createContext("/services/") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        val scanner = open(skipScan = false)
        waitFor("the scanner") { scanner.supportFragmentManager.findFragmentByTag("scanner") != null }

        scanner.onBarcodeScanned(Barcode("BUS-QR-77"))
        // The error shows as a fragment tagged alert_dialog, and the scanner stays open for
        // another code.
        waitFor("the error") { scanner.supportFragmentManager.findFragmentByTag("alert_dialog") != null }
        assertEquals(false, scanner.isFinishing)
    }
}
