package com.cytadex.data.gtfs.metrodata

/**
 * Supplies the data of a metro at a given revision and language.
 */
interface MetroDataRepository {
    suspend fun getMetroData(metroId: String, metroRevision: String, metroLanguage: String): MetroDataResult
}
