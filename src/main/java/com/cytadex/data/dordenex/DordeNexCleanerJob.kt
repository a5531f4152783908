package com.cytadex.data.dordenex

import alertsdata.ServiceAlertsLocalDataSource
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.r_2
import androidx.work.ListenableWorker
import androidx.work.x_2
import com.cytadex.core.job.createPeriodicJobRequest
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.gtfs.utils.GtfsMaintenanceJob
import com.cytadex.data.dordenex.twitter.local.DefaultMetroTwitterFeedsLocalDataSource

/** A maintenance job that cleans the service alerts and twitter feeds local data */
class DordeNexCleanerJob(
    private val dordeNexLocalDataSource: ServiceAlertsLocalDataSource,
    private val twitterFeedsLocalDataSource: DefaultMetroTwitterFeedsLocalDataSource
) : GtfsMaintenanceJob() {

    /**
     * Unique name of this maintenance job; a change gives it a new identity instead of keeping the
     * existing one.
     */
    override val id: String
        get() = "com.cytadex.data.dordenex.cleaner"

    override val workRequest: x_2
        get() = createPeriodicJobRequest(this).build()

    /**
     * Each data source's transaction is run in turn, and success is returned only when neither
     * call throws.
     */
    override suspend fun doInBackground(offlineEntry: LinkedHashMap<MetroEntityId, Long>): ListenableWorker.Result {
        // both data sources are cleaned against the given entries
        dordeNexLocalDataSource.database.transaction(r_2(offlineEntry, 3))
        // Runs only once the service alerts transaction has returned, so a throw there skips this
        // cleanup too.
        twitterFeedsLocalDataSource.database.transaction(k2_2(offlineEntry, 1))

        return ListenableWorker.Result.success()
    }
}
