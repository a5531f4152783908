/*
 * Runs the service-alert cleaner through the app's own WorkManager setup rather than calling it
 * directly. It stores a revision row for metro 5 in the GTFS database, seeds two store folders
 * with the same four files, and builds the JobWorker from the app's worker factory using the tags
 * of the job registered under the cleaner's id. It then runs doWork once and lists what each
 * folder still holds.
 */
package com.cytadex.data.dordenex

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import app.metro2.GtfsDatabaseProvider
import app.metro2.MetroRevisionInfoEntity
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.core.job.JobWorker
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import locator.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.directWorkerParameters

/**
 * The service alerts' cleaner as WorkManager runs it: the app's worker factory makes the job worker
 * for the job's own periodic request, which deletes the stores of the revisions a metro no longer keeps.
 */
@RunWith(RobolectricTestRunner::class)
class DordeNexCleanerJobTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Creates the folder under filesDir/datastore if needed and returns it. It is called again
     * after the run to list what remains.
     */
    private fun stores(name: String) = File(app.filesDir, "datastore/$name").apply { mkdirs() }

    @Test
    fun theCleanerDeletesTheStoresOfStaleRevisions() = runBlocking {
        ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase.getMetroRevisionDao()
            .insertOrUpdate(MetroRevisionInfoEntity("5", "3", "2"))
        // Only 5_1 is expected to go: the other metro 5 files stay, as does the file for metro 6,
        // which this test gives no revision row.
        val names = listOf("5_1", "5_2", "5_3", "6_1")
        for (dir in listOf(stores("service_alerts"), stores("twitter_feeds"))) {
            names.forEach { File(dir, it).writeText("x") }
        }

        val factory = app.workManagerConfiguration.workerFactory
        val job = JobWorker::class.java.name
        // Tags are copied from the work request registered under the cleaner's id, so the worker
        // gets the parameters a scheduled run of that request would carry.
        val tags = (app.generatedComponent() as AppComponentImpl).jobManager
            .jobsById.getValue("com.cytadex.data.dordenex.cleaner").workRequest!!.tags
        val worker = factory.createWorkerWithDefaultFallback(app, job, directWorkerParameters(tags = tags, factory = factory)) as CoroutineWorker

        // Twenty seconds bound the run, so a hang fails the test rather than blocking it.
        assertEquals(ListenableWorker.Result.success(), withTimeout(20_000) { worker.doWork() })
        for (dir in listOf(stores("service_alerts"), stores("twitter_feeds"))) {
            assertEquals(listOf("5_2", "5_3", "6_1"), dir.list()!!.sorted())
        }
    }
}
