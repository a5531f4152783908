package com.cytadex.data.gtfs.metrodata

import kotlinx.coroutines.sync.withLock

/**
 * Loads metro data for [DefaultMetroDataRepository], looking in the cache, then local storage, then the network.
 *
 * @param metroId ID of the metro data
 * @param metroLanguage language code of the data
 */
internal class GetMetroDataBlock(
    private val repository: DefaultMetroDataRepository,
    private val metroId: String,
    private val metroRevision: String,
    private val metroLanguage: String,
) {

    suspend fun run(): MetroDataResult? {
        with(repository) {
            // The whole lookup holds the repository mutex. Concurrent callers asking for the same
            // data wait for the first one and then hit the cache, so the network is fetched once.
            // Lookups for different keys are serialized too.
            return mutex.withLock {
                // For example, ID "12", revision "3" and language "en" give "12_3_en".
                val combinedKey = "${metroId}_${metroRevision}_$metroLanguage"

                // 1. check cache for matching metro data by ID and revision and language
                cache.get(combinedKey)?.let { cachedResult ->
                    return cachedResult
                }

                // 2. check local storage for matching metro data by ID and revision and language
                localDataSource.getMetroData(
                    metroId = metroId,
                    metroRevision = metroRevision,
                    metroLanguage = metroLanguage,
                )?.let { localResult ->
                    cache.put(combinedKey, localResult) // Add result to cache
                    return localResult
                }

                // 3. check network for data and store that data locally before adding to cache
                val responseDTO = remoteDataSource.getMetroData(
                    metroId = metroId,
                    metroRevision = metroRevision,
                    metroLanguage = metroLanguage,
                )

                val metroData = responseDTO.toMetroData()
                // Local storage is written before the cache. If the fetch, the conversion or this
                // write throws, the exception propagates and nothing is cached.
                localDataSource.setMetroData(metroDataEntity = metroData) // add metro data to local storage
                cache.put(combinedKey, metroData) // add metro data to cache

                metroData
            }
        }
    }
}
