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
}
