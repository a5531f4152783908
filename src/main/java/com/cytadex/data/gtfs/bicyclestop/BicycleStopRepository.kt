/*
 * Declares a suspend lookup of bicycle stops by a set of ids, scoped to one metro, revision and
 * language.
 */
package com.cytadex.data.gtfs.bicyclestop

import app.metro2.BicycleStop2

interface BicycleStopRepository {

    suspend fun getBicycleStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        bicycleStopIds: Set<String>
    ): Collection<BicycleStop2>
}
