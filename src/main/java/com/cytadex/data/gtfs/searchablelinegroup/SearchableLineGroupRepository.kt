/*
 * Contract for fetching searchable line groups by id for one metro id, revision and language.
 */
package com.cytadex.data.gtfs.searchablelinegroup

import app.metro2.SearchableLineGroup

interface SearchableLineGroupRepository {

    suspend fun getByIds(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>
    ): List<SearchableLineGroup>
}
