package com.cytadex.data.gtfs.transittype

import androidx.collection.e0_2
import androidx.collection.k0_2
import app.coroutines.runCoroutine
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.sync.a_2
import locks.MutexFactory
import locks.withCoroutineLock

/**
 * Caches each metro's transit type list in memory after the first full metro data load.
 */
class DefaultTransitTypeRepository(
    private val appContext: GeneratedComponentApplication,
    private val scope: g0_2,
    private val metroDataRepository: MetroDataRepository,
) : TransitTypeRepository {

    private val mutex: a_2 = MutexFactory.create()
    private val cache: e0_2<String, List<TransitType>> = k0_2.b()

    override suspend fun getTransitTypes(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): List<TransitType> = scope.runCoroutine {

        // One mutex serialises every lookup, so concurrent first requests load metro data once
        // rather than racing.
        mutex.withCoroutineLock {

            // Parts are joined without separators, so "ab"+"c" and "a"+"bc" give the same key and
            // share one entry.
            val key = "$metroId$metroRevision$metroLanguage"
            val value = cache[key]

            if (value != null) return@withCoroutineLock value

            val metroData = metroDataRepository.getFullMetroData(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = metroLanguage,
                isSilent = true,
            )

            // Copied to a list so the cached value holds its own snapshot of the loaded transit
            // types.
            val newValue = metroData.transitTypes.toList()
            cache[key] = newValue

            return@withCoroutineLock newValue
        }
    }

    override suspend fun getTransitTypesByKeys(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>,
    ): List<TransitType> {
        return getTransitTypes(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        ).filter { item ->
            item.id in ids
        }
    }

    /**
     * Throws NoSuchElementException when no transit type has the given id.
     */
    override suspend fun getTransitType(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        transitTypeId: String,
    ): TransitType {
        return getTransitTypes(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
        ).first { item ->
            item.id == transitTypeId
        }
    }
}
