package com.cytadex.data.tripplan.config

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
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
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
 * A metro's trip plan options read from its configuration, fetched from a stand-in CDN on this
 * machine.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultTripPlanConfigurationRepositoryTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val body = ByteArrayOutputStream()
            MVPropertiesConfiguration(
                9,
                hashMapOf(
                    "TRIP_PLANNER_SORT_TYPES" to "PRICE,DURATION,BY_MOOD",
                    "defaultTripPlanSortType" to "EARLIEST_ARRIVAL",
                    "TRIP_PLANNER_OPTIONS" to "LEAST_WALKING,LEAST_TRANSFERS",
                    "defaultTripPlanOption" to "FASTEST",
                    "IS_BIKE_SHARING_SUPPORT" to "1",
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

    /** The metro's language and its transit types (none: only the configured ones are listed). */
    private val preferences = object : GtfsUserPreferencesRepository {
        override suspend fun getMetroLanguageKey(metroId: String) = "en"
        override fun getMetroLanguageKeyStream(metroId: String) = flowOf("en")
        override suspend fun setMetroLanguageKey(metroId: String, metroLanguageKey: String?) = error("not used")
    }
    private val transitTypes = object : TransitTypeRepository {
        override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) = emptyList<TransitType>()
        override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = error("not used")
        override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String) = error("not used")
    }

    @Test
    fun configuredDefaultsOutsideTheAvailableOptionsFallBackToTheFirstAvailable() = runBlocking {
        val tripPlan = DefaultTripPlanConfigurationRepository(scope, repository, preferences, transitTypes)

        val configuration = withTimeout(10_000) {
            tripPlan.getTripPlanConfiguration("5", "3").first { it.availableSortTypes.isNotEmpty() }
        }

        assertEquals(listOf(TripPlanSection.SortType.PRICE, TripPlanSection.SortType.DURATION), configuration.availableSortTypes)
        assertEquals(TripPlanSection.SortType.PRICE, configuration.defaultSortType)
        assertEquals(listOf(TripPlanRouteType.LEAST_WALKING, TripPlanRouteType.LEAST_TRANSFERS), configuration.availableRouteTypes)
        assertEquals(TripPlanRouteType.LEAST_WALKING, configuration.defaultRouteType)
        assertEquals(
            listOf(TripPlanTransportTypeInfo(TripPlanTransportType.BICYCLE, null, null), TripPlanTransportTypeInfo(TripPlanTransportType.CAR, null, null)),
            configuration.availableTransportTypeInfos,
        )
    }
}
