package com.cytadex.data.gtfs.collection

import kotlinx.coroutines.flow.first

/** Returns the metro revision paired with the metro's language key. */
suspend fun DefaultGtfsDataCollectionRepository.fetchMetroRevisionLanguage(
    metroId: String
): Pair<String, String> {
    // first() suspends until the flow emits once and then stops collecting, so later revision
    // changes are ignored.
    val metroRevisionInfo = metroRevisionInfoRepository.observeMetroRevisionInfo(metroId).first()

    // Uses the metroId carried by the revision info rather than the argument.
    val keyLanguage = userPreferencesRepository.getMetroLanguageKey(metroRevisionInfo.metroId)

    return Pair(metroRevisionInfo.metroRevision, keyLanguage)
}
