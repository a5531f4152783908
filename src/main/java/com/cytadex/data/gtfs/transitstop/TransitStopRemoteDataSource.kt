/*
 * Declares a suspending lookup of FullTransitStop records by id for one metro revision and
 * language.
 */
package com.cytadex.data.gtfs.transitstop

import app.metro2.FullTransitStop

interface TransitStopRemoteDataSource {

    suspend fun getTransitStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>,
    ): Collection<FullTransitStop>
}
