package com.cytadex.data.gtfs.shapesegment

import app.metro2.GtfsDatabaseProvider
import app.metro2.ShapeSegmentEntity
import app.shapes.DatabaseHolder
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.utils.DefaultGtfsEntityFactory
import com.sun.net.httpserver.HttpServer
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
import testing.okHttpToThisMachine

@RunWith(RobolectricTestRunner::class)
class DefaultShapeSegmentRepositoryTest {

    /** This machine's stand-in for the CDN's entities endpoint: it has no segment (404). */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }

    private val database = ServiceLocator.get(RuntimeEnvironment.getApplication(), GtfsDatabaseProvider::class.java).gtfsDatabase

    @After
    fun stopServer() = server.stop(0)

    /**
     * A segment stored for the revision and language is read from the database with its polyline and
     * kept in memory, so it is still returned once the row is gone; an id found nowhere is left out.
     */
    @Test
    fun storedSegmentIsReadThenServedFromMemory() = runBlocking {
        val path = Polylon.decode(-1.0f, "_p~iF~ps|U_ulLnnqC")
        database.getAgencyDao().insertSegments(listOf(ShapeSegmentEntity("5", "9", "en", "s1", "a", "b", path)))
        val repository = DefaultShapeSegmentRepository(CoroutineScope(Dispatchers.Unconfined), DatabaseHolder(database),
            DefaultGtfsEntityFactory(DefaultMetroEntityRemoteDataSource(okHttpToThisMachine(server, expectSuccess = true))))

        assertEquals(listOf(2), repository.getShapeSegments("5", "9", "en", setOf("s1", "s2")).map { it.polyline.points.size })

        database.getAgencyDao().deleteSegments("5", listOf("1"))
        assertEquals(listOf("s1"), repository.getShapeSegments("5", "9", "en", setOf("s1")).map { it.id })
    }
}
