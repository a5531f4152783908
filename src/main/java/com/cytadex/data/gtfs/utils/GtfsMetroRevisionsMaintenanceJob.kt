package com.cytadex.data.gtfs.utils

import android.content.Context
import androidx.work.ListenableWorker.Result
import app.metro2.GtfsDatabaseProvider
import com.cytadex.core.job.Job2
import locator.ServiceLocator

/**
 * Base class for a GTFS maintenance job
 *
 * This job class implements [doInBackground] and uses preloaded list of known revisions to cleanup
 * stale entries in the Gtfs database. Subclasses implement actual logic to get rid of stale
 * entries
 */
abstract class GtfsMetroRevisionsMaintenanceJob : Job2 {

    suspend fun getRevisionsDB(context: Context): LinkedHashMap<String, Set<String>> {
        val db = ServiceLocator.get(context.applicationContext, GtfsDatabaseProvider::class.java).gtfsDatabase

        val all = db.getMetroRevisionDao().getAll()
        // Capacity is at least 16 even for few rows.
        val mVersions = LinkedHashMap<String, Set<String>>(all.size.coerceAtLeast(16))
        for (pair in all) {
            val metroId = pair.metroId
            val metroRev = pair.metroRevision
            val prevMetroRev = pair.prevMetroRevision
            // Each metro keeps its current revision and, if present, its previous one, so data for
            // both survives cleanup. A later row for the same metro replaces an earlier one.
            mVersions[metroId] = if (prevMetroRev != null) setOf(metroRev, prevMetroRev) else setOf(metroRev)
        }

        return mVersions
    }

    /**
     * Final so every subclass gets the revisions map loaded before its own work runs.
     */
    final override suspend fun execute(context: Context): Result {
        val revisionsDB = getRevisionsDB(context)
        return doInBackground(revisionsDB)
    }

    abstract suspend fun doInBackground(revisionsDB: LinkedHashMap<String, Set<String>>): Result
}
