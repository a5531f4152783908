/*
 * Contract for reading TransitPattern2 values by metro id, revision, language and pattern ids;
 * DefaultTransitPatternRepository implements it.
 */
package com.cytadex.data.gtfs.transitpattern

import app.metro2.TransitPattern2

interface TransitPatternRepository {
    suspend fun getTransitPatterns(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        patternIds: Set<String>
    ): Collection<TransitPattern2>
}
