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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.okHttpToThisMachine

/**
 * Stops by id through the application component: the GTFS database first, then the CDN, with
 * their transit types from the metro data that the CDN gives (a stand-in on this machine).
 */
@RunWith(RobolectricTestRunner::class)
class GetTransitStopsByIdsSyncUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()
    private val queries = mutableListOf<String>()

    /** The CDN: metro 7's data at revision 3 in English (a subway type "4" named by client text); no entity. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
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
                        clientOverrideTextResourceId = MVClientText.TRANSIT_TYPE_METRO
                    })
                }
                val body = TSerializer(TBinaryProtocol.Factory()).serialize(data)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun storedStopsAreReadWithTheirTransitTypeFromTheMetroDataAndMissingOnesAskedOfTheCdn() {
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        val database = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase
        runBlocking {
            component.userPreferencesRepository.setMetroLanguageKey("7", "en")
            database.getStopDao().insertStops(listOf(TransitStopEntity("7", "3", "en", "s1", "Central", "C1", null,
                PersistentImageSet(SparseArray()), 32_100_000, 34_800_000, listOf("l1"), emptyList(), emptyList(),
                emptyList(), "4", TransitStopAmenities(0))))
        }

        val stops = GetTransitStopsByIdsSyncUseCase.execute(app, "7", "3", ArraySet(listOf("s1", "s9")))

        assertEquals(setOf("s1"), stops.keys)
        assertEquals(listOf("Central", "Transit type metro"), stops.getValue("s1").let { listOf(it.name, it.mainTransitType.name) })
        assertEquals(listOf(
            "V4/GetMetroData?metroAreaId=7&metroRevisionNumber=3&gtfsLanguage=en",
            "V5/Entities/Entity?entity_id=s9&entity_type=3&gtfs_lang=en&metro_area_id=7&metro_revision=3" +
                "&protocol_version=1&resolve_references=false",
        ), queries)
        // The metro data is kept in the GTFS database for the revision and language.
        val types = runBlocking { database.getTransitTypeDao().findTransitTypes(metroId = "7", metroRevision = "3", metroLanguage = "en") }
        assertEquals(listOf("4"), types.map { it.id })
    }
}
