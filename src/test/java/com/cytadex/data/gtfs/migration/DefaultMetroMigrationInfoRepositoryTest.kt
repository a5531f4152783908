/*
 * Checks that the migration info repository fetches the dirty ids for one revision step of a metro
 * once, then reads them from the GTFS database. A local server answers every path with one JSON
 * body and records the path. The Ktor client decodes the body through kotlinx serialization, and
 * an OkHttp interceptor sends all requests to the server's port. Each repository() call builds a
 * new instance over the same database, so only stored data can spare the second fetch.
 */
package com.cytadex.data.gtfs.migration

import app.gtfs.migration.GtfsDatabaseHolder
import app.metro2.GtfsDatabaseProvider
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.gtfs.migration.remote.DefaultMetroMigrationInfoRemoteDataSource
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson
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

@RunWith(RobolectricTestRunner::class)
class DefaultMetroMigrationInfoRepositoryTest {

    private val asked = mutableListOf<String>()

    /** This machine's stand-in for the offline resources host: the dirty ids of metro 5 from revision 10 to 12. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.path
            // stop_ids lists 3 twice, and the result keeps 3 and 7 once each under the size 40; no
            // line group size is sent, so that kind comes back null.
            val body = """{"metro_id":5,"from_revision":10,"to_revision":12,"to_revision_stops_size":40,"stop_ids":[3,7,3]}"""
                .encodeToByteArray()
            // The JSON converter is registered for this content type, so the header is needed for
            // the body to decode.
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }

    private val client = HttpClient(OkHttp) {
        install(ContentNegotiation) { register(ContentType.Application.Json, KotlinxSerializationConverter(DefaultJson)) }
        engine {
            addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()).build())
            }
        }
    }

    private val application = RuntimeEnvironment.getApplication() as GeneratedComponentApplication<*, *, *>

    private val database = ServiceLocator.get(application, GtfsDatabaseProvider::class.java).gtfsDatabase

    /**
     * Unconfined runs the repository's work on the calling thread until it suspends.
     */
    private fun repository() = DefaultMetroMigrationInfoRepository(CoroutineScope(Dispatchers.Unconfined), GtfsDatabaseHolder(database),
        DefaultMetroMigrationInfoRemoteDataSource(application, client))

    @After
    fun stopServer() = server.stop(0)

    /**
     * A migration the database lacks is fetched in the device's compression, its dirty ids kept per
     * kind (none where the server sent no size) and stored, so a later repository reads it locally.
     */
    @Test
    fun migrationIsFetchedOnceThenReadFromTheDatabase() = runBlocking {
        // Metro 5 from revision 10 to 12, the same values the body carries.
        val info = repository().getMetroMigrationInfo("5", "10", "12")

        assertEquals(listOf(MetroMigrationDirtyIds("stops", 40, setOf("3", "7")), null), listOf(info.dirtyStopIds, info.dirtyLineGroupIds))
        // The path holds metro 5, target revision 12 and source revision 10, with LZMA as the
        // device's compression.
        assertEquals(listOf("/offlineData/V1/5/12/LZMA/S/dirty_ids_from_10.lzma"), asked)

        // A second instance returns an equal value.
        assertEquals(info, repository().getMetroMigrationInfo("5", "10", "12"))
        // Still one request, so the second read came from the database.
        assertEquals(1, asked.size)
    }
}
