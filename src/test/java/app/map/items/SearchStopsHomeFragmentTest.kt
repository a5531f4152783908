/*
 * Drives the real HomeActivity on its transit-stations tab under Robolectric and reads stop names
 * from the RecyclerView of the nested StopsSearchFragment. The first test writes stops for metro 7
 * straight into the GTFS stop table, then checks the tab labels, each type's list, the empty state
 * and the stop screen opened by a click. The second test serves the configuration and a stop page
 * from a local HTTP server and redirects the app's Ktor client to it, so the list is filled by
 * paging instead. Both tests put the metro context into appDataManager's loaded data before the
 * activity is built.
 */
package app.map.items

import android.content.Intent
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.StopsSearchFragment
import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopEntity
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.home.stops.search.SearchStopPagerFragment
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.google.android.material.tabs.TabLayout
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.gtfs.MVTransitStop
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.StandInAppServer
import testing.StoredUserApplication
import testing.answerThrift

/**
 * The stations tab lists the stops of each transit type of the metro from the metro revision's stops
 * in the GTFS database, and a picked stop opens its screen. The stored user's metro (7) reads its
 * configuration from the application's repository, which the list asks for the CDN's page size.
 */
@Config(application = StoredUserApplication::class)
@RunWith(RobolectricTestRunner::class)
class SearchStopsHomeFragmentTest {

    /**
     * The test application is StoredUserApplication, and the cast gives access to appDataManager
     * and to the generated component used later.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    /**
     * Server ids 1, 2 and 3 match the transitTypeId strings of the stops below, and the names are
     * the expected tab labels.
     */
    private val rail = TransitType(ServerId(1), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)
    private val bus = TransitType(ServerId(2), "Bus", null, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
    private val ferry = TransitType(ServerId(3), "Ferry", null, TransitType.VehicleType.FERRY, TransitType.ViewType.DEFAULT)

    /**
     * Every stop belongs to metro "7" and sits at the metro's centre. Only revision, language, id,
     * name and transit type vary, which are the fields the assertions depend on.
     */
    private fun stop(revision: String, language: String, id: Int, name: String, transitTypeId: Int) =
        TransitStopEntity("7", revision, language, id.toString(), name, null, null, PersistentImageSet(SparseArray()),
            -36848460, 174763332, emptyList(), emptyList(), emptyList(), emptyList(), transitTypeId.toString(),
            TransitStopAmenities(0))

    private fun shownStops(list: StopsSearchFragment): List<String> {
        // The list loads in the background: wait until it shows.
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Polls for at most 500 rounds of 10 ms, about 5 s, running main-looper tasks each round
        // so that background results can reach the view. It exits as soon as any row is laid out.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recycler.childCount > 0) break
            Thread.sleep(10)
        }
        // Each row must be a TextView whose text is the stop name. Only rows currently laid out as
        // children are read, which is enough for these short lists.
        return (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * The list sits three fragments deep: the home tab content, the pager inside it, and the list
     * in the pager's container. It is looked up afresh on each call, never cached.
     */
    private fun stopList(home: HomeActivity): StopsSearchFragment {
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as SearchStopsHomeFragment
        val pager = tab.childFragmentManager.findFragmentById(R.id.search_stops_pager_fragment) as SearchStopPagerFragment
        return pager.childFragmentManager.findFragmentById(R.id.search_stops_fragment_container) as StopsSearchFragment
    }

    /**
     * Replaces the METRO_CONTEXT entry in the loaded data directly, without a loader, and the
     * revision given here decides which stored stops are the metro's.
     */
    private fun metroAtRevision(revision: Long) {
        app.appDataManager.loadedData["METRO_CONTEXT"] = MetroContext(MetroAreaInfo(ServerId(7), revision, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), listOf(rail, bus, ferry), emptyList(), null, Polylon(emptyList(), 0f)))
    }

    @Test
    fun theStationsTabListsEachTransitTypesStopsOfTheMetroRevisionAndOpensThePickedStop() {
        // Revision 4 matches the "4" revision of the three stops meant to be listed.
        metroAtRevision(4L)
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        val dao = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase.getStopDao()
        // insertStops suspends, so runBlocking holds the test until the rows are written, before
        // the activity starts.
        runBlocking {
            dao.insertStops(listOf(
                stop("4", "en", 11, "Newmarket", 1),
                stop("4", "en", 12, "Britomart", 1),
                stop("4", "en", 21, "Queen Street", 2),
                // Another revision's and another language's stops are not the metro's now.
                stop("3", "en", 13, "Old Station", 1),
                stop("4", "mi", 14, "Te Waihorotiu", 1),
            ))
        }

        val intent = HomeActivity.createStartIntent(app, null, HomeTab.TRANSIT_TYPE_STATIONS, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Runs the fragment transactions and posts queued during setup, so that the tabs exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        // The tabs follow the order of the metro's transit types: rail, bus, ferry.
        assertEquals(listOf("Rail", "Bus", "Ferry"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The rail tab is shown first. Britomart comes before Newmarket even though Newmarket was
        // inserted first, and the revision-3 and "mi" stops are absent.
        assertEquals(listOf("Britomart", "Newmarket"), shownStops(stopList(home)))

        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The list is fetched again after the tab change rather than reusing the reference to the
        // rail list.
        val busStops = stopList(home)
        assertEquals(listOf("Queen Street"), shownStops(busStops))

        // The only bus row is Queen Street, id 21. nextStartedActivity captures the started intent
        // without running SelvoRoActivity.
        busStops.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val started: Intent = shadowOf(home).nextStartedActivity
        assertEquals(SelvoRoActivity::class.java.name, started.component!!.className)
        // The stop id travels as a parcelable ServerId extra, read back with its class.
        assertEquals(ServerId(21), IntentCompat.getParcelableExtra(started, SelvoRoActivity.EXTRA_STOP_ID, ServerId::class.java))

        // A transit type without stops says so.
        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val emptyView = stopList(home).requireView().findViewById<View>(R.id.empty_view)
        // Ferry has no stops, so the loop waits up to about 5 s for the empty view to turn visible
        // instead of waiting for rows.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (emptyView.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, emptyView.visibility)
    }

    /**
     * Builds one synced transit-stop entity at the metro's centre, in the shape of the entities
     * page response.
     */
    private fun served(id: Int, name: String, transitTypeId: Int) = MVSyncEntityResponse(MVSyncEntityType.StopGeographicObjects,
        MVSyncedEntity.transitStop(MVTransitStop(id, name, null, MVLatLon(-36848460, 174763332), emptyList(), emptyList(), transitTypeId)))

    /**
     * With the CDN's entities page size in the metro's configuration, the tab pages the revision's stops in
     * from the CDN (a stand-in on this machine) and lists them; a revision whose page the CDN lacks lists none.
     */
    @Test
    fun withAPageSizeConfiguredTheTabListsTheStopsThatTheCdnPages() {
        // The local server answers only two requests. A path ending in /V4/GetConfiguration gets a
        // page size of 50, and the first page (from_entity_id=0) of entity_type 3 for
        // metro_revision 4 gets two stops; everything else gets 404.
        val cdn = LocalServer.create().apply {
            createContext("/") { exchange ->
                val query = exchange.requestURI.query.orEmpty()
                when {
                    exchange.requestURI.path.endsWith("/V4/GetConfiguration") -> exchange.answerThrift(
                        MVPropertiesConfiguration(1, hashMapOf("GTFS_CONFIG_CDN_ENTITIES_PAGE_SIZE" to "50")))
                    "entity_type=3&from_entity_id=0&" in query && "metro_revision=4&" in query -> exchange.answerThrift(
                        MVSyncEntitiesListResponse(listOf(served(22, "Quay Street", 2), served(31, "Ferry Building", 3))))
                    else -> exchange.sendResponseHeaders(404, -1).also { exchange.close() }
                }
            }
            start()
        }
        ((app as GeneratedComponentApplication<*, *, *>).generatedComponent() as AppComponentImpl).httpClient.sendPipeline
            .intercept(HttpSendPipeline.State) {
                context.url.protocol = URLProtocol.HTTP
                context.url.host = "127.0.0.1"
                context.url.port = cdn.address.port
            }
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        try {
            // The metro context is loaded after the CONFIGURATION part, which waits for the served configuration.
            StandInAppServer.waitFor(app.appDataManager.getTask<Any>("CONFIGURATION"))
            // Revision 4 is the one revision the server has a stop page for.
            metroAtRevision(4L)
            val intent = HomeActivity.createStartIntent(app, null, HomeTab.TRANSIT_TYPE_STATIONS, 0)
            val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            // Tab 1 is Bus. The page holds Quay Street (type 2) and Ferry Building (type 3), so
            // only Quay Street shows there.
            home.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("Quay Street"), shownStops(stopList(home)))

            // Revision 5's page gets a 404, so a new activity built from the same intent under
            // that revision shows the empty view instead of the revision-4 stops.
            metroAtRevision(5L)
            val other = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            val emptyView = stopList(other).requireView().findViewById<View>(R.id.empty_view)
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (emptyView.visibility == View.VISIBLE) break
                Thread.sleep(10)
            }
            assertEquals(View.VISIBLE, emptyView.visibility)
        } finally {
            // Called in finally so a failed assertion does not leave the server running, and
            // stop(0) allows no delay for open exchanges.
            cdn.stop(0)
        }
    }
}
