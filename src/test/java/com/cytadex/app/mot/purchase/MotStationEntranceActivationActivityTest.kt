/*
 * setUp prepares everything the activity touches before it opens. It clears the cached view model
 * factory and starts an HttpServer with Thrift replies for the station info and set-activation
 * calls. It also points three server URLs at that server, reloads METRO_CONTEXT, inserts two stops
 * and simulates a GPS fix with fine location granted. Each test opens the activity and calls
 * waitFor, which idles the main looper until the screen reaches the next stage. The tests then
 * read the captured requests, stationInfo and activation. The error test repoints the servers at a
 * path nothing serves.
 */
package com.cytadex.app.mot.purchase

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.design.view.list.ListItemView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfo
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfoRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfoResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationResult
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBManualStopSelection
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetStationActivationRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType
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
import testing.LocalServer

/**
 * The station entrance activation, opened as the activation's reselect opens it (the transit type
 * as its "transitType" extra), against a stand-in secured app server on 127.0.0.1: the station the
 * server finds at the device's location is shown for confirmation, and confirming it (through the
 * explanation) activates the ride there and opens the ride's QR code.
 */
@RunWith(RobolectricTestRunner::class)
class MotStationEntranceActivationActivityTest {

    /**
     * Cast so that appDataManager and getMetroDal are reachable.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Wrapped by the METRO_CONTEXT loader and also passed to getMetroDal, so the stops are
     * inserted into this metro's DAL.
     */
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * Filled with the station-info request the activity sends; checked after the station appears,
     * and in the second test after the second request.
     */
    private val stationInfo = MVPTBGetStationInfoRequest()
    /**
     * Filled with the set-station-activation request; checked once the activity finishes.
     */
    private val activation = MVPTBSetStationActivationRequest()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Clears AndroidViewModelFactory's static _instance through reflection, so a factory
        // cached for an earlier test's application is not reused with this test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // The app server, CDN and secured app server URLs all go to the local server.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        // Dropping any cached METRO_CONTEXT makes the next load call the loader registered above.
        app.appDataManager.invalidate("METRO_CONTEXT")
        // Stops 501 and 502 let the station ids in the server replies resolve to names on screen.
        app.getMetroDal(metro).stopProvider.insert(listOf(stop(501, "Harbour Quay"), stop(502, "Ferry Terminal")))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A fix at latitude -36.8405, longitude 174.7601 with 8 m accuracy, stamped with the
        // current time.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -36.8405; longitude = 174.7601; accuracy = 8f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)

        // The default station reply confirms stop 501; the second test replaces it with a stop
        // selection by calling put again for the same path.
        replies.put(app.getString(R.string.api_path_get_station_info), stationInfo, MVPTBGetStationInfoResponse(
            MVPTBGetStationResult(MVPTBGetStationResult._Fields.CONFIRMATION, MVPTBGetStationInfo().apply { stopId = 501 })))
        // The activation reply is group "group-1" with activation 9 from stop 501, whose "QR-9"
        // must reach the QR viewer.
        replies.put(app.getString(R.string.api_path_set_station_activation), activation, MVPTBSetActivationResponse().apply {
            activationsGroup = MVPTBActivationsGroup("group-1", listOf(MVPTBActivation().apply {
                activationId = 9
                setActivationIdIsSet(true)
                ticketStatus = MVPTBActivationStatus.ACTIVE
                transitType = MVPTBTransitType.TrainStation
                qrCode = "QR-9"
                fromStopId = 501
                setFromStopIdIsSet(true)
            }))
        })
    }

    @After
    fun tearDown() = server.stop(0)

    /**
     * All stops share one coordinate; only the id and the name matter here.
     */
    private fun stop(id: Int, name: String) = TransitStop(ServerId(id), name, null, LatLonE6(-36840000, 174760000), null,
        emptyList(), emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)

    /**
     * triesCounter 2 is the value expected in the station request's retryCounter; vehicleType lets
     * the error test open the screen for a bus.
     */
    private fun open(vehicleType: TransitType.VehicleType = TransitType.VehicleType.TRAIN): MotStationEntranceActivationActivity {
        val train = TransitType(ServerId(3), "Train", null, vehicleType, TransitType.ViewType.DEFAULT)
        val intent = Intent(app, MotStationEntranceActivationActivity::class.java).putExtra("transitType", train).putExtra("triesCounter", 2)
        return Robolectric.buildActivity(MotStationEntranceActivationActivity::class.java, intent).setup().get()
    }

    /**
     * Polls every 10 ms and idles the main looper on each pass so posted results run; fails the
     * test after 30 seconds.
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
    fun theStationAtTheUsersLocationIsConfirmedAndTheRideActivated() {
        val activity = open()

        waitFor("the station") { activity.findViewById<TextView>(R.id.station_name)?.text?.isNotEmpty() == true }
        assertEquals("Harbour Quay", activity.findViewById<TextView>(R.id.station_name).text.toString())
        // Latitude -36.8405 in E6 units is -36840500; a delta of 2 allows for rounding.
        assertEquals(-36840500.0, stationInfo.userLocation.latitude.toDouble(), 2.0)
        // The retry counter is the triesCounter extra passed on by the activity.
        assertEquals(2, stationInfo.retryCounter)

        // Waits until validate_view has a click listener before clicking it.
        waitFor("the fare summary") { activity.findViewById<TextView>(R.id.validate_view)?.hasOnClickListeners() == true }
        activity.findViewById<TextView>(R.id.validate_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The validate click shows the explanation dialog under this tag; its primary button
        // confirms the station.
        val explanation = activity.supportFragmentManager.findFragmentByTag("station_entrance_explanation_tag") as DialogFragment
        explanation.requireView().findViewById<TextView>(R.id.primary_button).performClick()

        // The activity finishes after starting the QR viewer.
        waitFor("the ride's QR code") { activity.isFinishing }
        // The activation request names confirmed stop 501 and one passenger.
        assertEquals(501, activation.stationId)
        assertEquals(1, activation.passengersCount)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MotQrCodeViewerActivity::class.java.name, next.component!!.className)
        assertEquals("QR-9", next.getStringExtra("qrCode"))
    }

    /**
     * Without a station at the location the server offers stations to choose from, sorted by name; the
     * search narrows them, and the chosen one is asked about again as the ride's origin.
     */
    @Test
    fun aStationChosenFromTheOfferedOnesIsAskedAboutAgain() {
        // Replaces the confirmation reply with a selection of stops 501 and 502, plus the title,
        // search hint and button texts.
        replies.put(app.getString(R.string.api_path_get_station_info), stationInfo, MVPTBGetStationInfoResponse(
            MVPTBGetStationResult(MVPTBGetStationResult._Fields.STOP_SELECTION,
                MVPTBManualStopSelection(listOf(501, 502), "Where are you?", "Search a station", "Continue"))))
        val activity = open()

        waitFor("the stations") { (activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // This extra idle lets the RecyclerView lay out, so view holders exist for
        // findViewHolderForAdapterPosition.
        shadowOf(Looper.getMainLooper()).idle()
        // "Ferry Terminal" (502) comes before "Harbour Quay" (501) even though 501 is listed
        // first, so the order follows the names, not the reply's id list.
        assertEquals(listOf("Ferry Terminal", "Harbour Quay"),
            (0..1).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as ListItemView).title.toString() })
        val continueButton = activity.findViewById<TextView>(R.id.continue_button)
        // Continue is disabled until a station is picked.
        assertEquals(false, continueButton.isEnabled)

        // The query "quay" leaves only Harbour Quay; submit is false, so the filter follows the
        // query text alone.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("quay", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)
        // Position 0 is now Harbour Quay, stop 501.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        continueButton.performClick()

        // The first request had no origin set, so waiting on isSetOriginStopId detects the second
        // request.
        waitFor("the second station request") { stationInfo.isSetOriginStopId() }
        assertEquals(501, stationInfo.originStopId)
    }

    /** A failed station request shows the error; its reselect opens the QR scanner for a bus, skipping the scan. */
    @Test
    fun theErrorsReselectOpensTheScannerForABus() {
        // No context is registered under /gone/, so the HttpServer answers 404 and the station
        // request fails.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/gone/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        val activity = open(TransitType.VehicleType.BUS)

        waitFor("the station error") { activity.findViewById<TextView>(R.id.reselect_button) != null }
        activity.findViewById<TextView>(R.id.reselect_button).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MotQrCodeScanActivity::class.java.name, next.component!!.className)
        // The scanner is opened with skipScan set and with the same bus transit type the screen
        // was opened with.
        assertEquals(true, next.getBooleanExtra("skipScan", false))
        assertEquals(TransitType.VehicleType.BUS, next.getParcelableExtra<TransitType>("transitType")!!.vehicleType)
        assertEquals(true, activity.isFinishing)
    }
}
