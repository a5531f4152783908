package com.cytadex.data.taxiconfig

import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import sync.MutexFactory
import sync.withLock

public class DefaultTaxiConfigurationRepository {

    public suspend fun getTaxiConfiguration(metroId: String): TaxiConfiguration {
        // Using a mutex per metroId to prevent more than one request for the same metroId at the same time
        val semaphore = synchronized(mutexes) {
            mutexes.getOrPut(metroId) {
                MutexFactory.create()
            }
        }

        semaphore.withLock {
            if (!isTaxiConfigurationSupported(metroId)) {
                return TaxiConfiguration(metroId, emptyList())
            }

            val cachedConfig = configCache[metroId]

            if (cachedConfig != null) {
                return cachedConfig
            }

            // Remote data wins over local data; only a null remote result falls back to the local
            // copy.
            val remoteConfig = loadFromRemoteSource(metroId)

            if (remoteConfig != null) {
                saveRemoteSourceIfNeeded(metroId, remoteConfig)
                configCache[metroId] = remoteConfig
                return remoteConfig
            }

            // A local result is cached too, so later calls skip the remote request. When both
            // sources return nothing, an empty configuration is returned and nothing is cached.
            val localConfig = loadFromLocalSource(metroId)
            localConfig?.let { configCache[metroId] = it }
            return localConfig ?: TaxiConfiguration(metroId, emptyList())
        }
    }

}
