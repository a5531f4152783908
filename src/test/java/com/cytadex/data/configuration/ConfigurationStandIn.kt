package com.cytadex.data.configuration

import app.user.User
import com.cytadex.CytadexApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.configuration.local.ConfigurationEntity
import com.cytadex.data.configuration.local.DefaultConfigurationLocalDataSource
import com.cytadex.data.configuration.remote.DefaultConfigurationRemoteDataSource
import com.cytadex.data.user.UserRepository
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import datastore.DataStoreFactory
import java.nio.file.Files
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import org.robolectric.RuntimeEnvironment
import testing.LocalServer
import testing.answerThrift
import testing.clientToThisMachine

/**
 * The configuration tests' stand-in CDN on this machine, answering every request with the given
 * metro configuration, and the configuration repository that fetches it for a signed-in user (in
 * bucket 42) into a store in a temporary folder.
 */
class ConfigurationStandIn(configuration: MVPropertiesConfiguration) {

    /** The requests the CDN was asked, as method and path with query. */
    val asked = mutableListOf<String>()
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            synchronized(asked) { asked += exchange.requestMethod + " " + exchange.requestURI }
            exchange.answerThrift(configuration)
        }
        start()
    }
    private val client = clientToThisMachine(server)
    // One thread for the store and the fetch that writes it: DataStore's read racing its write on another
    // thread can drop the written value (see DefaultTripPlanUserPreferencesRepositoryTest).
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val scope = CoroutineScope(SupervisorJob() + dispatcher)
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

    val local = DefaultConfigurationLocalDataSource(
        DataStoreFactory.create(
            ObjectDataStoreSerializer(ConfigurationEntity.serializer, ConfigurationEntity.serializer),
            scope = scope,
        ) { directory }
    )
    val repository = DefaultConfigurationRepository(
        scope,
        appConfig,
        local,
        DefaultConfigurationRemoteDataSource(appConfig, client),
        users,
    )

    fun stop() {
        client.close()
        server.stop(0)
        scope.cancel()
        dispatcher.close()
        directory.deleteRecursively()
    }
}
