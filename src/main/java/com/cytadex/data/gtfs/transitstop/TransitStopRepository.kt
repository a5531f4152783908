/*
 * Declares the stop lookup by id that DefaultTransitStopRepository serves through its cache and
 * loader.
 */
package com.cytadex.data.gtfs.transitstop

import app.metro2.TransitStop2 as TransitStop

interface TransitStopRepository {

    suspend fun getTransitStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>,
    ): Collection<TransitStop>
}
