/*
 * Generic CoroutineWorker that executes whichever Job2 its job_id_ tag names, looked up in
 * JobManager. Any exception, including a missing tag or an unknown id, is logged, sent to
 * Crashlytics, and mapped to retry, failure or success by attempt count and tags.
 */
package com.cytadex.core.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cytadex.core.common.util.ApplicationBugException
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import logging.Logger

class JobWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val jobManager: JobManager
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val MAX_RETRY_ATTEMPTS = 3
    }

    /**
     * Takes the first job_id_ tag, strips the prefix, and throws IllegalStateException if no such
     * tag or no matching job exists.
     */
    private fun getJob(): Job2 {
        val jobIdTag = tags.firstOrNull { it.startsWith("job_id_") }
        val jobId = checkNotNull(jobIdTag?.substringAfter("job_id_")) { "Missing job id!" }
        return checkNotNull(jobManager.jobsById[jobId]) { "Missing job! id=$jobId" }
    }

    override suspend fun doWork(): Result {
        return try {
            val job = getJob()
            Logger.debug("JobWorker", "Performing job: ${job.id}")
            val result = job.execute(applicationContext)
            Logger.debug("JobWorker", "Job ${job.id} result=$result")
            result
        } catch (e: Exception) {
            Logger.error("JobWorker", e, "Job failure! tags=$tags")
            FirebaseCrashlytics.getInstance().run {
                log("tags=$tags")
                recordException(ApplicationBugException("Job failure!", e))
            }
            when {
                // runAttemptCount starts at 0, so attempts 0 to 2 retry; on a fourth failing
                // attempt, one-time jobs fail and all other jobs report success.
                runAttemptCount < MAX_RETRY_ATTEMPTS -> Result.retry()
                tags.contains("one_time_jobs_tag") -> Result.failure()
                else -> Result.success()
            }
        }
    }
}
