/*
 * Declares transit type lookups for one metro revision and language: the whole list, a subset by
 * ids, or one type.
 */
package com.cytadex.data.gtfs.transittype

import com.cytadex.data.gtfs.TransitType

interface TransitTypeRepository {

    suspend fun getTransitTypes(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): List<TransitType>

    suspend fun getTransitTypesByKeys(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>,
    ): List<TransitType>

    /**
     * Returns a single type, so the caller must pass an id the metro has.
     */
    suspend fun getTransitType(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        transitTypeId: String,
    ): TransitType
}
