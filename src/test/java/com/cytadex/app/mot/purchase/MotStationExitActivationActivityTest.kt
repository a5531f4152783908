/*
 * setUp clears the cached view model factory, starts an HttpServer with the set-activation reply,
 * points three server URLs at it, reloads METRO_CONTEXT, inserts two stops and simulates a GPS
 * fix. Each test first registers its own estimated-price reply, then opens the activity with one
 * train ride in the "activations" extra. It then idles the main looper through waitFor until each
 * stage appears. The helper ended checks the shared final step, and the captured requests estimate
 * and exit hold what the activity sent.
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
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitType
import com.cytadex.view.PriceView
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFinishTrainEstimatedPrice
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFinishTrainEstimatedPriceRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFinishTrainEstimatedPriceResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBManualStopSelection
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBPassengersInfo
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationResponse
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetStationActivationRequest
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType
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
import testing.LocalServer

/**
 * The train ride's exit activation, opened as the ride's end-ride click opens it (the ride's
 * activations as "activations"), against a stand-in secured app server on 127.0.0.1: the estimated
 * price at the station the server finds at the device's location is shown, and confirming (through
 * the exit verification) ends the ride there and opens the ride's QR code.
 */
@RunWith(RobolectricTestRunner::class)
class MotStationExitActivationActivityTest {

    /**
     * Cast so that appDataManager and getMetroDal are reachable.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * This train type is listed among the metro's transit types below.
     */
    private val train = TransitType(ServerId(3), "Train", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), listOf(train), emptyList(), null, Polylon(emptyList(), 0f))
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * Filled with the estimated-price request; its context and location are checked once the
     * station shows.
     */
    private val estimate = MVPTBFinishTrainEstimatedPriceRequest()
    /**
     * Filled with the exit request; its destination and passenger count are checked after the ride
     * ends.
     */
    private val exit = MVPTBSetStationActivationRequest()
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
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        // Dropping any cached METRO_CONTEXT makes the next load call this loader.
        app.appDataManager.invalidate("METRO_CONTEXT")
        // Stops 601 and 602 resolve the ids the estimate replies return into station names.
        app.getMetroDal(metro).stopProvider.insert(listOf(stop(601, "Central Station"), stop(602, "Britomart")))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = -36.8405; longitude = 174.7601; accuracy = 8f; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)

        // The exit reply is group "group-2" with activation 5 from stop 601, carrying "QR-EXIT",
        // which differs from the ride's own "QR-5".
        replies.put(app.getString(R.string.api_path_set_station_activation), exit, MVPTBSetActivationResponse().apply {
            activationsGroup = MVPTBActivationsGroup("group-2", listOf(MVPTBActivation().apply {
                activationId = 5
                setActivationIdIsSet(true)
                ticketStatus = MVPTBActivationStatus.ACTIVE
                transitType = MVPTBTransitType.TrainStation
                qrCode = "QR-EXIT"
                fromStopId = 601
                setFromStopIdIsSet(true)
            }))
        })
    }

    @After
    fun tearDown() = server.stop(0)

    private fun stop(id: Int, name: String) = TransitStop(ServerId(id), name, null, LatLonE6(-36840000, 174760000), null,
        emptyList(), emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)

    private fun open(): MotStationExitActivationActivity {
        // Ride activation 5 in group "group-1" with QR "QR-5" and no station info.
        val ride = MotActivation(ServerId(5), "Train", null, null, "group-1", null, MotActivation.Status.ACTIVE,
            null, "QR-5", null, MotActivation.ActivationTransitType.TRAIN, null, null, null, 1000L, -1L, false, null)
        val intent = Intent(app, MotStationExitActivationActivity::class.java)
            .putParcelableArrayListExtra("activations", arrayListOf(ride))
        return Robolectric.buildActivity(MotStationExitActivationActivity::class.java, intent).setup().get()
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

    /**
     * Both tests end the same way: the activity finishes and the QR viewer opens with the exit
     * reply's "QR-EXIT", not the ride's "QR-5".
     */
    private fun ended(activity: MotStationExitActivationActivity) {
        waitFor("the ride's QR code") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MotQrCodeViewerActivity::class.java.name, next.component!!.className)
        assertEquals("QR-EXIT", next.getStringExtra("qrCode"))
    }

    @Test
    fun theEstimatedPriceAtTheExitStationIsShownAndTheRideEndedThere() {
        // The estimate is 1450 NZD at stop 601, with an image reference and an empty passenger
        // contact list.
        replies.put(app.getString(R.string.api_path_finish_train_estimated_price), estimate, MVPTBFinishTrainEstimatedPriceResponse(
            MVPTBFinishTrainEstimatedPriceResponse._Fields.ESTIMATED_PRICE,
            MVPTBFinishTrainEstimatedPrice(MVCurrencyAmount(1450, "NZD"), MVImageReferenceWithParams(7, emptyList()), 601).apply {
                passengersInfo = MVPTBPassengersInfo().apply { contacts = emptyList() }
            }))
        val activity = open()

        waitFor("the exit station") { activity.findViewById<TextView>(R.id.station_name)?.text?.isNotEmpty() == true }
        // The name comes from local stop 601.
        assertEquals("Central Station", activity.findViewById<TextView>(R.id.station_name).text.toString())
        // The PriceView's first child holds the formatted amount; 1450 shows as 14.50.
        val price = (activity.findViewById<PriceView>(R.id.price_view).getChildAt(0) as TextView).text.toString()
        assertTrue(price, price.contains("14.50"))
        assertEquals("IsraelMot", estimate.context)
        // Latitude -36.8405 in E6 units is -36840500; a delta of 2 allows for rounding.
        assertEquals(-36840500.0, estimate.userLocation.latitude.toDouble(), 2.0)

        activity.findViewById<TextView>(R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The verification screen is a child fragment of one of the activity's fragments; single
        // fails if there is none or more than one.
        val verification = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .single { it is MotPurchaseScreen } as MotPurchaseScreen
        verification.requireView().findViewById<TextView>(R.id.primary_button).performClick()
        ended(activity)
        // The exit goes to the estimate's stop 601 with one passenger, since the contact list was
        // empty.
        assertEquals(601, exit.destinationStopId)
        assertEquals(1, exit.passengersCount)
    }

    /** Without a station at the location the server offers stations, sorted by name; the chosen one is the exit. */
    @Test
    fun theExitChosenFromTheOfferedStationsEndsTheRide() {
        // A manual destination selection of stops 601 and 602, plus the title, hint and button
        // texts.
        replies.put(app.getString(R.string.api_path_finish_train_estimated_price), estimate, MVPTBFinishTrainEstimatedPriceResponse(
            MVPTBFinishTrainEstimatedPriceResponse._Fields.MANUAL_DESTINATION_STOP_SELECTION,
            MVPTBManualStopSelection(listOf(601, 602), "Where do you exit?", "Search a station", "Continue")))
        val activity = open()

        waitFor("the stations") { (activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // This extra idle lets the RecyclerView lay out, so view holders exist.
        shadowOf(Looper.getMainLooper()).idle()
        // "Britomart" (602) comes before "Central Station" (601) although 601 is listed first.
        assertEquals(listOf("Britomart", "Central Station"),
            (0..1).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as ListItemView).title.toString() })
        // Position 0 is Britomart, stop 602; continue then leads to ended with no verification
        // click in this path.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<TextView>(R.id.continue_button).performClick()

        ended(activity)
        assertEquals(602, exit.destinationStopId)
    }
}
