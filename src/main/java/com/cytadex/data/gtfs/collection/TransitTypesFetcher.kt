/*
 * Wraps TransitTypeRepository as a suspend callable with the same parameters as
 * MetroEntityResolver's resolver, forwarding them unchanged to getTransitTypesByKeys.
 */
package com.cytadex.data.gtfs.collection

import com.cytadex.data.gtfs.transittype.TransitTypeRepository

class TransitTypesFetcher(
    private val repository: TransitTypeRepository,
) {
    suspend operator fun invoke(
        metroId: String,
        alternativeId: String,
        version: String,
        ids: Set<String>,
    ) = repository.getTransitTypesByKeys(
        metroId,
        alternativeId,
        version,
        ids
    )
}
