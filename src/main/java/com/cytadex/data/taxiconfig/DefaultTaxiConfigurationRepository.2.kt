package com.cytadex.data.taxiconfig

import androidx.collection.e0_2
import androidx.collection.k0_2

import config.BooleanConfigKey
import app.coroutines.runCoroutine

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.taxiconfig.local.DefaultTaxiConfigurationLocalDataSource
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.taxiconfig.remote.TaxiConfigurationRemoteDataSource

import properties.AppProperties

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.f_2

import logging.Logger

import kotlinx.coroutines.sync.Mutex

/**
 * Implementation of [TaxiConfigurationRepository] that determine if taxi is supported or not.
 *      In order to support Taxi, the following criteria should apply:
 *          1. The server supports taxi on a specific metro.
 *          2. Google Play Services (GMS) is available.
 *
 */
class DefaultTaxiConfigurationRepository(
    private val context: GeneratedComponentApplication,
    private val scope: CoroutineScope,
    private val configurationRepository: ConfigurationRepository,
    private val appProperties: AppProperties,
    private val localDataSource: DefaultTaxiConfigurationLocalDataSource,
    private val remoteDataSource: TaxiConfigurationRemoteDataSource,
) : TaxiConfigurationRepository {
    private val metroMutexes = e0_2<String, Mutex>()
    private val configurationCache: e0_2<String, TaxiConfiguration?> = k0_2.b()
    private val IS_TAXI_SUPPORT = BooleanConfigKey("IS_TAXI_SUPPORT", false)

    /**
     * Only when we support taxi for the metro area and that Google Play Service is available
     * on the device->then and only then taxi is supported.
     */
    private suspend fun isTaxiConfigurationSupported(metroId: String): Boolean {
        // Takes the first emitted value of the config flow; a missing or null value counts as
        // unsupported.
        val isTaxiSupportInConfig = f_2.l(configurationRepository.observe(metroId, IS_TAXI_SUPPORT))
        // A failing availability check counts as available, so only a definite non-SUCCESS result
        // disables taxi.
        val isGmsAvailable = runCatching { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS }.getOrDefault(true)
        return isTaxiSupportInConfig == true && isGmsAvailable
    }

    /**
     * Returns the configuration of the given metro, resolving it once per metro under a per-metro lock.
     */
    override suspend fun getTaxiConfiguration(metroId: String): TaxiConfiguration? = scope.runCoroutine {
        // The per-metro lock keeps concurrent callers for one metro from loading and saving twice;
        // different metros do not block each other.
        metroMutexes.getOrPut(metroId) { Mutex() }.withLock {
            // A null result is cached too, so a failed load is not retried for this metro while
            // this instance lives.
            configurationCache.getOrPut(metroId) {
                // Unsupported metros get ERROR_CONFIGURATION, which is cached and returned without
                // touching local or remote sources.
                if (!isTaxiConfigurationSupported(metroId)) {
                    // taxi not supported -> return the error configuration.
                    TaxiConfiguration.ERROR_CONFIGURATION
                } else loadFromLocalSource(metroId) ?: loadFromRemoteSource(metroId).apply {
                    // Only a non-null remote result is persisted; a failed remote load leaves
                    // local storage untouched.
                    this?.let { saveRemoteSourceIfNeeded(metroId, it) }
                }
            }
        }
    }

    /**
     * Loads the stored configuration of the given [metroId] from the local data source.
     * Failures are logged and yield null.
     */
    private suspend fun loadFromLocalSource(metroId: String): TaxiConfiguration? = runCatching {
        // Reads one value of the metro's stored data rather than observing later changes.
        f_2.l(localDataSource.dataStore.forMetro(metroId).data)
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
            .mapCatching { TaxiConfigurationMapper.parseResponse(mvTaxiMetroConfigurationResponse = it, metroId, appProperties) }
            .onFailure {
                Logger.warn(TAG, it, "Unable to load taxi configuration from remote source.")
            }.getOrNull()
    }

    /**
     * Stores the given configuration in the local source only if it differs
     * from the configuration already stored there.
     */
    private suspend fun saveRemoteSourceIfNeeded(metroId: String, taxiConfiguration: TaxiConfiguration) {
        // This reads local storage again, which returned null just before; any failure reading it
        // also yields null, so the save goes ahead.
        if (loadFromLocalSource(metroId) != taxiConfiguration)
            localDataSource.setTaxiConfiguration(metroId, taxiConfiguration)
    }

    companion object {
        private const val TAG = "DefaultTaxiConfigurationRepository"
    }
}
