/*
 * Serves per-metro configuration values as flows of typed keys. getConfigurationStream keeps one
 * shared stream per metroId in streamCache. Each stream follows the user's id and bucket pair:
 * every new pair launches a remote load, which writes to the local data source, and switches to
 * observing that local configuration. observe and observeAll map each emitted ConfigurationCache
 * through resolveValue, which parses keys lazily and memoizes them under the lock of the cache's
 * HashMap; fetch takes the first such value.
 */
package com.cytadex.data.configuration

import androidx.collection.ArrayMap
import app.core.AppConfig as AppProperties
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.configuration.local.ConfigurationEntity
import com.cytadex.data.configuration.local.DefaultConfigurationLocalDataSource
import com.cytadex.data.configuration.remote.DefaultConfigurationRemoteDataSource as RemoteConfigurationDataSource
import com.cytadex.data.user.UserRepository
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class DefaultConfigurationRepository(
    private val scope: CoroutineScope,
    appProperties: AppProperties,
    private val localDataSource: DefaultConfigurationLocalDataSource,
    private val remoteDataSource: RemoteConfigurationDataSource,
    private val userRepository: UserRepository,
) : ConfigurationRepository {

    // --- Cache ---

    class ConfigurationCache(
        val configuration: Configuration,
        val cache: HashMap<ConfigurationKey<*>, Any?> = HashMap(100),
    )

    // --- Observe by key ---

    @Suppress("UNCHECKED_CAST")
    override fun <T> observe(metroId: String, key: ConfigurationKey<T>): Flow<T> {
        /**
         * A re-emitted cache whose value for this key equals the previous one is dropped by
         * distinctUntilChanged.
         */
        return getConfigurationStream(metroId).map { cache ->
            resolveValue(cache, key)
        }.distinctUntilChanged()
    }

    override suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T {
        // Suspends until the stream first emits, which cannot happen before a non-null user
        // appears, since null users are filtered out.
        return observe(metroId, key).first()
    }

    // --- Observe by keys ---

    override fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>): Flow<ConfigurationResult> {
        return getConfigurationStream(metroId).map { cache ->
            synchronized(cache.cache) {
                val results = ArrayMap<ConfigurationKey<*>, Any?>(keys.size)
                for (key in keys) {
                    @Suppress("UNCHECKED_CAST")
                    results[key] = resolveValue(cache, key as ConfigurationKey<Any?>)
                }
                ConfigurationResult(results)
            }
        }.distinctUntilChanged()
    }

    // --- Internal ---

    @Suppress("UNCHECKED_CAST")
    private fun <T> resolveValue(cache: ConfigurationCache, key: ConfigurationKey<T>): T {
        synchronized(cache.cache) {
            var value = cache.cache[key]

            // A cached null cannot be told apart from a missing entry, so a key that resolves to
            // null is parsed again on every call.
            if (value == null) {
                // Any exception from parse falls back to defaultValue, and that fallback is
                // cached, so this cache never retries the parse for that key.
                value = runCatching {
                    key.parse(cache.configuration.properties)
                }.getOrElse {
                    key.defaultValue
                }
                cache.cache[key] = value
            }

            return value as T
        }
    }

    // --- Loading and parsing ---

    private val streamCache = ArrayMap<String, Flow<ConfigurationCache>>()

    private fun getConfigurationStream(metroId: String): Flow<ConfigurationCache> {
        // The lookup runs under the lock, which keeps two racing
        // callers from building two streams for one metro.
        return synchronized(streamCache) {
            // For example, two callers asking for the same metroId both get the first stored flow;
            // a different metroId gets its own stream.
            streamCache[metroId] ?: createConfigurationStream(metroId).also { streamCache[metroId] = it }
        }
    }

    private fun createConfigurationStream(metroId: String): Flow<ConfigurationCache> {
        Logger.debug(TAG, "createConfigurationStream: metroId=$metroId")

        return (
            userRepository.user
                .mapNotNull { user -> user?.let { it.userId to it.userPercentageBucket } }
                .distinctUntilChanged()
                .onEach { pair ->
                    // Refresh from the remote source whenever the user or its bucket changes
                    val userBucket = pair.second
                    // The load runs in its own coroutine so the stream is not blocked; its result
                    // reaches subscribers only through the local write.
                    scope.launch {
                        loadConfigurationFromRemoteSource(userBucket, metroId)
                    }
                }
                .flatMapLatest {
                    // flatMapLatest drops the previous local observation whenever a new user pair
                    // arrives.
                    localDataSource.observeConfiguration(metroId)
                }
                .let(::ConfigurationFlow)
                .let(::ConfigurationFlattenFlow)
            ).inMemoryCache(
            tag = TAG,
            scope = scope,
            started = SharingStarted.Eagerly,
        )
    }

    private suspend fun loadConfigurationFromRemoteSource(userBucket: Int, metroId: String) {
        try {
            Logger.debug(TAG, "loadConfigurationFromRemoteSource: userBucket=$userBucket, metroId=$metroId")
            val remoteConfiguration = remoteDataSource.getConfiguration(metroId)
            val localEntity = buildLocalConfiguration(remoteConfiguration, userBucket.toShort())
            localDataSource.setConfiguration(metroId, localEntity)
        } catch (e: Throwable) {
            Logger.warn(
                TAG,
                e,
                "Failed to load configuration from remote source: userBucket=$userBucket, metroId=$metroId"
            )
        }
    }

    private fun buildLocalConfiguration(configuration: MVPropertiesConfiguration, userBucket: Short): ConfigurationEntity {
        // Get the version and experiments from the configuration
        val version = "${configuration.version}"
        val experiments = if (configuration.isSetExperiments()) configuration.experiments else null
        val properties = configuration.properties

        // Select the appropriate experiment values based on the user bucket
        for (experiment in experiments ?: emptyList()) {
            val values = experiment.values!!
            // The first value whose userBuckets contains the bucket wins; for bucket 42, values
            // covering 0..49 and 50..99 select the first. With no match, the property keeps its
            // remote value.
            val userValue = values.firstOrNull { userBucket in it.userBuckets } ?: continue
            // This writes into the remote configuration's own properties map, which then becomes
            // the entity's properties.
            properties!![experiment.key] = userValue.value
        }

        return ConfigurationEntity(
            updateTime = System.currentTimeMillis(),
            clientVersion = "5.182.0.1753",
            properties = properties!!,
            version = version
        )
    }

    companion object {
        private const val TAG = "DefaultConfigurationRepository"
    }
}
