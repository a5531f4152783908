/*
 * Periodic maintenance job that trims stored GTFS data to each metro's active revisions.
 * doInBackground receives a map from metro id to active revision ids and passes it to
 * cleanStaleEntries. For each metro, cleanStaleEntries asks every per-entity DAO to delete that
 * metro's rows outside those revisions. All deletes share a Room transaction, so a failure part
 * way rolls back every deletion.
 */
package com.cytadex.data.gtfs.utils

import androidx.room.withTransaction
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import com.cytadex.core.job.createPeriodicWorkRequestBuilder
import com.cytadex.data.gtfs.database.GtfsDatabase

class GtfsCleanerJob(private val database: GtfsDatabase) : GtfsMetroRevisionsMaintenanceJob() {

    override val id: String
        get() = "com.cytadex.data.gtfs.cleaner"

    /**
     * Success is returned only after the transaction commits; an exception from any delete
     * propagates out of this method instead.
     */
    override suspend fun doInBackground(revisionsDB: LinkedHashMap<String, Set<String>>): Result {
        database.withTransaction {
            database.cleanStaleEntries(revisionsDB)
        }

        return Result.success()
    }

    /**
     * The request comes from the shared builder, with no extra settings added here.
     */
    override val workRequest: PeriodicWorkRequest
        get() = createPeriodicWorkRequestBuilder().build()

    private suspend fun GtfsDatabase.cleanStaleEntries(activeMetroRevisions: Map<String, Set<String>>) {
        val db = this
        db.withTransaction {
            // Metros are visited in the caller's LinkedHashMap insertion order; an empty map
            // performs no deletes and still succeeds.
            for ((metroId, activeRevs) in activeMetroRevisions) {
                db.getMigrationDao().deleteStaleRevisions(metroId, activeRevs)

                db.getLanguageDataDao().deleteOtherRevisions(metroId, activeRevs)

                db.getMetroInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.getMetroInfoDao().deleteOtherRevisions(metroId, activeRevs)

                db.getTemplateDao().deleteOtherRevisions(metroId, activeRevs)

                db.getSearchableLineGroupDao().deleteStaleAgencies(metroId, activeRevs)

                db.getTransitLineDao().deleteTransitLineGroupsByIds(metroId, activeRevs)

                db.getPatternDao().deleteOtherRevisions(metroId, activeRevs)

                db.getStopDao().deleteStaleStops(metroId, activeRevs)

                db.getFrequencyDao().deleteOutdated(metroId, activeRevs)

                db.getStopDao().deleteStaleStops(metroId, activeRevs)

                db.getAgencyDao().deleteSegments(metroId, activeRevs)

                db.getTransitTypeDao().deleteOtherRevisions(metroId, activeRevs)

                db.getBicycleStopDao().deleteOtherRevisions(metroId, activeRevs)

                db.getLineGroupDao().deleteInfoNotInRevisions(metroId, activeRevs)

                db.getLineGroupDao().deleteLineGroupsNotInRevisions(metroId, activeRevs)
            }
        }
    }
}
