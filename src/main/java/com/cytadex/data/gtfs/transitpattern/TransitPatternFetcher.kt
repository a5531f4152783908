/*
 * Contract for fetching FullTransitPattern values by metro id, revision, language and a set of
 * pattern ids.
 */
package com.cytadex.data.gtfs.transitpattern

import app.metro2.FullTransitPattern

fun interface TransitPatternFetcher {
    suspend fun fetchTransitPatterns(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        patternIds: Set<String>
    ): Collection<FullTransitPattern>
}
