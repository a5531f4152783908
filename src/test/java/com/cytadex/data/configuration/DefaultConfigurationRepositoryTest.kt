package com.cytadex.data.configuration

import app.config.values.BooleanConfig
import app.config.values.IntConfig
import app.config.values.StringConfig
import app.user.User
import com.cytadex.CytadexApplication
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.configuration.local.ConfigurationEntity
import com.cytadex.data.configuration.local.DefaultConfigurationLocalDataSource
import com.cytadex.data.configuration.remote.DefaultConfigurationRemoteDataSource
import com.cytadex.data.user.UserRepository
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfigurationExperiment
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfigurationExperimentValue
import datastore.DataStoreFactory
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.URLProtocol
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A metro's configuration fetched from a stand-in CDN on this machine for the signed-in user, kept
 * in the metro's store, and read key by key through the repository.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultConfigurationRepositoryTest {

    private val asked = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            synchronized(asked) { asked += exchange.requestMethod + " " + exchange.requestURI }
            val body = ByteArrayOutputStream()
            MVPropertiesConfiguration(
                4,
                hashMapOf("IS_TAXI_SUPPORT" to "1", "GREETING" to "hello", "PAGE_SIZE" to "many"),
            ).apply {
                experiments = listOf(
                    MVPropertiesConfigurationExperiment().apply {
                        key = "GREETING"
                        values = listOf(
                            MVPropertiesConfigurationExperimentValue().apply { userBuckets = setOf(3.toShort()); value = "hey" },
                            MVPropertiesConfigurationExperimentValue().apply { userBuckets = setOf(42.toShort()); value = "hi" },
                            MVPropertiesConfigurationExperimentValue().apply { userBuckets = setOf(42.toShort()); value = "later" },
                        )
                    },
                )
            }.write(TBinaryProtocol(TIOStreamTransport(body)))
            exchange.responseHeaders.add("Content-Type", "application/octet")
            exchange.sendResponseHeaders(200, body.size().toLong())
            exchange.responseBody.write(body.toByteArray())
            exchange.close()
        }
        start()
    }
    private val client = HttpClient(OkHttp) {
        install(createClientPlugin("ToThisMachine") {
            onRequest { request, _ ->
                request.url.protocol = URLProtocol.HTTP
                request.url.host = "127.0.0.1"
                request.url.port = server.address.port
            }
        })
    }
    // One thread for the store and the fetch that writes it: DataStore's read racing its write on another
    // thread can drop the written value (see DefaultTripPlanUserPreferencesRepositoryTest).
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val directory = Files.createTempDirectory("configuration").toFile()

    /** The signed-in user, in bucket 42. */
    private val users = object : UserRepository {
        override val user: InMemoryCacheFlow<User?> =
            flowOf<User?>(User("u1", "token", 42, "5", "5.0", "5", UtcTime(0L)))
                .inMemoryCache("users", scope, SharingStarted.Eagerly)
        override suspend fun changeMetro(metroId: String): User = error("not used")
        override suspend fun updateUserPercentageBucket(userPercentageBucket: Int) = error("not used")
        override suspend fun createAppUser(metroId: String): User? = error("not used")
        override suspend fun createAppUser(location: LatLonE6): User? = error("not used")
    }

    private val appConfig = (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appConfig

    private val local = DefaultConfigurationLocalDataSource(
        DataStoreFactory.create(
            ObjectDataStoreSerializer(ConfigurationEntity.serializer, ConfigurationEntity.serializer),
            scope = scope,
        ) { directory }
    )
    private val repository = DefaultConfigurationRepository(
        scope,
        appConfig,
        local,
        DefaultConfigurationRemoteDataSource(appConfig, client),
        users,
    )

    @After
    fun stop() {
        client.close()
        server.stop(0)
        scope.cancel()
        dispatcher.close()
        directory.deleteRecursively()
    }

    @Test
    fun metroConfigurationIsFetchedForTheUsersBucketStoredAndReadByKey() = runBlocking {
        val greeting = StringConfig("GREETING", "none")

        val value = withTimeout(10_000) { repository.observe("5", greeting).first { it != "none" } }

        // The first experiment value listing the user's bucket replaces the base value.
        assertEquals("hi", value)
        assertEquals(true, repository.fetch("5", BooleanConfig("IS_TAXI_SUPPORT", false)))
        assertEquals(listOf("GET /services-app/services/V4/GetConfiguration?configVersion=5"), synchronized(asked) { asked.toList() })
        val stored = local.observeConfiguration("5").first()!!
        assertEquals("4", stored.version)
        assertEquals(mapOf("IS_TAXI_SUPPORT" to "1", "GREETING" to "hi", "PAGE_SIZE" to "many"), stored.properties)
    }

    @Test
    fun aValueThatDoesNotParseOrIsMissingReadsAsTheKeysDefault() = runBlocking {
        val greeting = StringConfig("GREETING", "none")
        val pageSize = IntConfig("PAGE_SIZE", -1)
        val missing = IntConfig("NOT_SENT", 7)

        val result = withTimeout(10_000) {
            repository.observeAll("5", greeting, pageSize, missing).first { it[greeting] != "none" }
        }

        assertEquals("hi", result[greeting])
        assertEquals(-1, result[pageSize])
        assertEquals(7, result[missing])
    }
}
