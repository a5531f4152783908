/*
 * Checks that the transit pattern repository fetches patterns missing from the GTFS database from
 * a local HTTP server, stores them, and later serves them without another request. The server
 * records each query string and returns a Thrift-binary entities list only for entity 7, answering
 * 404 for any other id. The repository reaches it through the remote data source wrapped by the
 * entity factory. Two separate repository instances share one database, so the second load can
 * avoid the network only by reading what the first one stored.
 */
package com.cytadex.data.gtfs.transitpattern

import app.metro2.GtfsDatabaseProvider
import app.transit.patterns.GtfsDatabaseHolder
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVTripPattern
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
class DefaultTransitPatternRepositoryTest {

    /**
     * Query string of every request in arrival order; its size counts the requests made to the
     * server.
     */
    private val queries = mutableListOf<String>()

    /** This machine's stand-in for the CDN's entities endpoint: it has trip pattern 7 only (404 for others). */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val query = exchange.requestURI.query
            queries += query
            // The trailing ampersand keeps ids such as 70 from matching, and expects another
            // parameter after entity_id, as in the sorted query the client sends.
            if (!query.contains("entity_id=7&")) {
                // A length of -1 sends no body; this is how id 8 ends up missing from the result.
                exchange.sendResponseHeaders(404, -1)
            } else {
                val pattern = MVSyncedEntity.tripPattern(MVTripPattern().apply {
                    tripPatternId = 7
                    // Numeric stop ids are expected back as the strings "11" and "12".
                    stopIds = listOf(11, 12)
                    stopNames = listOf("North", "South")
                    setTripPatternIdIsSet(true)
                })
                val body = TSerializer(TBinaryProtocol.Factory())
                    .serialize(MVSyncEntitiesListResponse(listOf(MVSyncEntityResponse(MVSyncEntityType.TripPattern, pattern))))
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        start()
    }

    private val client = okHttpToThisMachine(server, expectSuccess = true)

    private val database = ServiceLocator.get(RuntimeEnvironment.getApplication(), GtfsDatabaseProvider::class.java).gtfsDatabase

    /**
     * Each call builds a new repository, so any cache one instance holds is not shared by the
     * next.
     */
    private fun repository() = DefaultTransitPatternRepository(CoroutineScope(Dispatchers.Unconfined), GtfsDatabaseHolder(database),
        DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(client)))

    @After
    fun stopServer() = server.stop(0)

    /**
     * A pattern the GTFS database lacks is fetched from the CDN and stored for the revision and
     * language, so a later load reads it from the database without asking the CDN again.
     */
    @Test
    fun aPatternFetchedFromTheCdnIsStoredAndThenReadLocally() = runBlocking {
        // Ids 7 and 8 are requested but only 7 exists on the server, so single() also checks that
        // 8 is dropped rather than failing the whole call.
        val pattern = repository().getTransitPatterns("5", "99", "en", setOf("7", "8")).single()

        assertEquals(listOf("7", listOf("11", "12"), listOf("North", "South")), listOf(pattern.id, pattern.stopIds, pattern.stopNames))
        // Reading through the pattern DAO proves the fetched pattern was stored under this
        // revision and language.
        assertEquals(listOf(listOf("11", "12")), database.getPatternDao().getPatternsByIds("5", "99", "en", setOf("7")).map { it.stopIds })
        // Two requests, one for each id the database lacked.
        assertEquals(2, queries.size)

        // A new repository asks only for 7, which is now stored.
        assertEquals(listOf("North", "South"), repository().getTransitPatterns("5", "99", "en", setOf("7")).single().stopNames)
        // Still two requests: the second load found 7 in the database and sent nothing.
        assertEquals(2, queries.size)
    }
}
