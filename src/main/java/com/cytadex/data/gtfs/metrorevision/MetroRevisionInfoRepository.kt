/*
 * Contract for storing a metro's revision and observing it as a flow keyed by metro id.
 */
package com.cytadex.data.gtfs.metrorevision

import kotlinx.coroutines.flow.Flow

interface MetroRevisionInfoRepository {

    suspend fun setMetroRevision(metroId: String, metroRevision: String)

    fun observeMetroRevisionInfo(metroId: String): Flow<MetroRevisionInfo>
}
