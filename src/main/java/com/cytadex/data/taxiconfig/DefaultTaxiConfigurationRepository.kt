package com.cytadex.data.taxiconfig

import androidx.collection.MutableScatterMap as e0_2
import androidx.collection.mutableScatterMapOf

import app.config.values.BooleanConfig as BooleanConfigKey
import app.coroutines.runCoroutine

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.taxiconfig.local.DefaultTaxiConfigurationLocalDataSource
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.taxiconfig.remote.DefaultTaxiConfigurationRemoteDataSource as TaxiConfigurationRemoteDataSource

import app.core.AppConfig as AppProperties

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

import logging.Logger

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sync.MutexFactory

/**
 * Implementation of [TaxiConfigSource] that determine if taxi is supported or not.
 *      In order to support Taxi, the following criteria should apply:
 *          1. The server supports taxi on a specific metro.
 *          2. Google Play Services (GMS) is available.
 *
 */
class DefaultTaxiConfigurationRepository(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val scope: CoroutineScope,
    private val configurationRepository: ConfigurationRepository,
    private val appProperties: AppProperties,
    private val localDataSource: DefaultTaxiConfigurationLocalDataSource,
    private val remoteDataSource: TaxiConfigurationRemoteDataSource,
) : TaxiConfigSource {
    private val metroMutexes = e0_2<String, Mutex>()
    private val configurationCache: e0_2<String, TaxiConfiguration?> = mutableScatterMapOf()
    private val IS_TAXI_SUPPORT = BooleanConfigKey("IS_TAXI_SUPPORT", false)

    /**
     * Only when we support taxi for the metro area and that Google Play Service is available
     * on the device->then and only then taxi is supported.
     */
    private suspend fun isTaxiConfigurationSupported(metroId: String): Boolean {
        // Takes the first emitted value of the config flow; a missing or null value counts as
        // unsupported.
        val isTaxiSupportInConfig = configurationRepository.observe(metroId, IS_TAXI_SUPPORT).firstOrNull()
        // A failing availability check counts as available, so only a definite non-SUCCESS result
        // disables taxi.
        val isGmsAvailable = runCatching { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS }.getOrDefault(true)
        return isTaxiSupportInConfig == true && isGmsAvailable
    }

    override suspend fun loadConfig(metroId: String): TaxiConfiguration {
        // Using a mutex per metroId to prevent more than one request for the same metroId at the same time
        val semaphore = synchronized(metroMutexes) {
            metroMutexes.getOrPut(metroId) {
                MutexFactory.create()
            }
        }

        semaphore.withLock {
            if (!isTaxiConfigurationSupported(metroId)) {
                return TaxiConfiguration(metroId, emptyMap())
            }

            val cachedConfig = synchronized(configurationCache) { configurationCache[metroId] }

            if (cachedConfig != null) {
                return cachedConfig
            }

            // Remote data wins over local data; only a null remote result falls back to the local
            // copy.
            val remoteConfig = loadFromRemoteSource(metroId)

            if (remoteConfig != null) {
                saveRemoteSourceIfNeeded(metroId, remoteConfig)
                synchronized(configurationCache) { configurationCache[metroId] = remoteConfig }
                return remoteConfig
            }

            // A local result is cached too, so later calls skip the remote request. When both
            // sources return nothing, an empty configuration is returned and nothing is cached.
            val localConfig = loadFromLocalSource(metroId)
            localConfig?.let { synchronized(configurationCache) { configurationCache[metroId] = it } }
            return localConfig ?: TaxiConfiguration(metroId, emptyMap())
        }
    }

    /**
     * Loads the stored configuration of the given [metroId] from the local data source.
     * Failures are logged and yield null.
     */
    private suspend fun loadFromLocalSource(metroId: String): TaxiConfiguration? = runCatching {
        // Reads one value of the metro's stored data rather than observing later changes.
        localDataSource.dataStore.getStore(metroId).data.firstOrNull()
    }.onFailure {
        Logger.warn(TAG, it, "Unable to load taxi configuration from local source.")
    }.getOrNull()

    /**
     * Loads TaxiConfiguration from remote (the server) and mapping the received result
     * to a [TaxiConfiguration].
     */
    private suspend fun loadFromRemoteSource(metroId: String): TaxiConfiguration? {
        // Fetch and parse failures alike are caught, logged and turned into null.
        return runCatching { remoteDataSource.getTaxiConfiguration(metroId) }
            .mapCatching { it.parseResponse(metroId, appProperties) }
            .onFailure {
                Logger.warn(TAG, it, "Unable to load taxi configuration from remote source.")
            }.getOrNull()
    }

    /**
     * Stores the given configuration in the local source only if it differs
     * from the configuration already stored there.
     */
    private suspend fun saveRemoteSourceIfNeeded(metroId: String, taxiConfiguration: TaxiConfiguration) {
        // Any failure reading local storage yields null, so the save goes ahead.
        if (loadFromLocalSource(metroId) != taxiConfiguration)
            localDataSource.setTaxiConfiguration(metroId, taxiConfiguration)
    }

    companion object {
        private const val TAG = "DefaultTaxiConfigurationRepository"
    }
}
