/*
 * Looks up a bicycle provider by id within one metro, revision and language. getBicycleProvider
 * asks getBicycleProviders for the whole list. That call passes getOrCreate the shared mutex and
 * three steps: read the list from providersCache, build it from MetroDataRepository's metro data,
 * and store it back.
 */
package com.cytadex.data.gtfs.bicycleprovider

import androidx.collection.LruCache as e0_2
import com.cytadex.core.common.util.getOrCreate
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import com.cytadex.data.gtfs.utils.getEntities
import com.cytadex.data.gtfs.utils.putEntities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import app.metro2.BicycleProvider as BicycleProvider2
import sync.MutexFactory

/**
 * providersCache is an LruCache with a max size of 20. With LruCache's default size of one per
 * entry, it holds up to 20 lists.
 */
internal class DefaultBicycleProviderRepository(
    private val scope: CoroutineScope,
    private val metroDataRepository: MetroDataRepository,
) : BicycleProviderRepository {

    /**
     * Each entry holds every provider of one metro, revision and language.
     */
    private val providersCache = e0_2<String, List<BicycleProvider2>>(20)
    /**
     * One mutex serves every metro key.
     */
    private val mutex: Mutex = MutexFactory.create()

    override suspend fun getBicycleProvider(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        id: String
    ): BicycleProvider2? {
        val providers = getBicycleProviders(metroId, metroRevision, metroLanguage)
        // Returns the first provider whose id matches, or null when none does, including on an
        // empty list.
        return providers.find { it.id == id }
    }

    // Reads the providers from the cache, or loads them from the metro data and caches them.
    private suspend fun getBicycleProviders(
        metroId: String,
        metroRevision: String,
        metroLanguage: String
    ) = scope.async {
        // The load runs in scope.async and is then awaited. If the caller is cancelled, await
        // throws, but the block keeps running in scope. Each provider is rebuilt as a
        // BicycleProvider2 with the same nine fields.
        getOrCreate(
            mutex = mutex,
            getCached = { providersCache.getEntities(metroId, metroRevision, metroLanguage) },
            create = {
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
            store = { entities -> providersCache.putEntities(metroId, metroRevision, metroLanguage, entities) }
        )
    }.await()
}
