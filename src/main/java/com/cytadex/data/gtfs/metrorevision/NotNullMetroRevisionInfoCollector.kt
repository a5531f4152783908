/*
 * Turns a stream of nullable stored revision rows into non-null MetroRevisionInfo values. A null
 * row starts a server fetch for this metro and is then dropped, while a stored row is copied and
 * passed downstream.
 */
package com.cytadex.data.gtfs.metrorevision

import database.MetroRevisionInfoEntity

import kotlinx.coroutines.flow.FlowCollector

class NotNullMetroRevisionInfoCollector(
    private val downstream: FlowCollector<MetroRevisionInfo>,
    private val repository: DefaultMetroRevisionInfoRepository,
    private val metroId: String,
) : FlowCollector<MetroRevisionInfoEntity?> {

    override suspend fun emit(value: MetroRevisionInfoEntity?) {
        // A missing local revision triggers a server fetch; only stored revisions are emitted.
        if (value == null) {
            // The fetch is awaited before emit returns, so upstream collection pauses until the
            // fetch finishes.
            repository.fetchMetroRevisionFromServer(metroId)
        }
        value
            ?.let { MetroRevisionInfo(it.metroId, it.metroRevision, it.prevMetroRevision) }
            ?.let { downstream.emit(it) }
    }
}
