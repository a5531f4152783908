/*
 * Builds a JobWorker request that repeats daily with a 12-hour flex window and carries the three
 * tags JobManager checks before enqueueing it.
 */
package com.cytadex.core.job

import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit

fun Job2.createPeriodicWorkRequestBuilder(): PeriodicWorkRequest.Builder {
    return PeriodicWorkRequest.Builder(JobWorker::class.java, 1, TimeUnit.DAYS, 12, TimeUnit.HOURS)
        .addTag("cytadex_job_manager")
        .addTag("periodic_jobs_tag")
        .addTag("job_id_$id")
}
