package com.cytadex.data.gtfs.bicycleprovider

import com.cytadex.core.common.util.getOrCreate
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.utils.EntityStore
import com.cytadex.data.gtfs.utils.getEntities
import com.cytadex.data.gtfs.utils.putEntities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import app.metro2.BicycleProvider2

internal class DefaultBicycleProviderRepository(
    private val scope: CoroutineScope,
    private val metroDataRepository: MetroDataRepository,
    private val mutex: Mutex,
    private val providersCache: EntityStore
) : BicycleProviderRepository {

    /**
     * Loads every provider of the metro and then searches for the id, so a lookup may trigger a
     * full load on a cache miss.
     */
    override suspend fun getBicycleProvider(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        id: String
    ): BicycleProvider2? {
        val providers = getBicycleProviders(metroId, metroRevision, metroLanguage)
        // Returns the first provider whose id matches, or null when none matches, including when
        // the metro has no providers.
        return providers.find { it.id == id }
    }

    // Reads the providers from the cache, or loads them from the metro data and caches them.
    private suspend fun getBicycleProviders(
        metroId: String,
        metroRevision: String,
        metroLanguage: String
    ) = scope.async {
        // The mutex is passed to getOrCreate so concurrent callers can be serialised around the
        // cache check and the load.
        getOrCreate(
            mutex = mutex,
            getEntities = { providersCache.getEntities(metroId, metroRevision, metroLanguage) },
            fetchEntities = {
                metroDataRepository.getMetroData(metroId, metroRevision, metroLanguage)
                    .bicycleProviders.map { bicycleProvider2 ->
                        BicycleProvider2(
                            bicycleProvider2.metroId,
                            bicycleProvider2.metroRevision,
                            bicycleProvider2.metroLanguage,
                            bicycleProvider2.id,
                            bicycleProvider2.name,
                            bicycleProvider2.icon,
                            bicycleProvider2.primaryColor,
                            bicycleProvider2.secondaryColor,
                            bicycleProvider2.isRealTimeSupported,
                        )
                    }
            },
            putEntities = { entities -> providersCache.putEntities(metroId, metroRevision, metroLanguage, entities) }
        )
    }.await()
}
