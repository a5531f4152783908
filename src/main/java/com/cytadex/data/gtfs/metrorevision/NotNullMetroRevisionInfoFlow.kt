/*
 * Each collect call starts a new upstream collection through a fresh
 * NotNullMetroRevisionInfoCollector, so only stored revisions ever reach the caller.
 */
package com.cytadex.data.gtfs.metrorevision

import database.MetroRevisionInfoEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNullMetroRevisionInfoFlow(
    private val upstream: Flow<MetroRevisionInfoEntity?>,
    private val repository: DefaultMetroRevisionInfoRepository,
    private val metroId: String,
) : Flow<MetroRevisionInfo> {

    override suspend fun collect(collector: FlowCollector<MetroRevisionInfo>) {
        upstream.collect(
            NotNullMetroRevisionInfoCollector(collector, repository, metroId)
        )
    }
}
