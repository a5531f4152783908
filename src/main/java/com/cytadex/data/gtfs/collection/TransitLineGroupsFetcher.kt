/*
 * Wraps LineGroupsRepository as a suspend callable with the same parameters as
 * MetroEntityResolver's resolver, forwarding them unchanged to getTransitLines.
 */
package com.cytadex.data.gtfs.collection

import com.cytadex.data.gtfs.transitline.LineGroupsRepository

class TransitLineGroupsFetcher(
    private val repository: LineGroupsRepository,
) {
    suspend operator fun invoke(
        metroId: String,
        alternativeId: String,
        version: String,
        ids: Set<String>,
    ) = repository.getTransitLines(
        metroId,
        alternativeId,
        version,
        ids
    )
}
