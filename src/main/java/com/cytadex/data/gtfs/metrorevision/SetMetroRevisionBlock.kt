/*
 * Stores a metro's new revision under the repository mutex. It reads the current row, returns
 * early if the revision is unchanged, and otherwise logs and inserts a row that keeps the old
 * revision as the previous one.
 */
package com.cytadex.data.gtfs.metrorevision

import database.MetroRevisionInfoEntity

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.withLock

import logging.Logger

internal suspend fun DefaultMetroRevisionInfoRepository.setMetroRevisionLocked(
    metroId: String,
    metroRevision: String,
) {
    // The read, compare and insert happen under one lock, so two updates sharing this mutex cannot
    // both read the same previous revision.
    mutex.withLock {
        val existing = localDataSource.gtfsDatabase.metroRevisionDao()
            .getMetroRevision(metroId)
            .firstOrNull()
        val prevMetroRevision = existing?.metroRevision

        // If "5" is stored and "5" arrives, nothing is written; if "6" arrives, revision "6" is
        // stored with previous "5"; if no row exists, the previous revision is null.
        if (metroRevision == prevMetroRevision) return

        Logger.log(
            "DefaultMetroRevisionInfoRepository",
            "onNewMetroRevision: metroId=$metroId, prevRevision=$prevMetroRevision, revision=$metroRevision"
        )

        localDataSource.gtfsDatabase.metroRevisionDao()
            .insert(
                MetroRevisionInfoEntity(
                    metroId = metroId,
                    metroRevision = metroRevision,
                    prevMetroRevision = prevMetroRevision,
                )
            )
    }
}
