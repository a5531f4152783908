/*
 * Checks that the metro areas repository builds its countries list from one Thrift response
 * fetched over HTTP. A local HttpServer records each requested path and answers with a fixed
 * countries response. The Ktor client decodes octet-stream bodies through the Thrift binary
 * converter, and an OkHttp interceptor sends every request to that server's port. The repository
 * runs in its own IO scope, which the teardown cancels when it stops the server.
 */
package com.cytadex.data.gtfs.metroareas

import com.cytadex.CytadexApplication
import com.cytadex.core.network.ThriftSerializationConverter
import com.cytadex.core.network.octetStreamType
import com.cytadex.data.gtfs.metroareas.remote.DefaultMetroAreasRemoteDataSource
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.users.MVCountriesResponse
import com.telmezo.cytadex.protocol.users.MVCountry
import com.telmezo.cytadex.protocol.users.MVMetroArea
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.answerThrift

@RunWith(RobolectricTestRunner::class)
class DefaultMetroAreasRepositoryTest {

    /**
     * Paths the server received, in order; the test expects exactly one.
     */
    private val asked = mutableListOf<String>()

    /** This machine's stand-in for the CDN: one country with one metro area and no flag. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 above lets the system pick a free port, and every path reaches this one handler,
        // so only the recorded list shows which path was asked for.
        createContext("/") { exchange ->
            asked += exchange.requestURI.path
            exchange.answerThrift(MVCountriesResponse().apply {
                countries = listOf(MVCountry().apply {
                    id = 3
                    // Primitive Thrift fields carry a separate isset flag, which is raised here
                    // beside the value.
                    setIdIsSet(true)
                    name = "Israel"
                    // Keywords are sent only for the country; the metro area gets none, which the
                    // expected result shows as an empty list.
                    keywords = listOf("il")
                    metroAreas = listOf(MVMetroArea().apply {
                        id = 5
                        setIdIsSet(true)
                        name = "Tel Aviv"
                    })
                })
            })
        }
        start()
    }

    /** Reads Thrift bodies as the app's client does (HttpClientConfigurator); requests reach the local server. */
    private val client = HttpClient(OkHttp) {
        // Bodies typed octetStreamType are decoded with the Thrift binary protocol over the
        // response stream.
        install(ContentNegotiation) { register(octetStreamType, ThriftSerializationConverter { TBinaryProtocol(it) }) }
        engine {
            // Keeps the path and query but swaps scheme, host and port, so whatever host the data
            // source builds lands on the local server; the port is read per request, after start
            // has assigned it.
            addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()).build())
            }
        }
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun stop() {
        server.stop(0)
        scope.cancel()
    }

    /**
     * The countries list is read from the CDN's metro aliases file, each metro area keyed by its
     * country, missing keywords and flag left empty.
     */
    @Test
    fun countriesAndTheirMetroAreasComeFromTheCdn() = runBlocking {
        // The data source takes its configuration from the Robolectric application, cast to
        // CytadexApplication.
        val appConfig = (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appConfig
        val repository = DefaultMetroAreasRepository(scope, DefaultMetroAreasRemoteDataSource(appConfig, client))

        // Ids arrive as integers and come back as strings: country 3 yields "3", and the metro
        // area carries its country's "3" before its own "5"; the absent flag reads as null.
        assertEquals(listOf(MetroAreaCountry("3", "Israel", null, listOf("il"), listOf(MetroArea("3", "5", "Tel Aviv", emptyList())))),
            repository.metroAreaCountries.first().countries)
        // One request for the whole list, at a path the data source builds itself with no input
        // from the test.
        assertEquals(listOf("/v4/metro_aliases/myjta/MetroAliases_NoFlags.gz"), asked)
    }
}
