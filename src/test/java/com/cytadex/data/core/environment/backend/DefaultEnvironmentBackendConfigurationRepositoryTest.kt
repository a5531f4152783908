/*
 * Runs the backend configuration repository against a server on this machine. The server serves
 * JSON files by path, answers 404 for any other path, and records each request's path with its
 * Cache-Control header. One test reads a custom file and compares it with the built-in
 * configuration of the environment the file names. The other shows that a file holding only a
 * kinesisEnvironment of "dev" makes the call throw IllegalArgumentException.
 */
package com.cytadex.data.core.environment.backend

import com.cytadex.data.core.environment.Environment
import com.cytadex.data.core.environment.backend.remote.DefaultEnvironmentBackendConfigurationRemoteDataSource
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.LocalServer
import testing.clientToThisMachine

/**
 * Reads a custom backend configuration from a server on this machine: the test's client sends the
 * data source's requests to it instead of the configured host.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultEnvironmentBackendConfigurationRepositoryTest {

    /**
     * dev.json carries unknownKey beside its two known keys, and the parse has to let it pass.
     * broken.json has nothing but a kinesisEnvironment.
     */
    private val files = mapOf(
        "/dynamic-env/dev.json" to """{"kinesisEnvironment":"stg","cdn":"http://cdn.test/","unknownKey":"x"}""",
        "/dynamic-env/broken.json" to """{"kinesisEnvironment":"dev"}""",
    )
    private val requested: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            requested += exchange.requestURI.path + " " + exchange.requestHeaders.getFirst("Cache-Control")
            val body = files[exchange.requestURI.path]?.toByteArray()
            // A length of -1 tells the server no body follows, which fits the 404 that sends none.
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }
    private val client = clientToThisMachine(server)
    private val repository = DefaultEnvironmentBackendConfigurationRepository(
        DefaultEnvironmentBackendConfigurationRemoteDataSource(client)
    )

    @After
    fun stop() {
        client.close()
        server.stop(0)
    }

    @Test
    fun aCustomConfigurationOverridesTheHostsOfItsEnvironment() = runBlocking {
        val configuration = repository.getCustomBackendConfiguration("dev")

        assertEquals(Environment.STAGE, configuration.environment)
        val stage = repository.getBackendConfiguration(Environment.STAGE).backendHostMapping
        // The custom mapping has the same keys, in the same order, as STAGE's. It takes cdn from
        // the file and keeps STAGE's app host, since the file names no app host.
        assertEquals(stage.keys.toList(), configuration.backendHostMapping.keys.toList())
        assertEquals("http://cdn.test/", configuration.backendHostMapping["cdn"])
        assertEquals(stage["app"], configuration.backendHostMapping["app"])
        // "dev.json" names the same file as "dev", and the file is fetched each time, uncached.
        assertEquals("http://cdn.test/", repository.getCustomBackendConfiguration("dev.json").backendHostMapping["cdn"])
        // Both entries are for dev.json, because "dev" gains the .json suffix while "dev.json" is
        // used as given. Each request asked for no caching.
        assertEquals(listOf("/dynamic-env/dev.json no-store, no-cache", "/dynamic-env/dev.json no-store, no-cache"), requested)
    }

    @Test
    fun anUnknownEnvironmentIsRefused() {
        assertThrows(IllegalArgumentException::class.java) {
            // runBlocking sits inside the lambda so the exception from the suspend call reaches
            // assertThrows.
            runBlocking { repository.getCustomBackendConfiguration("broken") }
        }
    }
}
