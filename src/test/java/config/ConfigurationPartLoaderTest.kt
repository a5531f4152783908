/*
 * Loads the CONFIGURATION part through the application's data manager while a Ktor interceptor
 * sends every request to a local HTTP server. The server records each request URI. It answers
 * GetConfiguration with the properties the test put in served, or with 404 when none are set. One
 * test therefore sees the server's values and the other sees the defaults.
 */
package config

import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.StoredUserApplication
import testing.answerThrift

/**
 * The CONFIGURATION part, loaded through the application's AppDataManager for the stored user's metro
 * (7), from a stand-in CDN on this machine that the application's Ktor client is pointed at.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class ConfigurationPartLoaderTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Guarded by its own lock, because the server thread adds URIs while loadPart reads them on
     * the test thread.
     */
    private val asked = mutableListOf<String>()
    /**
     * While this is null, GetConfiguration is answered with a 404.
     */
    private var served: MVPropertiesConfiguration? = null
    private val cdn = LocalServer.create().apply {
        createContext("/") { exchange ->
            synchronized(asked) { asked += exchange.requestURI.toString() }
            val configuration = served?.takeIf { exchange.requestURI.path.endsWith("/V4/GetConfiguration") }
            configuration?.let { exchange.answerThrift(it) } ?: run { exchange.sendResponseHeaders(404, -1); exchange.close() }
        }
        start()
    }

    @After
    fun stop() = cdn.stop(0)

    /**
     * The interceptor rewrites scheme, host and port at the send pipeline's State phase and keeps
     * path and query, so every request from the app's client reaches this server. The method then
     * polls the task for up to 30 seconds, because the load runs off the test thread. It checks
     * that the request asked for this configuration version before returning the result.
     */
    private fun loadPart(): AppConfiguration {
        (app.generatedComponent() as AppComponentImpl).httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = cdn.address.port
        }
        val task = app.appDataManager.getTask<AppConfiguration>("CONFIGURATION")
        val deadline = System.currentTimeMillis() + 30_000
        while (!task.isComplete && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(synchronized(asked) { asked.contains("/services-app/services/V4/GetConfiguration?configVersion=7") })
        return task.result
    }

    @Test
    fun anOptionReadsTheValueThatTheServerGivesTheMetro() {
        served = MVPropertiesConfiguration(1, hashMapOf("configuration_id" to "riverton-1", "next_arrivals_count" to "5"))

        val configuration = loadPart()

        assertEquals("riverton-1", configuration.get(ConfigKeys.CONFIGURATION_ID))
        // The server's string "5" is read as the integer 5.
        assertEquals(5, configuration.get(ConfigKeys.NEXT_ARRIVALS_COUNT))
    }

    @Test
    fun aFailedLoadWithNothingStoredLeavesEveryOptionAtItsDefault() {
        val configuration = loadPart()

        assertNull(configuration.get(ConfigKeys.CONFIGURATION_ID))
        // 3 is this option's default, and with nothing served and nothing stored it stays in
        // place.
        assertEquals(3, configuration.get(ConfigKeys.NEXT_ARRIVALS_COUNT))
    }
}
