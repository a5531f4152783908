/*
 * Reacts to any broadcast by enqueueing one run of JobMaintenanceWorker, tagged for the job
 * manager, under a fixed unique work name.
 */
package com.cytadex.core.job

import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger

/**
 * On every received broadcast, we schedule a maintenance job request which will eventually update the registered Worker requests as needed.
 */
@AndroidEntryPoint
class JobBroadcastReceiver : Hilt_JobBroadcastReceiver() {

    @Inject
    internal lateinit var jobManager: JobManager

    override fun onReceive(context: Context, intent: Intent?) {
        // Runs the Hilt base receiver first, which injects jobManager before it is read below.
        super.onReceive(context, intent)
        Logger.debug("JobBroadcastReceiver", "onReceive: %s", intent?.action)
        val maintenanceWorkRequest = OneTimeWorkRequest.Builder(JobMaintenanceWorker::class.java)
            .addTag("cytadex_job_manager")
            .addTag("cytadex_job_manager_maintenance")
            .build()
        // With KEEP, a maintenance request that is already pending or running stays and the new
        // one is dropped, so a burst of broadcasts collapses into one run.
        WorkManagerImpl.getInstance(jobManager.appContext)
            .enqueueUniqueWork("cytadex_job_manager_maintenance", ExistingWorkPolicy.KEEP, maintenanceWorkRequest)
        Logger.debug("JobManager", "Enqueue periodic jobs maintenance")
    }
}
