package com.cytadex.data.gtfs.utils

import androidx.room.withTransaction
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import com.cytadex.core.job.createPeriodicJobRequest
import com.cytadex.data.gtfs.database.GtfsDatabase

/**
 * Deletes GTFS rows whose metro revision is not in the known revisions map.
 */
class GtfsCleanerJob(private val database: GtfsDatabase) : GtfsMetroRevisionsMaintenanceJob() {

    override val id: String
        get() = "com.cytadex.data.gtfs.cleaner"

    override suspend fun doInBackground(revisionsDB: LinkedHashMap<String, Set<String>>): Result {
        // The cleanup runs in one transaction, so a failure part way leaves no table half cleaned.
        database.withTransaction {
            database.cleanStaleEntries(revisionsDB)
        }

        return Result.success()
    }

    override val workRequest: PeriodicWorkRequest
        get() = createPeriodicJobRequest(this).build()

    /**
     * Maps each metro id to the revisions to keep; rows of other revisions of that metro are
     * deleted.
     */
    private suspend fun GtfsDatabase.cleanStaleEntries(activeMetroRevisions: Map<String, Set<String>>) {
        val db = this
        // All deletions share one transaction, so a failure in any DAO call rolls back every
        // metro's cleanup rather than leaving it half pruned.
        db.withTransaction {
            // Only metros listed in the map are pruned; data for metro ids absent from it is left
            // untouched.
            for ((metroId, activeRevs) in activeMetroRevisions) {
                db.metroMigrationDao().deleteStaleRevisions(metroId, activeRevs)

                db.metroLanguageDao().deleteOtherRevisions(metroId, activeRevs)

                db.metroInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.metroInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.metroTemplateDao().deleteOtherRevisions(metroId, activeRevs)

                db.searchableLineGroupDao().deleteOtherRevisions(metroId, activeRevs)

                db.transitLineGroupDao().deleteTransitLineGroupsByIds(metroId, activeRevs)

                db.transitPatternDao().deleteOtherRevisions(metroId, activeRevs)

                db.gtfsStopDao().deleteStaleStops(metroId, activeRevs)

                db.searchableInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.stopDao().deleteStaleStops(metroId, activeRevs)

                db.shapeSegmentDao().deleteSegments(metroId, activeRevs)

                db.transitTypeDao().deleteOtherRevisions(metroId, activeRevs)

                db.bicycleStopDao().deleteOtherRevisions(metroId, activeRevs)

                db.searchableLineGroupsDao().deleteInfoNotInRevisions(metroId, activeRevs)

                db.searchableLineGroupsDao().deleteLineGroupsNotInRevisions(metroId, activeRevs)
            }
        }
    }
}
