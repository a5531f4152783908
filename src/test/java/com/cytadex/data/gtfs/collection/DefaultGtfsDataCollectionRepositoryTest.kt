/*
 * Builds DefaultGtfsDataCollectionRepository over GTFS repositories that share one coroutine
 * scope, one entity factory on the component's HTTP client, and the component's GTFS database.
 * Metro data comes from an in-memory MetroDataRepository. A local HTTP server answers the metro
 * revision request with 9 and each entity request with a trip shape or a line group, recording
 * each entity query. Setting entityStatus to anything other than 200 makes the server fail entity
 * requests. Tests pass ids per metro through ids, then check the returned collection, the rows
 * written to the database and the queries that were sent.
 */
package com.cytadex.data.gtfs.collection

import app.gtfs.stops.StopsDatabaseHolder
import app.metro2.DataRepositories
import app.metro2.MetroInfoEntity
import app.metro2.MetroTemplatesEntity
import app.metro2.TransitAgencyEntity
import app.shapes.DatabaseHolder
import app.transit.patterns.GtfsDatabaseHolder
import bicycle.stops.db.BicycleStopsStore
import com.cytadex.app.AppComponentImpl
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polygon
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.TransitTypeEntity
import com.cytadex.data.gtfs.bicycleprovider.DefaultBicycleProviderRepository
import com.cytadex.data.gtfs.bicyclestop.DefaultBicycleStopRepository
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.metrodata.MetroDataResult
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.shape.DefaultShapeRepository
import com.cytadex.data.gtfs.shapesegment.DefaultShapeSegmentRepository
import com.cytadex.data.gtfs.transitagency.DefaultTransitAgencyRepository
import com.cytadex.data.gtfs.transitline.DefaultTransitLineGroupRepository
import com.cytadex.data.gtfs.transitline.DefaultTransitLineRepository
import com.cytadex.data.gtfs.transitline.local.DefaultFullTransitLineGroupEntityLocalDataSource
import com.cytadex.data.gtfs.transitpattern.DefaultFullTransitPatternRepository
import com.cytadex.data.gtfs.transitpattern.DefaultTransitPatternRepository
import com.cytadex.data.gtfs.transitstop.DefaultFullTransitStopRepository
import com.cytadex.data.gtfs.transitstop.DefaultTransitStopRepository
import com.cytadex.data.gtfs.transittype.DefaultTransitTypeRepository
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVImageReferenceSet
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupInnerImages
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummaryType
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary
import com.telmezo.cytadex.protocol.gtfs.MVTripShape
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import io.ktor.client.plugins.ServerResponseException
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.answerThrift
import testing.okHttpToThisMachine

/**
 * Collections of GTFS entities through the repository the app builds over its GTFS repositories,
 * with the CDN a stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultGtfsDataCollectionRepositoryTest {

    /**
     * This is the Robolectric application, from which ServiceLocator gives the component.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server's handler threads append to this list while the test thread reads it, so it has
     * to tolerate access from several threads.
     */
    private val entityQueries = CopyOnWriteArrayList<String>()

    /** The status the entities endpoint answers with; 200 gives the entity asked for. */
    @Volatile
    private var entityStatus = 200

    /** Trip shape 7. */
    private val shape = MVSyncEntityResponse(MVSyncEntityType.TripShape, MVSyncedEntity.mvTripShape(MVTripShape().apply {
        // The server picks this response when a query contains "entity_id=7&". The first test
        // asserts the two points that the repository makes from the encoded string.
        shapeId = 7
        setShapeIdIsSet(true)
        encodedShape = "_p~iF~ps|U_ulLnnqC"
    }))

    /** Line group 30 of agency 9: lines 11 (to Harbour) and 12 (to Hills). */
    private val lineGroup = MVSyncEntityResponse(MVSyncEntityType.LineSummaries, MVSyncedEntity.lineGroupSummary(
        MVLineGroupSummary().apply {
            // Agency 9 matches the agency in metroData, so the line's group resolves its agency
            // name, "Harbour Buses".
            groupId = 30
            setGroupIdIsSet(true)
            agencyId = 9
            setAgencyIdIsSet(true)
            type = MVLineGroupSummaryType.REGULAR
            lineNumber = "N4"
            caption1 = "Harbour line"
            caption2 = "Night service"
            imageRefSet = MVImageReferenceSet()
            innerImageIds = MVLineGroupInnerImages().also { it.images = emptyList() }
            lineSummaries = listOf(line(11, "Harbour"), line(12, "Hills"))
        }))

    /**
     * A line summary with only its id, marked as set, and its destination.
     */
    private fun line(id: Int, to: String) = MVLineSummary().apply {
        lineId = id
        setLineIdIsSet(true)
        destination = to
    }

    /** The CDN: every metro is at revision 9; the entities endpoint has shape 7 and the group of lines 11 and 12. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val query = exchange.requestURI.query.orEmpty()
            when {
                // Revision requests are answered before entityStatus is checked. An error status
                // therefore fails only entity fetches, and the revision stays 9.
                exchange.requestURI.path.endsWith("MetroRevisionNumber") -> exchange.answerThrift(
                    MVMetroRevisionResponse().apply {
                        revisionNumber = 9
                        setRevisionNumberIsSet(true)
                    })
                entityStatus != 200 -> {
                    // A length of -1 sends the error status with no body.
                    exchange.sendResponseHeaders(entityStatus, -1)
                    exchange.close()
                }
                else -> {
                    // Only the part of the query before "&protocol_version" is recorded, so the
                    // expected strings do not include that parameter or anything after it.
                    entityQueries += query.substringBefore("&protocol_version")
                    // The trailing & keeps ids such as 70 from matching 7. Every other entity
                    // query gets the line group, whatever id it asked for.
                    exchange.answerThrift(MVSyncEntitiesListResponse(listOf(if ("entity_id=7&" in query) shape else lineGroup)))
                }
            }
        }
        start()
    }

    /** Metro data: bus transit type "2" and its agency 9, Harbour Buses. */
    private val metroData = object : MetroDataRepository {
        // The answer is the same for any metro, revision and language: bus transit type "2",
        // agency "9" of that type, and no bicycle providers.
        override suspend fun getMetroData(metroId: String, metroRevision: String, metroLanguage: String) = MetroDataResult(
            MetroInfoEntity(metroId, metroRevision, metroLanguage, "Bay", "A", "Pacific/Auckland",
                Polygon(listOf(LatLonE6(1, 2), LatLonE6(3, 4), LatLonE6(5, 0))), LatLonE6(3, 2), "nz",
                "New Zealand", "NZ", 180, emptyList(), emptyList()),
            MetroTemplatesEntity(metroId, metroRevision, metroLanguage, emptyList(), emptyList()),
            listOf(TransitTypeEntity(metroId, metroRevision, metroLanguage, "2", 1, null, RemoteImage("bus", arrayOf()),
                TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)),
            listOf(TransitAgencyEntity(metroId, metroRevision, metroLanguage, "9", "2", "Harbour Buses", null)),
            emptyList(),
        )
    }

    /**
     * The component the app registers. Its client is replaced in sendToThisMachine before any
     * repository built here uses it.
     */
    private val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
    /**
     * A getter, so the database is read from the component each time it is used.
     */
    private val database get() = component.gtfsDatabase
    /**
     * Every repository shares this scope; Unconfined starts its coroutines in the calling thread.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @Before
    fun sendToThisMachine() {
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // Language key en for metro 5 is the user language that the collection repository reads.
        // It shows up as gtfs_lang=en in every recorded entity query.
        runBlocking { component.userPreferencesRepository.setMetroLanguageKey("5", "en") }
    }

    @After
    fun stopServer() = server.stop(0)

    /** The repository over the GTFS repositories, each with its own memory cache. */
    private fun newRepository(): DefaultGtfsDataCollectionRepository {
        // One factory serves every repository, and all of them fetch through the redirected
        // client.
        val factory = DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(component.httpClient))
        val transitTypes = DefaultTransitTypeRepository(app, scope, metroData)
        val agencies = DefaultTransitAgencyRepository(scope, metroData, transitTypes)
        val lineGroups = DefaultTransitLineGroupRepository(scope, agencies,
            DefaultFullTransitLineGroupEntityLocalDataSource(database), factory)
        // Lines are resolved through the line group repository, which fetches and stores whole
        // groups.
        val lines = DefaultTransitLineRepository(lineGroups)
        val patterns = DefaultTransitPatternRepository(scope, GtfsDatabaseHolder(database), factory)
        val stops = DefaultTransitStopRepository(scope, StopsDatabaseHolder(database), transitTypes, factory)
        // The metro revision, user preference and searchable line group repositories come from the
        // component; everything else is built here. So each call gets new memory caches, while the
        // database persists between calls, which the last test relies on.
        return DefaultGtfsDataCollectionRepository(
            component.metroRevisionInfoRepository,
            component.userPreferencesRepository,
            DefaultBicycleStopRepository(scope, DefaultBicycleProviderRepository(scope, metroData), BicycleStopsStore(database), factory),
            transitTypes,
            agencies,
            lineGroups,
            lines,
            patterns,
            DefaultFullTransitPatternRepository(scope, patterns, stops),
            stops,
            DefaultFullTransitStopRepository(scope, stops, lines),
            DefaultShapeRepository(scope, DatabaseHolder(database), factory),
            DefaultShapeSegmentRepository(scope, DatabaseHolder(database), factory),
            component.searchableLineGroupRepository,
        )
    }

    /**
     * Only metro 5's shape and line ids are filled in, and every other kind is empty, so only
     * those two kinds of fetch happen.
     */
    private fun ids(shapeIds: Set<String>, lineIds: Set<String>) = GtfsDataCollectionIds(
        metroIds = setOf("5"),
        bicycleStopIds = emptyMap(),
        transitTypeIds = emptyMap(),
        transitAgencyIds = emptyMap(),
        transitLineGroupIds = emptyMap(),
        transitLineIds = mapOf("5" to lineIds),
        transitPatternIds = emptyMap(),
        fullTransitPatternIds = emptyMap(),
        transitStopIds = emptyMap(),
        fullTransitStopIds = emptyMap(),
        shapeIds = mapOf("5" to shapeIds),
        shapeSegmentIds = emptyMap(),
        searchableLineGroupIds = emptyMap(),
    )

    /**
     * A shape and a line asked for in a metro come from the CDN for the metro's revision (from the
     * server) and the user's language, keyed by metro and id, and are stored in the GTFS database;
     * the line carries its group with both captions and its agency.
     */
    @Test
    fun aCollectionHoldsWhatTheCdnGaveAndStoresIt() = runBlocking {
        val collection = newRepository().getGtfsDataCollection(ids(setOf("7"), setOf("11")))

        // The collection's maps are keyed by MetroEntityId, built from the metro and the entity
        // id.
        val shape = collection.shapes.getValue(MetroEntityId("5", "7"))
        // Revision 9 comes from the server's revision answer, and en from the preference set
        // before the test.
        assertEquals(listOf("9", "en"), listOf(shape.metroRevision, shape.metroLanguage))
        assertEquals(listOf(LatLonE6(38_500_000, -120_200_000), LatLonE6(40_700_000, -120_950_000)), shape.polyline.points)
        val line = collection.transitLines.getValue(MetroEntityId("5", "11"))
        assertEquals(listOf("Harbour", "N4", "Harbour line", "Night service", "Harbour Buses"), listOf(line.destination,
            line.lineGroup.lineNumber, line.lineGroup.primaryCaption, line.lineGroup.secondaryCaption, line.lineGroup.agency.name))
        // Exactly one shape and one line come back, and no stops, since no stops were asked for.
        assertEquals(listOf(1, 1, 0), listOf(collection.shapes.size, collection.transitLines.size, collection.transitStops.size))

        assertEquals(listOf("7"), database.getShapeDao().getShapes("5", "9", "en", setOf("7")).map { it.id })
        assertEquals(listOf("11", "12"), DefaultFullTransitLineGroupEntityLocalDataSource(database)
            .getTransitLineGroupsWithLinesByLineIds("5", "9", "en", setOf("11")).single().lineEntities.map { it.id })
        // One query per entity is expected. They are compared as a set because the two fetches
        // need not run in a fixed order.
        assertEquals(setOf("entity_id=7&entity_type=${MVSyncEntityType.TripShape.value}&gtfs_lang=en&metro_area_id=5&metro_revision=9",
            "entity_id=11&entity_type=${MVSyncEntityType.LineSummaries.value}&gtfs_lang=en&metro_area_id=5&metro_revision=9"),
            entityQueries.toSet())
    }

    /** A fetch the CDN fails fails the whole collection: no partial collection, nothing stored. */
    @Test
    fun aFailedFetchFailsTheCollection() {
        // The revision request still succeeds, and every entity fetch now gets a 500.
        entityStatus = 500

        // The ServerResponseException from the 500 answer reaches the caller as it is, with no
        // partial collection returned.
        assertThrows(ServerResponseException::class.java) {
            runBlocking { newRepository().getGtfsDataCollection(ids(setOf("7"), setOf("11"))) }
        }
        // Nothing is stored in the shape table for metro 5 at revision 9 after the failure.
        runBlocking { assertEquals(emptyList<Any>(), database.getShapeDao().getShapes("5", "9", "en", setOf("7"))) }
    }

    /**
     * Lines of one group asked by line id: once their group is stored, a new repository reads
     * them from the store without asking the CDN, and the lines come once each, also from memory.
     */
    @Test
    fun linesOfOneStoredGroupComeFromTheStoreOnceEach() = runBlocking {
        newRepository().getGtfsDataCollection(ids(emptySet(), setOf("11", "12")))
        // Queries from this filling run are dropped, so any query recorded from here on would come
        // from the second repository.
        entityQueries.clear()

        // A new repository starts with empty memory caches, so its lines can come only from the
        // database or the server.
        val repository = newRepository()
        val collection = repository.getGtfsDataCollection(ids(emptySet(), setOf("11", "12")))

        assertEquals(setOf("Harbour", "Hills"), collection.transitLines.values.map { it.destination }.toSet())
        assertEquals(emptyList<String>(), entityQueries)
        // Asking the same repository's line repository again returns each id once. The ids are
        // sorted because the order of results is not part of what is checked.
        assertEquals(listOf("11", "12"), repository.transitLineRepository.getTransitLines("5", "9", "en", setOf("11", "12"))
            .map { it.id }.sorted())
    }
}
