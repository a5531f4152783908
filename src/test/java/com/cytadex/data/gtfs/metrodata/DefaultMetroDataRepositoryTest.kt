/*
 * Checks that the metro data repository asks again after a failed fetch, stores what it fetches
 * and serves later reads from the GTFS database. A local HttpServer counts requests and answers
 * 500 while failing is true, then a Thrift-serialized metro area. The client from
 * okHttpToThisMachine sends to that server and treats error statuses as failures. Each
 * repository() call makes a new instance with an empty memory over the same app database, so the
 * second instance can get data only from storage or the server.
 */
package com.cytadex.data.gtfs.metrodata

import app.metro2.GtfsDatabaseProvider
import com.cytadex.data.gtfs.metrodata.remote.DefaultMetroDataRemoteDataSource
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.gtfs.MVAgency
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.okHttpToThisMachine

@RunWith(RobolectricTestRunner::class)
class DefaultMetroDataRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Incremented on the server's handler thread for every request, failed or not.
     */
    private var requests = 0
    /**
     * Set to false by the test after the first failed call.
     */
    private var failing = true

    /**
     * The CDN: fails first, then gives metro 7's data at revision 3 (default language) with a bus
     * type "12" and a tram type "10", and an agency of bus routes.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests++
            if (failing) {
                // A length of -1 sends the 500 with no body.
                exchange.sendResponseHeaders(500, -1)
            } else {
                val data = MVMetroAreaData().apply {
                    metroAreaId = 7
                    setMetroAreaIdIsSet(true)
                    revisionNumber = 3
                    setRevisionNumberIsSet(true)
                    metroAreaName = "Harbour City"
                    // Tram 10 is listed before bus 12, and the test expects the stored order to
                    // follow this list.
                    routeTypes = listOf(
                        MVMetroRouteType().apply { routeType = MVRouteType.Tram; localRouteTypeId = 10; setLocalRouteTypeIdIsSet(true) },
                        MVMetroRouteType().apply { routeType = MVRouteType.Bus; localRouteTypeId = 12; setLocalRouteTypeIdIsSet(true) },
                    )
                    agencies = listOf(MVAgency().apply {
                        agencyId = 40
                        setAgencyIdIsSet(true)
                        agencyName = "Harbour Buses"
                        // The agency names only a route type, not a local id; the repository maps
                        // Bus to the local id 12.
                        routeType = MVRouteType.Bus
                    })
                }
                val body = TSerializer(TBinaryProtocol.Factory()).serialize(data)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            // Closing ends the exchange on both branches.
            exchange.close()
        }
        start()
    }

    private val client = okHttpToThisMachine(server, expectSuccess = true)

    private val database = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase

    /**
     * Unconfined starts work on the calling thread, so anything the repository launches runs
     * inside the test's runBlocking until it first suspends.
     */
    private fun repository() = DefaultMetroDataRepository(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined), database,
        DefaultMetroDataRemoteDataSource(client))

    @After
    fun stopServer() = server.stop(0)

    /**
     * A failed fetch leaves nothing behind, so the next call asks again; the data then fetched is
     * stored, and a repository with an empty memory reads it from the database without the CDN.
     * An agency refers to the metro's transit type of its route type.
     */
    @Test
    fun aFailedFetchIsAskedAgainAndFetchedDataIsReadBackFromTheDatabase() = runBlocking {
        val first = repository()
        // getMetroData suspends, so it needs its own runBlocking inside the non-suspending lambda
        // of assertThrows.
        assertThrows(Exception::class.java) { runBlocking { first.getMetroData("7", "3", "") } }
        failing = false
        // Same instance as the failure; the request counter below shows that this call goes back
        // to the server.
        first.getMetroData("7", "3", "")

        // A fresh instance with an empty memory, so the stored rows or the server are its only
        // sources.
        val stored = repository().getMetroData("7", "3", "")

        // Two requests: the 500 and the successful fetch. The second repository did not ask.
        assertEquals(2, requests)
        assertEquals("Harbour City", stored.metroInfo.metroName)
        // orderIndex keeps the server's order: tram 10 first, bus 12 second.
        assertEquals(listOf("10", "12"), stored.transitTypes.sortedBy { it.orderIndex }.map { it.id })
        // Agency 40, of route type Bus, resolves to transit type "12", the bus entry's local id.
        assertEquals(listOf("40" to "12"), stored.agencies.map { it.id to it.transitTypeId })
    }
}
