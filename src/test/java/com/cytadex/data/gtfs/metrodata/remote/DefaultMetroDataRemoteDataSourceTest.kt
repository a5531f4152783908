/*
 * Checks the query that a metro data fetch sends, and that the Thrift body is decoded into the
 * returned data. The local server records the path and query of each request and answers every one
 * with the same metro area, so only the recorded queries tell the two calls apart.
 */
package com.cytadex.data.gtfs.metrodata.remote

import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.okHttpToThisMachine

/** A metro's data asked of a stand-in CDN on this machine, by metro, revision and language. */
class DefaultMetroDataRemoteDataSourceTest {

    private val queries = mutableListOf<String>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            queries += exchange.requestURI.path + "?" + exchange.requestURI.query
            val data = MVMetroAreaData().apply {
                metroAreaId = 5
                setMetroAreaIdIsSet(true)
                metroAreaName = "Harbour City"
                timeZone = "Asia/Jerusalem"
            }
            // Binary-protocol bytes, sent with their exact length.
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(data)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }

    private val client = okHttpToThisMachine(server, expectSuccess = true)

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun metroDataIsFetchedForTheRevisionAndLanguageAndAnEmptyLanguageIsLeftOut() = runBlocking {
        val source = DefaultMetroDataRemoteDataSource(client)

        // The language he is sent as gtfsLanguage.
        val data = source.getMetroData("5", "99", "he")
        // An empty language drops the gtfsLanguage parameter rather than sending it blank.
        source.getMetroData("5", "99", "")

        assertEquals("Harbour City", data.metroAreaName)
        assertEquals("Asia/Jerusalem", data.timeZone)
        // Recorded in call order; the revision is passed through unchanged as metroRevisionNumber.
        assertEquals(
            listOf(
                "/services-app/services/V4/GetMetroData?metroAreaId=5&metroRevisionNumber=99&gtfsLanguage=he",
                "/services-app/services/V4/GetMetroData?metroAreaId=5&metroRevisionNumber=99",
            ),
            queries,
        )
    }
}
