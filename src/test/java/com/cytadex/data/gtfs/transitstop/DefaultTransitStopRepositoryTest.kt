/*
 * Exercises the transit stop repository, and the full stop repository built on it, over the shared
 * GTFS database. A local HTTP server answers 404 for every entity, and an in-memory metro data
 * object supplies the transit types. Stops are inserted directly through the stop DAO. The plain
 * repository gets each stop's transit type from the transit type repository and asks the server
 * for any id the database lacks. The full repository adds line objects from a
 * LineGroupsRepository, here an object that returns one fixed group whatever ids it is asked for.
 * The path and query of every request are recorded so the exact URL for a missing stop can be
 * checked.
 */
package com.cytadex.data.gtfs.transitstop

import android.util.SparseArray
import app.gtfs.stops.StopsDatabaseHolder
import app.metro2.GtfsDatabaseProvider
import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import app.metro2.TransitStopAmenities
import app.metro2.TransitAgency2
import app.metro2.TransitLine2
import app.metro2.TransitLineGroup2
import app.metro2.TransitLineGroupImageRefParams
import app.metro2.TransitStopEntity
import app.metro2.TransitStopPlatform
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.core.model.image.PersistentImageRefSet
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.metrodata.MetroDataResult
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.transitline.DefaultTransitLineRepository
import com.cytadex.data.gtfs.transitline.LineGroupsRepository
import com.cytadex.data.gtfs.transittype.DefaultTransitTypeRepository
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.okHttpToThisMachine

@RunWith(RobolectricTestRunner::class)
class DefaultTransitStopRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Path plus query of each request, so the full URL the remote source builds can be compared.
     */
    private val queries = mutableListOf<String>()

    /** This machine's stand-in for the CDN's entities endpoint: it has no entity (404). */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            queries += exchange.requestURI.path + "?" + exchange.requestURI.query
            // No entity exists on this server, so a stop missing from the database stays missing.
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }

    private val client = okHttpToThisMachine(server, expectSuccess = true)

    /** Metro 7's data: a bus transit type "2" with no client text. */
    private val metroData = object : MetroDataRepository {
        // The requested metro id, revision and language are echoed into every entity, so whichever
        // key a repository asks for gets matching data.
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

    private val database = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase
    /**
     * One Unconfined scope is shared by the type repository and the stop repository.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * The same type repository also supplies the agency's type in the third test, so stop and
     * agency see the same type "2".
     */
    private val transitTypes = DefaultTransitTypeRepository(app, scope, metroData)
    private val repository = DefaultTransitStopRepository(scope, StopsDatabaseHolder(database), transitTypes,
        DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(client)))

    /**
     * Every stop is keyed to metro 7, revision 3, English, and uses transit type "2"; the two E6
     * integers become its location.
     */
    private fun stop(id: String, lineIds: List<String>, nearbyLineIds: List<String>, platforms: List<TransitStopPlatform>) =
        TransitStopEntity("7", "3", "en", id, "Central", "C1", null, PersistentImageSet(SparseArray()), 32_100_000,
            34_800_000, lineIds, nearbyLineIds, emptyList(), platforms, "2", TransitStopAmenities(0))

    @After
    fun stopServer() = server.stop(0)

    /**
     * Stops stored in the GTFS database are read with their transit type and location; an id the
     * database lacks is asked of the CDN for the metro's revision and language, and is left out
     * when the CDN has none.
     */
    @Test
    fun storedStopsAreReadAndMissingOnesAreAskedOfTheCdn() = runBlocking {
        // Only s1 is stored, so s9 must take the remote path.
        database.getStopDao().insertStops(listOf(stop("s1", listOf("l1"), emptyList(), emptyList())))

        // s9 is absent from the database and the server answers 404, so only s1 comes back.
        val stop = repository.getTransitStops("7", "3", "en", setOf("s1", "s9")).single()

        // The type name is not stored on the stop; it is derived from type "2" through the transit
        // type repository.
        assertEquals(listOf("s1", "Central", "C1", "Transit type default bus", listOf("l1")),
            listOf(stop.id, stop.name, stop.code, stop.mainTransitType.name, stop.lineIds))
        assertEquals(LatLonE6(32_100_000, 34_800_000), stop.location)
        // Exactly one request, and it is for s9 only, since s1 came from the database. The query
        // carries the requested metro, revision and language, with its parameters in alphabetical
        // order.
        assertEquals(listOf("/services-app/services/V5/Entities/Entity?entity_id=s9&entity_type=3&gtfs_lang=en" +
            "&metro_area_id=7&metro_revision=3&protocol_version=1&resolve_references=false"), queries)
    }

    /** A stop read in one language is read again in another language, not served from the first. */
    @Test
    fun aStopReadInOneLanguageIsReadAgainInAnother() = runBlocking {
        val central = stop("s1", listOf("l1"), emptyList(), emptyList())
        // The same stop id is stored in two languages that differ only in name.
        database.getStopDao().insertStops(listOf(central, central.copy(metroLanguage = "he", name = "Merkaz")))

        // The English read comes first, so any cache the repository fills is already in place for
        // the next read.
        repository.getTransitStops("7", "3", "en", setOf("s1"))

        // The Hebrew read must return the Hebrew row, so any cache must be keyed on language as
        // well as on id.
        assertEquals("Merkaz", repository.getTransitStops("7", "3", "he", setOf("s1")).single().name)
    }

    /**
     * A full stop carries its lines, nearby lines and platform lines from the line groups; a stop
     * with a line that no group holds fails rather than showing fewer lines.
     */
    @Test
    fun fullStopsResolveTheirLinesAndAMissingLineFails() = runBlocking {
        // s1 uses l1 and l2, which the group holds; s2 uses l9, which no group holds.
        database.getStopDao().insertStops(listOf(
            stop("s1", listOf("l1"), listOf("l2"), listOf(TransitStopPlatform("A", listOf("l1")))),
            stop("s2", listOf("l9"), emptyList(), emptyList()),
        ))
        // The agency takes its transit type from the real type repository, built from the metro
        // data above.
        val agency = TransitAgency2("7", "3", "en", "a1", transitTypes.getTransitType("7", "3", "en", "2"), "Metro Bus", null)
        val group = TransitLineGroup2("7", "3", "en", "g1", agency, 1, "5", null, null,
            arrayListOf(TransitLine2("7", "3", "en", "l1", null, "North", null, null),
                TransitLine2("7", "3", "en", "l2", null, "South", null, null)),
            null, null, PersistentImageRefSet(SparseArray()), TransitLineGroupImageRefParams("00000000", SparseArray(), "0"))
        // The same group is returned for any ids, so the full repository must itself match each
        // stop's line ids against the group's lines.
        val lineGroups = object : LineGroupsRepository {
            override suspend fun getTransitLineGroups(metroId: String, metroRevision: String, metroLanguage: String,
                                                      lineIds: Set<String>) = listOf(group)
            override suspend fun getTransitLines(metroId: String, metroRevision: String, metroLanguage: String,
                                                 lineGroupIds: Set<String>) = setOf(group)
        }
        // Plain stops come from the repository above, and lines from DefaultTransitLineRepository
        // over the fixed group.
        val fullStops = DefaultFullTransitStopRepository(scope, repository, DefaultTransitLineRepository(lineGroups))

        val stop = fullStops.getTransitStops("7", "3", "en", setOf("s1")).single()

        // Lines are resolved by id: l1 gives North for the stop's lines and for platform A, and l2
        // gives South for the nearby lines.
        assertEquals(listOf(listOf("North"), listOf("South"), listOf("North")),
            listOf(stop.lines.map { it.destination }, stop.nearbyLines.map { it.destination },
                stop.platforms.single().lines.map { it.destination }))
        // l9 is in no group's line list, so the call throws IllegalStateException instead of
        // returning a stop with fewer lines.
        assertThrows(IllegalStateException::class.java) {
            // assertThrows takes a plain lambda, so the suspending call needs its own runBlocking
            // inside it.
            runBlocking { fullStops.getTransitStops("7", "3", "en", setOf("s2")) }
        }
        // Without this line the runBlocking lambda would end on assertThrows's result, so the test
        // method would not return Unit, which JUnit needs.
        Unit
    }
}
