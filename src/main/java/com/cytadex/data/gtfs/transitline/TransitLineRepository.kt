/*
 * Declares a suspending lookup of transit lines by id within one metro id, revision and language.
 */
package com.cytadex.data.gtfs.transitline

import app.metro2.TransitLine2 as TransitLine

interface TransitLineRepository {
    suspend fun getTransitLines(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineIds: Set<String>
    ): List<TransitLine>
}
