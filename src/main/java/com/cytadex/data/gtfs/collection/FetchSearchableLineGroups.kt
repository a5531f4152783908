package com.cytadex.data.gtfs.collection

import app.metro2.SearchableLineGroup

/**
 * Forwards metro, revision, language and ids unchanged to searchableLineGroupRepository.getByIds and
 * returns its result.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchSearchableLineGroups(
    metroId: String,
    metroRevision: String,
    metroLanguage: String,
    ids: Set<String>
): List<SearchableLineGroup> {
    return searchableLineGroupRepository.getByIds(metroId, metroRevision, metroLanguage, ids)
}
