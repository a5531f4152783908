/*
 * Checks how a single metro entity is fetched and checked against its sync type. The local server
 * answers with whatever answer holds, wrapped in a one-item entities list, or with 404 when answer
 * is null; it also records each path and query. The first test reads a trip pattern back and
 * checks the exact query. The second shows that a response of another type throws
 * IllegalArgumentException while a 404 yields null.
 */
package com.cytadex.data.gtfs.metroentitiy

import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVTripPattern
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import testing.okHttpToThisMachine

class DefaultMetroEntityRemoteDataSourceTest {

    private val queries = mutableListOf<String>()
    /**
     * Set by each test before it calls the source; the server thread reads it on each request.
     */
    private var answer: MVSyncEntityResponse? = null

    /** This machine's stand-in for the CDN's entities endpoint: it answers with [answer], or 404 without one. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            queries += exchange.requestURI.path + "?" + exchange.requestURI.query
            // Read once into a local, so the null check and the serialization see the same value.
            val response = answer
            if (response == null) {
                // A length of -1 sends the 404 with no body; the second test expects null from it
                // rather than an exception.
                exchange.sendResponseHeaders(404, -1)
            } else {
                // The body is a list response even though only one entity is asked for.
                val body = TSerializer(TBinaryProtocol.Factory()).serialize(MVSyncEntitiesListResponse(listOf(response)))
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        start()
    }

    /** The app's client fails on error statuses (HttpClientConfigurator); its requests reach the local server. */
    private val client = okHttpToThisMachine(server, expectSuccess = true)

    private val source = DefaultMetroEntityRemoteDataSource(client)

    @After
    fun stopServer() = server.stop(0)

    /**
     * A trip pattern with id 7 and two stops, each stop id paired with a name by position.
     */
    private fun pattern() = MVSyncedEntity.tripPattern(MVTripPattern().apply {
        tripPatternId = 7
        stopIds = listOf(11, 12)
        stopNames = listOf("North", "South")
        setTripPatternIdIsSet(true)
    })

    @Test
    fun anEntityIsFetchedByItsSyncTypeAndReadBack() = runBlocking {
        answer = MVSyncEntityResponse(MVSyncEntityType.TripPattern, pattern())

        // An empty language, so the expected query below has no gtfs_lang parameter.
        val entity = source.getMetroEntity("5", "99", "", MetroEntityType.TRANSIT_PATTERN, "7")!!

        assertEquals(7, entity.tripPattern.tripPatternId)
        assertEquals(listOf(11, 12), entity.tripPattern.stopIds)
        assertEquals(listOf("North", "South"), entity.tripPattern.stopNames)
        // The parameters appear here in alphabetical order; entity_type carries the number the
        // source uses for TRANSIT_PATTERN.
        assertEquals(
            "/services-app/services/V5/Entities/Entity?entity_id=7&entity_type=4&metro_area_id=5&metro_revision=99" +
                "&protocol_version=1&resolve_references=false",
            queries.single(),
        )
    }

    @Test
    fun anEntityOfAnotherTypeIsRefusedAndAMissingOneIsNull() = runBlocking {
        // The body holds a trip pattern but is typed BicycleStop, so the type alone decides the
        // refusal.
        answer = MVSyncEntityResponse(MVSyncEntityType.BicycleStop, pattern())
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { source.getMetroEntity("5", "99", "he", MetroEntityType.TRANSIT_PATTERN, "7") }
        }
        // Only one request so far, and it carried the he language.
        assertEquals(true, queries.single().contains("gtfs_lang=he"))

        answer = null
        // A 404 for entity 8 gives null instead of an exception.
        assertNull(source.getMetroEntity("5", "99", "", MetroEntityType.TRANSIT_PATTERN, "8"))
    }
}
