/*
 * Wraps TransitStopRepository as a suspend callable with the same parameters as
 * MetroEntityResolver's resolver, forwarding them unchanged to getTransitStops.
 */
package com.cytadex.data.gtfs.collection

import com.cytadex.data.gtfs.transitstop.TransitStopRepository

class TransitStopsFetcher(
    private val repository: TransitStopRepository,
) {
    suspend operator fun invoke(
        metroId: String,
        alternativeId: String,
        version: String,
        ids: Set<String>,
    ) = repository.getTransitStops(
        metroId,
        alternativeId,
        version,
        ids
    )
}
