/*
 * WorkManager worker that runs JobManager's periodic-job reconciliation synchronously and reports
 * any exception to the log and to Crashlytics.
 */
package com.cytadex.core.job

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cytadex.core.common.util.ApplicationBugException
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import logging.Logger

class JobMaintenanceWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val jobManager: JobManager
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            jobManager.performPeriodicJobsMaintenance()
            Result.success()
        } catch (e: Exception) {
            Logger.error("JobMaintenanceWorker", e, "Jobs Maintenance failure!")
            FirebaseCrashlytics.getInstance()
                .recordException(ApplicationBugException("Jobs Maintenance failure!", e))
            // Any failure, such as the five-second tag query timing out or the mandatory-tag check
            // throwing, makes WorkManager retry the whole reconciliation with backoff.
            Result.retry()
        }
    }
}
