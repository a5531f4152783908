/*
 * Declares suspending lookups of transit line groups for one metro id, revision and language,
 * either by line ids or by line group ids.
 */
package com.cytadex.data.gtfs.transitline

import app.metro2.TransitLineGroup2 as TransitLineGroup

interface LineGroupsRepository {
    suspend fun getTransitLineGroups(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineIds: Set<String>
    ): Collection<TransitLineGroup>

    suspend fun getTransitLines(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        lineGroupIds: Set<String>
    ): Set<TransitLineGroup>
}
