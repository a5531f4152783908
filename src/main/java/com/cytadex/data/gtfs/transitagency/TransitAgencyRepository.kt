/*
 * Declares lookups of transit agencies within one metro id, revision and language: a single agency
 * by id, or several by a set of ids.
 */
package com.cytadex.data.gtfs.transitagency

import app.metro2.TransitAgency2 as TransitAgency

interface TransitAgencyRepository {

    suspend fun getTransitAgency(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        agencyId: String,
    ): TransitAgency

    suspend fun getTransitAgencies(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        agencyIds: Set<String>,
    ): List<TransitAgency>
}
