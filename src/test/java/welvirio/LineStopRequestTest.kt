/*
 * Drives LineStopRequest's callbacks directly against a real WelviRioActivity that Robolectric
 * builds and brings up. The app's data manager is given fixed configuration, user and metro
 * values, and a local HTTP server answers the line arrivals call. setUp must start that server and
 * point the app at it before openScreen runs, because the screen's times are fetched from it. One
 * test feeds a stop found by name and then a failed lookup to the screen. The other feeds stop ids
 * taken from a line pattern.
 */
package welvirio

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.widget.TextView
import app.core.MetroContext
import app.core.RequestHolder
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.welvirio.WelviRioActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitPattern
import com.cytadex.transit.TransitPatternTrips
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.linearrivals.MVArrival
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals
import config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import schedule.LineData
import testing.LocalServer
import userupload.UserAccount2

/**
 * The line schedule screen's origin stop lookup: the stop named as the line's origin becomes the
 * screen's stop, whose times then load from the app server (a stand-in on 127.0.0.1); a failed
 * lookup closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LineStopRequestTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Holds replies by request path under /services/; a test registers its reply before the screen
     * opens, so the screen's first request already finds it.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // The app's secured server address resource is pointed at this server's /services/ path,
        // the same path the replies are registered under.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0)
    }

    /** The schedule screen of line 41, opened without a stop, with the data its lookup is given. */
    private fun openScreen(): Pair<WelviRioActivity, LineData> {
        // The same configuration and metroContext objects go both into the registered parts and
        // into the returned LineData, so the screen and the lookup work from one set of values.
        val configuration = AppConfiguration(emptyMap())
        val user = RequestHolder(UserAccount2("user", 0, ServerId(7)))
        val metroContext = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
            LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        listOf("CONFIGURATION" to configuration, "USER_CONTEXT" to user, "METRO_CONTEXT" to metroContext).forEach { (id, part) ->
            app.appDataManager.registerPart(id, object : AppDataPartLoader<Any>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
            })
            app.appDataManager.invalidate(id)
        }
        val intent = Intent(app, WelviRioActivity::class.java).putParcelableArrayListExtra("lineIds", arrayListOf(ServerId(41)))
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before any callback touches them.
        val screen = Robolectric.buildActivity(WelviRioActivity::class.java, intent).setup().get()
        return screen to LineData(RequestContext(app, user, null), metroContext, configuration)
    }

    @Test
    fun theLinesOriginStopLoadsItsTimesAndAFailedLookupClosesTheScreen() {
        // A single arrival at 4,000,000 ms; that time, in the screen's time format, is the text
        // the times view must end up showing.
        val line = MVLineArrivals(41).apply { arrivals = listOf(MVArrival(4_000_000L, 1L, 2, 3, 9)) }
        replies.put(app.getString(R.string.api_path_line_arrivals_request_path), MVArrivalsRequest(), MVArrivalsResponse(9, 20000, listOf(line), 7))
        val (screen, lineData) = openScreen()
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(40), null)
        val transitLine = TransitLine(ServerId(41), groupRef, "Quay Street", "Airport")
        val group = TransitLineGroup(ServerId(40), DbEntityRef(ServerId(7), null), "12", null, null, null, null, listOf(transitLine))
        val stop = TransitStop(ServerId(9), "Quay Street", null, LatLonE6(-36_844_000, 174_766_000), null, emptyList(), emptyList(),
            emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)

        // The selected line is not one of the request's, so its own line's origin is looked up.
        LineStopRequest(listOf(ServerId(41)), lineData, null, OriginStopCallback(screen, lineData))
            .onNamedStopsLoaded(group, emptyMap(), ServerId(42), emptyMap(), mapOf<CharSequence, TransitStop>("Quay Street" to stop), emptyMap(), null)

        // The stop is set by the callback itself, so it can be checked at once; only the times
        // arrive later.
        assertEquals(ServerId(9), screen.originStopId)
        val times = screen.findViewById<TextView>(R.id.schedule_times)
        val expected = DateFormat.getTimeFormat(screen).format(4_000_000L)
        // Polls for up to 30 s. Each pass runs the main looper's queued tasks, so a response
        // arriving from another thread can reach the view, then sleeps 10 ms to let that thread
        // work.
        val end = System.currentTimeMillis() + 30_000
        while (times.text.toString() != expected && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(expected, times.text.toString())

        // A fresh request whose lookup fails: calling onFailure alone must leave the screen
        // finishing.
        LineStopRequest(listOf(ServerId(41)), lineData, null, OriginStopCallback(screen, lineData)).onFailure()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theFirstStopOfTheLinesPatternBecomesTheScreensStop() {
        val (screen, lineData) = openScreen()
        val group = TransitLineGroup(ServerId(40), DbEntityRef(ServerId(7), null), "12", null, null, null, null, emptyList())
        // Pattern 4001 has no stops of its own here. Its stop ids come from the two maps passed
        // next, 9 from the first and 12 from the second, and 9 is expected to become the screen's
        // stop.
        val patterns = mapOf(ServerId(41) to listOf(TransitPatternTrips(TransitPattern(ServerId(4001), emptyList()))))
        LineStopRequest(listOf(ServerId(41)), lineData, null, OriginStopCallback(screen, lineData))
            .onStopIdsLoaded(group, patterns, ServerId(41), mapOf(ServerId(4001) to ServerId(9)), mapOf(ServerId(4001) to ServerId(12)), emptyMap(), null)

        assertEquals(ServerId(9), screen.originStopId)
    }
}
