package app.mot.activation2

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.activations.RecentActivationsRecorder
import app.activations.RecentLineRecorder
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
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitStopPathway
import com.cytadex.transit.TransitStopPlatform
import com.cytadex.transit.TransitType
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import config.AppConfiguration
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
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
 * The MOT QR activation host, opened with a scan whose predicted line this device rode before,
 * shows the recent rides as suggestions (the ride's line from the stand-in app server's metro
 * entities on 127.0.0.1, its stop from the metro's stored stops); a suggestion sums its fare up.
 * Without a ride the metro knows, the trip step comes, and its fare button lists the scan's fares.
 */
@RunWith(RobolectricTestRunner::class)
class MotQrCodeSuggestionsFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // RecentActivationsRecorder.INSTANCE is shared, so its cache is cleared before and after
        // each test to keep one test's recorded ride out of the next.
        RecentActivationsRecorder.INSTANCE.cache.set(null)
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(metro)))
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        app.appDataManager.invalidate("METRO_CONTEXT")
        app.appDataManager.invalidate("CONFIGURATION")
        // Every recorded ride uses stop 100 (see openAfterRide), and its name "Harbour Stop" is
        // what the suggestion row is expected to show.
        app.getMetroDal(metro).stopProvider.insert(listOf(TransitStop(ServerId(100), "Harbour Stop", null, LatLonE6(-36_840_100, 174_760_000), null,
            emptyList<DbEntityRef<TransitLine>>(), emptyList<DbEntityRef<TransitLine>>(), emptyList<TransitStopPlatform>(),
            emptyList<TransitStopPathway>(), TransitStop.WheelchairAccessibility.UNKNOWN)))
        // The app server's metro entities know line 7 (group 70) and no other.
        server = LocalServer.create()
        // Requests to either metro-entity path get one line-group entity in binary Thrift; any
        // other path gets a 404 with no body.
        server.createContext("/services/") { exchange ->
            val out = ByteArrayOutputStream()
            val path = exchange.requestURI.path
            if (path.endsWith(app.getString(R.string.api_path_metro_entities_request_path))
                || path.endsWith(app.getString(R.string.api_path_migrate_metro_entities_items_request_path))) {
                // The decoded request is discarded; reading it consumes the request body before
                // the reply is written.
                MVSyncEntitiesRequest().read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                // Thrift primitives assigned directly are not marked as set, so each id flag is
                // raised by hand for the value to be written.
                val line = MVLineSummary().apply { lineId = 7; setLineIdIsSet(true); origin = "Port"; destination = "Hill" }
                val group = MVLineGroupSummary().apply {
                    groupId = 70; setGroupIdIsSet(true); agencyId = 1; setAgencyIdIsSet(true); lineNumber = "7"; lineSummaries = listOf(line)
                }
                MVSyncEntityResponse(MVSyncEntityType.LineSummaries, MVSyncedEntity.lineGroupSummary(group))
                    .write(TBinaryProtocol(TIOStreamTransport(out)))
            }
            // With HttpServer a length of -1 means no body follows, which the 404 case needs since
            // nothing was written.
            exchange.sendResponseHeaders(if (out.size() > 0) 200 else 404, if (out.size() > 0) out.size().toLong() else -1)
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        server.stop(0)
        RecentActivationsRecorder.INSTANCE.cache.set(null)
    }

    /**
     * Wraps a ready object in a loader that returns that same object on every local load, so no
     * disk or network is read for the part.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens the host as the scanner hands it a scan on [lineId], after a ride on [rodeLineId]. */
    private fun openAfterRide(rodeLineId: Int, lineId: Int): MotQrCodeActivationActivity {
        // The ride is recorded before the activity is built, so the activity can find a recent
        // ride when it looks for suggestions.
        RecentLineRecorder(RecentActivationsRecorder.INSTANCE, app, ServerId(rodeLineId), ServerId(100)).runSafe()
        val price = CurrencyAmount("ILS", BigDecimal("5.50"))
        val regionFare = MotActivationRegionFare(MotActivationRegionFare.Region(ServerId(31), "Centre"), MotActivationPrice(price, price, emptyList()))
        val scan = MotQrCodeScanResult("QR", "context-7", "scan-3", LatLonE6(-36_840_000, 174_760_000),
            MotQrCodeScanResult.Details(TransitType.VehicleType.BUS), listOf(MotActivationRegionalFare(ServerId(21), 4, listOf(regionFare))), ServerId(lineId))
        val intent = Intent(app, MotQrCodeActivationActivity::class.java).putExtra("scanResult", scan)
        return Robolectric.buildActivity(MotQrCodeActivationActivity::class.java, intent).setup().get()
    }

    /**
     * Both checks are needed: the "fare_summery" fragment must be attached and its validate view
     * must already have a click listener.
     */
    private fun fareSummaryShown(activity: MotQrCodeActivationActivity) =
        activity.supportFragmentManager.findFragmentByTag("fare_summery") != null &&
            activity.findViewById<TextView>(R.id.validate_view)?.hasOnClickListeners() == true

    @Test
    fun aRecentRideOnTheScannedLineIsSuggestedAndItsFareSummedUp() {
        val activity = openAfterRide(7, 7)
        waitFor("the suggestions") {
            (activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter as? MotQrCodeSuggestionsFragment.SuggestionsAdapter)?.itemCount == 2
        }
        assertEquals(activity.getString(R.string.payment_mot_activation_suggestion_title), activity.title.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.action_select_route).visibility)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView binds view holders only during layout, so an exact 1080×1920 measure and
        // layout are forced before a row is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Harbour Stop", row.findViewById<TextView>(R.id.destination).text.toString())
        row.performClick()
        waitFor("the suggestion's fare summary") { fareSummaryShown(activity) }
    }

    @Test
    fun withoutAKnownRideTheTripStepLeadsToTheScansFares() {
        // Line 8 was ridden, but the metro knows no line 8: no suggestion is left.
        val activity = openAfterRide(8, 8)
        // The trip fragment's view is non-null only once that step is shown.
        waitFor("the trip step") { activity.supportFragmentManager.findFragmentByTag("trip")?.view != null }
        activity.findViewById<View>(R.id.action_select_fare).performClick()
        // The scan carries one regional fare with one region fare, so exactly one row is expected.
        waitFor("the fares") { activity.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // "Centre" is the name of region 31 in the scan's fare.
        assertEquals("Centre", row.findViewById<TextView>(android.R.id.text1).text.toString())
        row.performClick()
        waitFor("the chosen fare's summary") { fareSummaryShown(activity) }
    }
}
