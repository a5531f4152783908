package com.cytadex.maintenance

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import log.Logger2
import maintenance.PeriodicWorkJob

/**
 * Runs the periodic job whose work name its request carries as a tag (the requests that
 * [PeriodicWorkJob] builds, which [MaintenanceManager] schedules); a job that fails is retried.
 */
class MaintenanceWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val jobs: Collection<PeriodicWorkJob>
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val job = jobs.firstOrNull { it.workName in tags } ?: return Result.failure()
        return try {
            job.createWorker(applicationContext)
        } catch (e: Exception) {
            Logger2.logError("MaintenanceWorker", e, "Job %s failed", job.workName)
            Result.retry()
        }
    }
}
