/*
 * Drives JobManager's periodic maintenance against the application's WorkManager and reads the
 * outcome back by unique work name. The test jobs implement Job2: PeriodicJob builds its request
 * through createPeriodicWorkRequestBuilder or has none, while UntaggedJob builds one directly with
 * a single tag. Maintenance is submitted to a separate thread and awaited, and its failure cause
 * is rethrown so assertions see the original exception.
 */
package com.cytadex.core.job

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.cytadex.app.CytadexAppApplication
import com.google.common.collect.ImmutableSet
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The periodic jobs' maintenance against the app's WorkManager: a defined job that is not
 * scheduled yet is scheduled under its unique name, a scheduled one no longer defined is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class JobManagerTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    private class PeriodicJob(override val id: String, periodic: Boolean = true) : Job2 {
        /**
         * With periodic false the job has no work request, so maintenance has nothing to enqueue
         * for it.
         */
        override val workRequest: PeriodicWorkRequest? = if (periodic) createPeriodicWorkRequestBuilder().build() else null
        override suspend fun execute(context: Context) = ListenableWorker.Result.success()
    }

    private class UntaggedJob(override val id: String) : Job2 {
        override val workRequest: PeriodicWorkRequest? =
            PeriodicWorkRequest.Builder(JobWorker::class.java, 1, TimeUnit.DAYS).addTag("periodic_jobs_tag").build()
        override suspend fun execute(context: Context) = ListenableWorker.Result.success()
    }

    private val workManager get() = WorkManagerImpl.getInstance(app)

    /** The maintenance waits for WorkManager's answer, so it runs off the main thread as its worker does. */
    private fun maintain(vararg jobs: Job2) {
        val manager = JobManager(app, ImmutableSet.copyOf(jobs))
        try {
            // The 20 second bound keeps a stuck WorkManager future from hanging the test.
            Executors.newSingleThreadExecutor().submit(Callable { manager.performPeriodicJobsMaintenance() }).get(20, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            // Unwraps the executor's wrapper so callers catch the exception the maintenance threw,
            // such as IllegalStateException.
            throw e.cause!!
        }
    }

    private fun states(jobId: String): List<WorkInfo.State> =
        workManager.getWorkInfosForUniqueWork("cytadex_job_manager_job_id_$jobId").get(5, TimeUnit.SECONDS).map { it.state }

    @Test
    fun schedulesTheDefinedJobsAndCancelsTheRetiredOnes() {
        // Enqueued directly before maintenance runs, to act as an earlier scheduled job that is
        // missing from the defined set.
        workManager.enqueueUniquePeriodicWork("cytadex_job_manager_job_id_retired", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicJob("retired").workRequest!!).result.get(5, TimeUnit.SECONDS)

        maintain(PeriodicJob("gtfs_cleanup"), PeriodicJob("on_demand", periodic = false))

        assertEquals(listOf(WorkInfo.State.ENQUEUED), states("gtfs_cleanup"))
        // A job without a request leaves no work at all under its name.
        assertTrue(states("on_demand").isEmpty())
        assertEquals(listOf(WorkInfo.State.CANCELLED), states("retired"))
    }

    @Test
    fun aRequestWithoutTheManagersTagsIsRefused() {
        try {
            maintain(UntaggedJob("untagged"))
            fail("the request lacks the job manager's tags")
        } catch (expected: IllegalStateException) {
            assertTrue(expected.message!!.startsWith("Missing mandatory tag!"))
        }
        // The refused request must not have been enqueued before the exception was thrown.
        assertTrue(states("untagged").isEmpty())
    }
}
