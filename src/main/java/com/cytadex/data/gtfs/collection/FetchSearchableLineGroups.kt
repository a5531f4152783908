package com.cytadex.data.gtfs.collection

/**
 * Forwards metro, revisions and ids unchanged to searchableLineGroupRepository.getByIds and
 * returns its result.
 */
suspend fun DefaultGtfsDataCollectionRepository.fetchSearchableLineGroups(
    metroId: String,
    metroRevision: String,
    prevMetroRevision: String?,
    ids: Set<String>
): GtfsFetchResult<SearchableLineGroupByIdsResponse> {
    return searchableLineGroupRepository.getByIds(metroId, metroRevision, prevMetroRevision, ids)
}
