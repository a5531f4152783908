package com.cytadex.maintenance

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager
import com.cytadex.app.AppComponentImpl
import dagger.hilt.EntryPoints

/**
 * Keeps the app component's periodic jobs scheduled with WorkManager, each under its work name.
 */
object MaintenanceManager {

    /** Schedules each periodic job; one already scheduled keeps its schedule. */
    @JvmStatic
    fun refresh(context: Context) {
        val workManager = WorkManager.getInstance(context)
        for (job in EntryPoints.get(context.applicationContext, AppComponentImpl::class.java).periodicWorkJobs) {
            workManager.enqueueUniquePeriodicWork(job.workName, ExistingPeriodicWorkPolicy.KEEP, job.requestBuilder)
        }
    }
}
