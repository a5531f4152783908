package com.cytadex.data.dordenex

import app.dimensions.DimensionDataHolder
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import com.cytadex.core.job.createPeriodicWorkRequestBuilder
import com.cytadex.data.gtfs.utils.GtfsMetroRevisionsMaintenanceJob
import com.cytadex.data.dordenex.twitter.local.DefaultMetroTwitterFeedsLocalDataSource
import java.io.File

/** A maintenance job that cleans the service alerts and twitter feeds local data */
class DordeNexCleanerJob(
    private val dordeNexLocalDataSource: DimensionDataHolder,
    private val twitterFeedsLocalDataSource: DefaultMetroTwitterFeedsLocalDataSource
) : GtfsMetroRevisionsMaintenanceJob() {

    /**
     * Unique name of this maintenance job; a change gives it a new identity instead of keeping the
     * existing one.
     */
    override val id: String
        get() = "com.cytadex.data.dordenex.cleaner"

    override val workRequest: PeriodicWorkRequest
        get() = createPeriodicWorkRequestBuilder().build()

    /**
     * Each data source's transaction is run in turn, and success is returned only when neither
     * call throws.
     */
    override suspend fun doInBackground(revisionsDB: LinkedHashMap<String, Set<String>>): ListenableWorker.Result {
        // A store's file is named "metroId_revision"; it is deleted when its metro is known and
        // keeps other revisions, or when the name has no underscore.
        val isStale = { dimension: String, _: File ->
            val index = dimension.indexOf('_')
            if (index != -1) {
                !(revisionsDB[dimension.substring(0, index)]?.contains(dimension.substring(index + 1)) ?: true)
            } else {
                true
            }
        }
        // both data sources are cleaned against the given entries
        dordeNexLocalDataSource.dimensionDataStorage.deleteFiles(isStale)
        // Runs only once the service alerts transaction has returned, so a throw there skips this
        // cleanup too.
        twitterFeedsLocalDataSource.dimensionDataStorage.deleteFiles(isStale)

        return ListenableWorker.Result.success()
    }
}
