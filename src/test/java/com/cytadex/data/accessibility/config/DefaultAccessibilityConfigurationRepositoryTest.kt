package com.cytadex.data.accessibility.config

import app.user.User
import com.cytadex.CytadexApplication
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.configuration.DefaultConfigurationRepository
import com.cytadex.data.configuration.local.ConfigurationEntity
import com.cytadex.data.configuration.local.DefaultConfigurationLocalDataSource
import com.cytadex.data.configuration.remote.DefaultConfigurationRemoteDataSource
import com.cytadex.data.user.UserRepository
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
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
 * A metro's accessibility features read from its configuration, fetched from a stand-in CDN on this
 * machine.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultAccessibilityConfigurationRepositoryTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = ByteArrayOutputStream()
            MVPropertiesConfiguration(
                9,
                hashMapOf(
                    "USER_PROFILE_ACCESSIBILITY_PREFERENCE_TYPES" to "TRIP_PLAN_TRAIN_ASSISTANCE,SERVICES_NOTIFY_DRIVER,SEAT_RESERVATION",
                    "TRAIN_ASSISTANCE_DEEP_LINK" to "not a link",
                    "CONNECT_DRIVER_PAYMENT_CONTEXT" to "driver-ctx",
                    "IS_DOCKLESS_CAR_SUPPORTED" to "1",
                ),
            ).write(TBinaryProtocol(TIOStreamTransport(body)))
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
    fun metroAccessibilityFeaturesFollowThePreferenceMappingOfTheFetchedConfiguration() = runBlocking {
        val accessibility = DefaultAccessibilityConfigurationRepository(scope, repository)

        val configuration = withTimeout(10_000) {
            accessibility.observeAccessibilityConfiguration("5").first { it.notifyDriverPaymentContext != null }
        }

        // Micro mobility is supported but its hiding is not mapped; the train assistance link is
        // mapped but is no URL.
        assertEquals(AccessibilityConfiguration(false, false, null, "driver-ctx"), configuration)
    }
}
