package com.cytadex.data.gtfs.bicycleprovider

import androidx.collection.e0_2

import app.coroutines.runCoroutine
import model.BicycleProvider
import com.cytadex.data.gtfs.metrodata.MetroDataRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultBicycleProviderRepository(
    private val scope: CoroutineScope,
    private val metroDataRepository: MetroDataRepository,
) : BicycleProviderRepository {

    private val providersCache = e0_2<String, List<BicycleProvider>>()
    /**
     * Guards every cache read and write.
     */
    private val mutex = Mutex()

    /**
     * Throws NoSuchElementException when no provider in the metro's list has a matching id.
     */
    override suspend fun getBicycleProvider(
        metroId: String,
        revision: String,
        locale: String,
        id: String,
    ): BicycleProvider =
        getBicycleProviders(metroId, revision, locale).first { it.id == id }

    private suspend fun getBicycleProviders(
        metroId: String,
        revision: String,
        locale: String,
    ): List<BicycleProvider> = scope.runCoroutine {
        mutex.withLock {
            // Holding the lock through the load means concurrent callers for an uncached metro
            // wait for a single fetch and then read its stored list.
            providersCache[metroId] ?: metroDataRepository.getMetroBicycleProviders(metroId, revision, locale).also {
                providersCache.put(metroId, it)
            }
        }
    }
}
