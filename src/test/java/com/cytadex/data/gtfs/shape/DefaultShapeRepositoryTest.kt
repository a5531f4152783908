/*
 * Checks that a trip shape fetched over HTTP from a local server is turned into a polyline and
 * written to the GTFS database. A JDK HttpServer answers every request with one Thrift-binary
 * entities list holding shape 7. The repository reaches that server through an OkHttp client from
 * okHttpToThisMachine, wrapped by the remote data source and the entity factory. The test then
 * reads the same metro, revision and language key back through the shape DAO to confirm the row
 * was stored.
 */
package com.cytadex.data.gtfs.shape

import app.metro2.GtfsDatabaseProvider
import app.shapes.DatabaseHolder
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVTripShape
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

/**
 * Robolectric supplies the Android application that ServiceLocator needs to open the GTFS
 * database.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultShapeRepositoryTest {

    /** This machine's stand-in for the CDN's entities endpoint: it has trip shape 7. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 above lets the OS pick a free port, and the single context at "/" gives the same
        // body for whatever path and query the client sends.
        createContext("/") { exchange ->
            val shape = MVTripShape().apply {
                shapeId = 7
                setShapeIdIsSet(true)
                encodedShape = "_p~iF~ps|U_ulLnnqC"
            }
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(MVSyncEntitiesListResponse(
                listOf(MVSyncEntityResponse(MVSyncEntityType.TripShape, MVSyncedEntity.mvTripShape(shape)))))
            // Sending the exact body length makes this a fixed-length response that the client
            // reads to its end.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }

    private val database = ServiceLocator.get(RuntimeEnvironment.getApplication(), GtfsDatabaseProvider::class.java).gtfsDatabase

    /**
     * Frees the port after each test; JUnit builds a new class instance per test, so each test
     * gets its own server.
     */
    @After
    fun stopServer() = server.stop(0)

    /** A trip shape synced from the CDN decodes to its polyline and is stored for its revision and language. */
    @Test
    fun syncedShapeDecodesToItsPolyline() = runBlocking {
        // With Dispatchers.Unconfined, any coroutine the repository launches on this scope starts
        // at once on the test's thread instead of on a pool.
        val repository = DefaultShapeRepository(CoroutineScope(Dispatchers.Unconfined), DatabaseHolder(database),
            DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(okHttpToThisMachine(server, expectSuccess = true))))

        // single() fails the test unless exactly one shape comes back for the one requested id.
        val shape = repository.getShapes("5", "9", "en", setOf("7")).single()

        assertEquals(listOf(LatLonE6(38_500_000, -120_200_000), LatLonE6(40_700_000, -120_950_000)), shape.polyline.points)
        // Reading through the DAO with the same key proves the fetched shape was persisted, not
        // only returned.
        assertEquals(listOf("7"), database.getShapeDao().getShapes("5", "9", "en", setOf("7")).map { it.id })
    }
}
