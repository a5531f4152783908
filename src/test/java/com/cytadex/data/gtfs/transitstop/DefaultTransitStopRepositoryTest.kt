package com.cytadex.data.gtfs.transitstop

import android.util.SparseArray
import app.gtfs.stops.StopsDatabaseHolder
import app.metro2.GtfsDatabaseProvider
import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.metrodata.MetroDataResult
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.transittype.DefaultTransitTypeRepository
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultTransitStopRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val queries = mutableListOf<String>()

    /** This machine's stand-in for the CDN's entities endpoint: it has no entity (404). */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            queries += exchange.requestURI.path + "?" + exchange.requestURI.query
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }

    private val client = HttpClient(OkHttp) {
        expectSuccess = true
        engine {
            addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
    }

    /** Metro 7's data: a bus transit type "2" with no client text. */
    private val metroData = object : MetroDataRepository {
        override suspend fun getMetroData(metroId: String, metroRevision: String, metroLanguage: String) = MetroDataResult(
            MetroInfoEntity(metroId, metroRevision, metroLanguage, "Bay", "A", "America/Los_Angeles",
                Polygon(listOf(LatLonE6(1, 2), LatLonE6(3, 4), LatLonE6(5, 0))), LatLonE6(3, 2), "us",
                "United States", "US", 180, emptyList(), emptyList()),
            MetroTemplatesEntity(metroId, metroRevision, metroLanguage, emptyList(), emptyList()),
            listOf(TransitTypeEntity(metroId, metroRevision, metroLanguage, "2", 1, null, RemoteImage("bus", arrayOf()),
                TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)),
            emptyList(),
            emptyList(),
        )
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Stops stored in the GTFS database are read with their transit type and location; an id the
     * database lacks is asked of the CDN for the metro's revision and language, and is left out
     * when the CDN has none.
     */
    @Test
    fun storedStopsAreReadAndMissingOnesAreAskedOfTheCdn() = runBlocking {
        val database = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase
        database.getStopDao().insertStops(listOf(TransitStopEntity("7", "3", "en", "s1", "Central", "C1", null,
            PersistentImageSet(SparseArray()), 32_100_000, 34_800_000, listOf("l1"), emptyList(), emptyList(),
            emptyList(), "2", TransitStopAmenities(0))))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val repository = DefaultTransitStopRepository(scope, StopsDatabaseHolder(database),
            DefaultTransitTypeRepository(app, scope, metroData),
            DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(client)))

        val stop = repository.getTransitStops("7", "3", "en", setOf("s1", "s9")).single()

        assertEquals(listOf("s1", "Central", "C1", "Transit type default bus", listOf("l1")),
            listOf(stop.id, stop.name, stop.code, stop.mainTransitType.name, stop.lineIds))
        assertEquals(LatLonE6(32_100_000, 34_800_000), stop.location)
        assertEquals(listOf("/services-app/services/V5/Entities/Entity?entity_id=s9&entity_type=3&gtfs_lang=en" +
            "&metro_area_id=7&metro_revision=3&protocol_version=1&resolve_references=false"), queries)
    }
}
