/*
 * Reconciles the periodic WorkManager requests with the injected set of jobs. It reads the job ids
 * from non-cancelled work tagged periodic_jobs_tag. It then enqueues each known job whose id is
 * absent and which supplies a work request. Finally it cancels the unique work of each registered
 * id that is no longer in the set. The call blocks on a WorkManager query and is invoked from
 * JobMaintenanceWorker's doWork.
 */
package com.cytadex.core.job

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.google.common.collect.ImmutableSet
import com.cytadex.app.GeneratedComponentApplication
import logging.Logger
import java.util.concurrent.TimeUnit

class JobManager(
    val appContext: GeneratedComponentApplication<*, *, *>,
    jobs: ImmutableSet<Job2>
) {

    /**
     * Keyed by each job's id; if two jobs share an id, associateBy keeps the last one.
     */
    val jobsById: Map<String, Job2> = jobs.associateBy { it.id }

    fun performPeriodicJobsMaintenance() {
        // Blocks for up to five seconds on the tag query; a timeout or a query failure propagates
        // to the caller.
        val workManager = WorkManagerImpl.getInstance(appContext)
        // get all registered periodic jobs
        val registeredJobIds = workManager.getWorkInfosByTag("periodic_jobs_tag")
            .get(5, TimeUnit.SECONDS)
            .asSequence()
            .filter { it.state !== WorkInfo.State.CANCELLED }
            .map { it.tags }
            .flatten()
            .filter { it.startsWith("job_id_") }
            .map { it.substringAfter("job_id_") }
            .toSet()
        // debug
        Logger.debug("JobManager", "performPeriodicJobsMaintenance: jobIds=${jobsById.keys}, registeredJobIds=$registeredJobIds")
        // if a periodic job missing from the registered periodic jobs list, then schedule it
        jobsById.asSequence()
            .filterNot { it.key in registeredJobIds }
            .mapNotNull { (jobId, job) -> job.workRequest?.let { jobId to it } }
            .forEach { (jobId, periodicWorkRequest) ->
                val tags = periodicWorkRequest.tags
                // verify request creation via `createPeriodicWorkRequestBuilder`
                check(tags.contains("cytadex_job_manager") && tags.contains("periodic_jobs_tag") && tags.any { it.startsWith("job_id_") }) {
                    "Missing mandatory tag! Please use Job.createPeriodicWorkRequestBuilder(...)"
                }
                // A tag such as job_id_sync yields the id sync and the unique name
                // cytadex_job_manager_job_id_sync, which matches the name used for cancellation
                // below; KEEP leaves existing work untouched.
                workManager.enqueueUniquePeriodicWork(
                    /*uniqueWorkName=*/ "cytadex_job_manager_job_id_$jobId",
                    ExistingPeriodicWorkPolicy.KEEP,
                    periodicWorkRequest
                )
                Logger.debug("JobManager", "Scheduled periodic job: $jobId")
            }
        // if a periodic registered job missing from the jobs list (not predefined), then cancel
        registeredJobIds.asSequence()
            .filterNot { jobsById.containsKey(it) }
            .forEach { jobIdToRemove ->
                val jobIdToRemoveWorkName = "cytadex_job_manager_job_id_$jobIdToRemove"
                workManager.cancelUniqueWork(jobIdToRemoveWorkName)
                Logger.debug("JobManager", "Removed periodic job: $jobIdToRemove")
            }
    }
}
