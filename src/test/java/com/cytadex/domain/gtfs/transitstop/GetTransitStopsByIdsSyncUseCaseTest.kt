/*
 * A local HTTP server answers the metro data request for metro 7 at revision 3, with one subway
 * type named by client text, and the entity request for stop 9; every other request gets 404, and
 * each request's path and query are recorded. The test puts a client reaching this server into the
 * component's private httpClient field, stores stop 5 and the metro's language, then asks the use
 * case for three ids and checks the result, the requests, and what the GTFS database kept. Last,
 * it seeds the app's metro context and opens the home screen's stations tab, running the main
 * looper until its list shows both stops.
 */
package com.cytadex.domain.gtfs.transitstop

import android.util.ArraySet
import android.util.SparseArray
import app.metro2.DataRepositories
import app.metro2.GtfsDatabaseProvider
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopEntity
import com.cytadex.app.AppComponentImpl
import com.cytadex.core.model.image.PersistentImageSet
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.clienttexts.MVClientText
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.StopsSearchFragment
import app.core.MetroContext
import app.map.items.SearchStopsHomeFragment
import app.metro2.TransitStopPlatform
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.home.stops.search.SearchStopPagerFragment
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.gtfs.MVPlatformLines
import com.telmezo.cytadex.protocol.gtfs.MVTransitStop
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.StoredUserApplication
import testing.okHttpToThisMachine

/**
 * Stops by id through the application component (as a favourite route's save asks for its stops):
 * the GTFS database first, then the CDN, with their transit types from the metro data that the CDN
 * gives (a stand-in on this machine). The stored user's metro (7) has a configuration for the stop search to read.
 */
@Config(application = StoredUserApplication::class)
@RunWith(RobolectricTestRunner::class)
class GetTransitStopsByIdsSyncUseCaseTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    /**
     * The server's thread writes to this list while the test thread reads it, so a copy-on-write
     * list is used.
     */
    private val queries = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * The CDN: metro 7's data at revision 3 in English (a subway type "4" named by client text) and
     * one stop entity, "9" (Harbour Quay, on line 31, subway); no other entity.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // This records the part after "/services/" plus the query, for example
        // V4/GetMetroData?metroAreaId=7&metroRevisionNumber=3&gtfsLanguage=en.
        createContext("/") { exchange ->
            queries += exchange.requestURI.path.substringAfterLast("/services/") + "?" + exchange.requestURI.query
            if (exchange.requestURI.path.endsWith("V4/GetMetroData")) {
                val data = MVMetroAreaData().apply {
                    metroAreaId = 7
                    setMetroAreaIdIsSet(true)
                    revisionNumber = 3
                    setRevisionNumberIsSet(true)
                    metroAreaName = "Harbour City"
                    timeZone = "Pacific/Auckland"
                    metroLanguage = MVMetroLanguage().also { it.key = "en" }
                    routeTypes = listOf(MVMetroRouteType().apply {
                        routeType = MVRouteType.Subway
                        localRouteTypeId = 4
                        setLocalRouteTypeIdIsSet(true)
                        // The type's name comes from this client text, which the assertions read
                        // as "Transit type metro".
                        clientOverrideTextResourceId = MVClientText.TRANSIT_TYPE_METRO
                    })
                }
                val body = TSerializer(TBinaryProtocol.Factory()).serialize(data)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else if ("entity_id=9&" in exchange.requestURI.query) {
                val stop = MVTransitStop(9, "Harbour Quay", "HQ", MVLatLon(32_081_600, 34_781_600), listOf(31),
                    listOf(MVPlatformLines("A", listOf(31)), MVPlatformLines(null, listOf(32))), 4)
                val body = TSerializer(TBinaryProtocol.Factory()).serialize(MVSyncEntitiesListResponse(listOf(
                    MVSyncEntityResponse(MVSyncEntityType.StopGeographicObjects, MVSyncedEntity.transitStop(stop)))))
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                // There is no body, so the use case finds nothing for that id.
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * A stop the database lacks comes from the CDN's entities service, is kept in the GTFS database
     * for the metro's revision and language, and the stations tab's search lists it under its
     * transit type beside the stored one.
     */
    @Test
    fun storedStopsAreReadAndAStopTheCdnSendsIsStoredAndFoundByTheStopSearch() {
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // This is the same GTFS database the use case reads and writes, so stops put in here are
        // found by it.
        val database = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase
        runBlocking {
            // With the metro's language set to "en", the requests below carry that language.
            component.userPreferencesRepository.setMetroLanguageKey("7", "en")
            // Stop 5 is stored for metro 7, revision 3, "en" and type "4", so it is read without
            // any request, as the query checks show.
            database.getStopDao().insertStops(listOf(TransitStopEntity("7", "3", "en", "5", "Central", "C1", null,
                PersistentImageSet(SparseArray()), 32_100_000, 34_800_000, listOf("l1"), emptyList(), emptyList(),
                emptyList(), "4", TransitStopAmenities(0))))
        }

        // The ids are 5 (stored), 9 (served) and s9 (404); s9 is left out of the map rather than
        // failing the call.
        val stops = GetTransitStopsByIdsSyncUseCase.execute(app, "7", "3", ArraySet(listOf("5", "9", "s9")))

        assertEquals(setOf("5", "9"), stops.keys)
        // The stored stop's type name comes from the metro data fetched for this call.
        assertEquals(listOf("Central", "Transit type metro"), stops.getValue("5").let { listOf(it.name, it.mainTransitType.name) })
        assertEquals(listOf("Harbour Quay", "HQ", "Transit type metro", listOf("31"), LatLonE6(32_081_600, 34_781_600)),
            stops.getValue("9").let { listOf(it.name, it.code, it.mainTransitType.name, it.lineIds, it.location) })
        // The metro data is asked for before any entity.
        assertEquals("V4/GetMetroData?metroAreaId=7&metroRevisionNumber=3&gtfsLanguage=en", queries.first())
        // The entity requests are compared as a set, since their order isn't checked; no request
        // names stop 5.
        assertEquals(setOf("9", "s9").map {
            "V5/Entities/Entity?entity_id=$it&entity_type=3&gtfs_lang=en&metro_area_id=7&metro_revision=3" +
                "&protocol_version=1&resolve_references=false"
        }.toSet(), queries.drop(1).toSet())
        // The metro data and the served stop are kept in the GTFS database for the revision and language.
        val types = runBlocking { database.getTransitTypeDao().findTransitTypes(metroId = "7", metroRevision = "3", metroLanguage = "en") }
        assertEquals(listOf("4"), types.map { it.id })
        val stored = runBlocking { database.getStopDao().getStops("7", "3", "en", setOf("9")) }.single()
        // The unnamed platform from the server is not stored.
        assertEquals(listOf(TransitStopPlatform("A", listOf("31"))), stored.platforms)

        // The stations tab of the home screen searches the stored stops of the metro's transit type.
        val metro = TransitType(ServerId(4), "Metro", null, TransitType.VehicleType.SUBWAY, TransitType.ViewType.DEFAULT)
        // The home screen's stations tab reads this metro context: metro 7 at revision 3 in
        // English, with the subway type whose server id is 4.
        app.appDataManager.loadedData["METRO_CONTEXT"] = MetroContext(MetroAreaInfo(ServerId(7), 3L, "Harbour City", "en", "NZ",
            null, LatLonE6(32_081_600, 34_781_600), listOf(metro), emptyList(), null, Polylon(emptyList(), 0f)))
        val intent = HomeActivity.createStartIntent(app, null, HomeTab.TRANSIT_TYPE_STATIONS, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Each lookup goes one fragment deeper: the home tab, then its pager, then the stop list;
        // each cast fails if the layout differs.
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as SearchStopsHomeFragment
        val pager = tab.childFragmentManager.findFragmentById(R.id.search_stops_pager_fragment) as SearchStopPagerFragment
        val list = pager.childFragmentManager.findFragmentById(R.id.search_stops_fragment_container) as StopsSearchFragment
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The loop runs pending main-looper work and sleeps 10 ms between checks until two rows
        // show or 30 seconds pass; if time runs out, the assertion below fails on fewer rows.
        val deadline = System.currentTimeMillis() + 30_000
        while (recycler.childCount < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The rows come in order, the stored Central before the served Harbour Quay, and each row
        // must be a TextView.
        assertEquals(listOf("Central", "Harbour Quay"), (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() })
    }
}
