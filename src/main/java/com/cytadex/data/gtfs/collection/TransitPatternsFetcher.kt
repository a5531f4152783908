/*
 * Wraps TransitPatternRepository as a suspend callable with the same parameters as
 * MetroEntityResolver's resolver, forwarding them unchanged to getTransitPatterns.
 */
package com.cytadex.data.gtfs.collection

import com.cytadex.data.gtfs.transitpattern.TransitPatternRepository

class TransitPatternsFetcher(
    private val repository: TransitPatternRepository
) {
    suspend operator fun invoke(
        metroId: String,
        alternativeId: String,
        version: String,
        ids: Set<String>
    ) = repository.getTransitPatterns(
        metroId,
        alternativeId,
        version,
        ids
    )
}
