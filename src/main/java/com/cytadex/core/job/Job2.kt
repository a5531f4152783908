/*
 * Defines a job by a string id, an optional periodic work request, and a suspending body that a
 * worker runs.
 */
package com.cytadex.core.job

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest

interface Job2 {

    val id: String
    val workRequest: PeriodicWorkRequest?

    suspend fun execute(context: Context): ListenableWorker.Result
}
