/*
 * Checks how the app's metro revision repository fetches, stores and emits a metro's revision
 * number. It uses the real app component with its shared HTTP client and its GTFS database. Before
 * each test, an interceptor on the client's send pipeline points every request at a local server
 * that always answers revision 7. The first test starts with no stored row and expects one fetch;
 * the second seeds a row and expects no request at all.
 */
package com.cytadex.data.gtfs.metrorevision

import app.metro2.MetroRevisionInfoEntity
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultMetroRevisionInfoRepositoryTest {

    /** The requests the local server saw, as path?query. */
    private val seen = CopyOnWriteArrayList<String>()

    /** This machine's stand-in for the CDN server: every metro is at revision 7. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Server handler threads append to seen while the test thread reads it, hence the
        // copy-on-write list.
        createContext("/") { exchange ->
            seen += "${exchange.requestURI.path}?${exchange.requestURI.query}"
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(MVMetroRevisionResponse().apply {
                revisionNumber = 7
                setRevisionNumberIsSet(true)
            })
            exchange.responseHeaders.add("Content-Type", "application/octet")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * The generated component is cast to its implementation so the test can reach the repository,
     * DAO, client and database directly.
     */
    private val component = (RuntimeEnvironment.getApplication() as CytadexAppApplication)
        .generatedComponent() as AppComponentImpl
    private val repository = component.metroRevisionInfoRepository
    private val dao = component.gtfsDatabase.getMetroRevisionDao()

    @Before
    fun sendToLocalServer() {
        // Runs at the State phase of every send and rewrites protocol, host and port while keeping
        // the path and query, which the assertions check.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
    }

    @After
    fun stop() {
        server.stop(0)
        // The database belongs to the app component and is closed here, together with the server.
        component.gtfsDatabase.close()
    }

    /** A metro with no stored revision gets it from the server; it is stored in the GTFS database and emitted. */
    @Test
    fun aMetroWithoutARevisionGetsItFromTheServer() = runBlocking {
        // first() takes the first emission, which already carries the fetched revision 7.
        assertEquals(MetroRevisionInfo("12", "7", null), repository.observeMetroRevisionInfo("12").first())

        // The third field stays null in a freshly fetched row.
        assertEquals(MetroRevisionInfoEntity("12", "7", null), dao.getMetroRevision("12"))
        assertEquals(listOf("/services-app/services/V4/MetroInfo/MetroRevisionNumber?metroAreaId=12"), seen)
    }

    /** The stored row is written only when the revision differs: the same revision leaves it as it is. */
    @Test
    fun onlyAChangedRevisionIsWritten() = runBlocking {
        // Seeds revision 7 with a third field of "6".
        dao.insertOrUpdate(MetroRevisionInfoEntity("12", "7", "6"))

        // Same revision, so the row, including its "6", is left untouched.
        repository.setMetroRevision("12", "7")
        assertEquals(MetroRevisionInfoEntity("12", "7", "6"), dao.getMetroRevision("12"))

        repository.setMetroRevision("12", "8")
        // A new revision replaces the row and clears the third field to null.
        assertEquals(MetroRevisionInfoEntity("12", "8", null), dao.getMetroRevision("12"))
        assertEquals(MetroRevisionInfo("12", "8", null), repository.observeMetroRevisionInfo("12").first())
        // With a stored row, no call reaches the server, not even from observeMetroRevisionInfo.
        assertEquals(emptyList<String>(), seen)
    }
}
