/*
 * Fetches a bicycle stop through DefaultBicycleStopRepository. The repository is wired to a local
 * HTTP server, to the app's GTFS database from ServiceLocator, and to a provider repository that
 * builds a provider for any id. The server answers with one MVBicycleStop inside a sync entities
 * list response, encoded with Thrift binary. The entity factory reads it over the remote data
 * source. The repository resolves the stop's provider and stores the stop. The test then reads the
 * stored stop back through the DAO.
 */
package com.cytadex.data.gtfs.bicyclestop

import app.metro2.BicycleProvider
import app.metro2.GtfsDatabaseProvider
import bicycle.stops.db.BicycleStopsStore
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.gtfs.bicycleprovider.BicycleProviderRepository
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.gtfs.MVBicycleStop
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

@RunWith(RobolectricTestRunner::class)
class DefaultBicycleStopRepositoryTest {

    /** This machine's stand-in for the CDN's entities endpoint: it has bicycle stop 4 of provider 9. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Every path and query gets the same answer, so this test checks what the repository makes
        // of the response, not how it built the request.
        createContext("/") { exchange ->
            val stop = MVBicycleStop().apply {
                // The stop and provider ids are Thrift ints, but the app handles them as the
                // strings "4" and "9".
                stopId = 4
                setStopIdIsSet(true)
                providerId = 9
                setProviderIdIsSet(true)
                // The two coordinate ints come back unchanged in LatLonE6.
                location = MVLatLon(32_100_000, 34_800_000)
                name = "Harbour dock"
            }
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(MVSyncEntitiesListResponse(
                listOf(MVSyncEntityResponse(MVSyncEntityType.BicycleStop, MVSyncedEntity.bicycleStop(stop)))))
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }

    /**
     * The repository writes into this database, and the final assertion reads from it.
     */
    private val database = ServiceLocator.get(RuntimeEnvironment.getApplication(), GtfsDatabaseProvider::class.java).gtfsDatabase

    private val providers = object : BicycleProviderRepository {
        // Any id gets a provider named Bikes, so the resolved provider's id is simply the stop's
        // provider id.
        override suspend fun getBicycleProvider(metroId: String, metroRevision: String, metroLanguage: String, id: String) =
            BicycleProvider(metroId, metroRevision, metroLanguage, id, "Bikes", null, 0, 0, false)
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * A bicycle stop fetched from the CDN comes back with its provider, location and no address, and
     * is stored for its revision and language.
     */
    @Test
    fun fetchedStopIsResolvedAndStored() = runBlocking {
        val repository = DefaultBicycleStopRepository(CoroutineScope(Dispatchers.Unconfined), providers, BicycleStopsStore(database),
            DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(okHttpToThisMachine(server, expectSuccess = true))))

        // The arguments are metro "5", revision "9", language "en" and stop id "4". The revision
        // "9" happens to equal the provider id in the data.
        val stop = repository.getBicycleStops("5", "9", "en", setOf("4")).single()

        // The MVBicycleStop has no address set, so the resolved stop's address is null.
        assertEquals(listOf("9", LatLonE6(32_100_000, 34_800_000), "Harbour dock", null),
            listOf(stop.bicycleProvider.id, stop.location, stop.name, stop.address))
        // Reading the DAO directly shows that the stop was written under metro 5, revision 9 and
        // language en, with provider id "9".
        assertEquals(listOf("9"), database.getBicycleStopDao().getStopsByIds("5", "9", "en", setOf("4")).map { it.bicycleProviderId })
    }
}
