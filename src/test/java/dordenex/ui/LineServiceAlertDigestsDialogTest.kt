/*
 * Drives LineServiceAlertDigestsDialog on a HomeActivity against an in-process HttpServer that
 * answers the CDN requests for metro 7. Each test must call givenTheMetrosLineSearch first. It
 * stores a metro context, sets the metro's language, and points the app component's HTTP client at
 * the local server by reflection, so the metro data and the line search index both come from it.
 * The tests then show the dialog and pump the main looper while loading finishes off it. They
 * check that an empty bundle dismisses the dialog, that rows take indexed names or fall back to
 * the digest's own name, and that a row opens the reports list.
 */
package dordenex.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import app.core.MetroContext
import app.metro2.DataRepositories
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.design.view.list.ImageOrTextSubtitleListItemView
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.dordenex.ServiceAlertAffectedLine
import com.cytadex.dordenex.ServiceStatus
import com.cytadex.dordenex.ServiceStatusCategory
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.common.MVSearchLineGroupItem
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import com.telmezo.cytadex.protocol.search.MVSearchLineGroupSection
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import locator.ServiceLocator
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.StoredUserApplication
import testing.okHttpToThisMachine

/**
 * The service alert digests dialog lists a row a digest, named by the line search index where the
 * metro's stored line groups know the line, and a row opens the line's alerts.
 */
// The signed-in user (metro 7), whose metro configuration the line search data's path reads.
@Config(application = StoredUserApplication::class)
@RunWith(RobolectricTestRunner::class)
class LineServiceAlertDigestsDialogTest {

    /**
     * Star projections suffice because only app-wide members such as appDataManager are used.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    /**
     * Rail type with id 2, the only transit type given to the metro context.
     */
    private val rail = TransitType(ServerId(2), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)

    /**
     * Builds a digest for one line group with MODIFIED status. Its name is the affected line's
     * own, which the dialog shows only when the index does not know the group.
     */
    private fun digest(lineGroupId: Int, name: String, vararg alertIds: String) = LineServiceAlertDigest(
        ServiceAlertAffectedLine(name, null, ServerId(lineGroupId)), ServiceStatus(ServiceStatusCategory.MODIFIED, null), alertIds.toList())

    /** The CDN: metro 7's data (rail) and line search data at revision 4 in English, which knows line group 11 only. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One handler serves every path. Metro data and the index file get a 200 with the
        // serialized body; any other path gets a 404 with no body.
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = ByteArrayOutputStream()
            when {
                // Matched by suffix, so whatever prefix comes before V4/GetMetroData still reaches
                // this branch.
                path.endsWith("V4/GetMetroData") -> MVMetroAreaData().apply {
                    metroAreaId = 7
                    // Assigning a primitive Thrift field directly leaves its isSet bit unchanged,
                    // so the bit is raised by hand after each such field.
                    setMetroAreaIdIsSet(true)
                    revisionNumber = 4
                    setRevisionNumberIsSet(true)
                    metroLanguage = MVMetroLanguage().also { it.key = "en" }
                    routeTypes = listOf(MVMetroRouteType().apply {
                        routeType = MVRouteType.Rail
                        localRouteTypeId = MVRouteType.Rail.value
                        setLocalRouteTypeIdIsSet(true)
                    })
                    agencies = emptyList()
                }.let { body.write(TSerializer(TBinaryProtocol.Factory()).serialize(it)) }
                // Matched exactly: the path repeats revision 4, language en and metro 7 from the
                // context set up in givenTheMetrosLineSearch.
                path == "/v4/4/0/en/line_search_data_7.gz" -> {
                    val line = MVSearchLineGroupItem().apply {
                        lineGroupId = 11
                        title = "Western Line"
                        lineNumber = "12"
                    }
                    // A leading big-endian int, 1 here, precedes the single section written after
                    // it.
                    DataOutputStream(body).writeInt(1)
                    // One rail section that holds line group 11 only, so group 99 has no indexed
                    // name.
                    MVSearchLineGroupSection(MVRouteType.Rail, listOf(line)).write(TBinaryProtocol(TIOStreamTransport(body)))
                }
                else -> {
                    // A length of -1 sends the status with no body; the return skips the 200 path
                    // below.
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                    return@createContext
                }
            }
            // Headers must be added before sendResponseHeaders, which sends them together with the
            // status and the body length.
            exchange.responseHeaders.add("Content-Type", "application/octet")
            exchange.sendResponseHeaders(200, body.size().toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
            exchange.close()
        }
        // Port 0 lets the OS pick a free port. The server starts as soon as each test instance is
        // built.
        start()
    }

    /**
     * stop(0) shuts the server down without waiting for exchanges still running.
     */
    @After
    fun stopServer() = server.stop(0)

    private fun givenTheMetrosLineSearch() {
        // Revision 4 and language en here must match the index path the server answers, or the
        // index request gets a 404.
        app.appDataManager.loadedData["METRO_CONTEXT"] = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), listOf(rail), emptyList(), null, Polylon(emptyList(), 0f)))
        // Stores en as the language for metro "7" before the dialog loads anything.
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // Reflection swaps the component's private httpClient field for one built over this
        // server. This has to happen before the dialog issues its first request.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
    }

    @Test
    fun aDialogWithoutDigestsClosesWithoutListingARow() {
        givenTheMetrosLineSearch()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val dialog = LineServiceAlertDigestsDialog()
        // An empty Bundle has no digests key at all.
        dialog.arguments = Bundle()
        dialog.show(home.supportFragmentManager, "digests")
        home.supportFragmentManager.executePendingTransactions()
        // Roughly three seconds of looper idling with short sleeps, giving background loading time
        // to post the dismissal back to the main thread.
        for (i in 0 until 300) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // With nothing to list, the dialog has removed itself from the fragment manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theDigestsListByTheIndexedLineNamesAndARowWithSeveralAlertsOpensTheLinesReports() {
        givenTheMetrosLineSearch()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val dialog = LineServiceAlertDigestsDialog()
        dialog.arguments = Bundle().apply {
            // Group 11 is in the index and group 99 is not; 99 carries two alert ids, b1 and b2.
            putParcelableArrayList("digests", arrayListOf(digest(11, "W", "a1"), digest(99, "Night Bus", "b1", "b2")))
        }
        dialog.show(home.supportFragmentManager, "digests")
        home.supportFragmentManager.executePendingTransactions()

        // The rows come once the index has loaded off the main thread: between the title and the cancel button.
        val list = dialog.requireView().findViewById<ViewGroup>(R.id.list)
        // Polls up to 3000 times with 10 ms sleeps, about 30 seconds in all, and stops early once
        // four children exist.
        for (i in 0 until 3000) {
            ShadowLooper.idleMainLooper()
            if (list.childCount == 4) break
            Thread.sleep(10)
        }
        assertEquals(4, list.childCount)
        // Children 1 and 2 are the digest rows; child 0 is the title and child 3 the cancel
        // button.
        val rows = (1..2).map { list.getChildAt(it) as ImageOrTextSubtitleListItemView }
        // Group 11 shows the index's title instead of its digest name W, while group 99 keeps its
        // own name, Night Bus.
        assertEquals(listOf("Western Line", "Night Bus"), rows.map { it.title.toString() })

        // The line with two alerts opens its reports list, and the dialog closes.
        rows[1].performClick()
        ShadowLooper.idleMainLooper()
        // Robolectric records started activities instead of launching them; this takes the next
        // recorded one.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(LinesReportsListActivity::class.java.name, started.component!!.className)
        // The reports list opens for line group 99, the digest that carries alerts b1 and b2.
        assertEquals(ServerId(99), IntentCompat.getParcelableExtra(started, LinesReportsListActivity.EXTRA_LINE_GROUP_ID, ServerId::class.java))
        assertFalse(dialog.isAdded)
    }
}
