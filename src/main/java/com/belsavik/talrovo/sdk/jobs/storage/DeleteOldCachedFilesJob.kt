/*
 * Passes deleteFilesOlderThan a cut-off of one day before the current time, applied to the cache
 * directory, then returns a JobResult built from two nulls.
 */
package com.belsavik.talrovo.sdk.jobs.storage

import com.belsavik.talrovo.sdk.extensions.deleteFilesOlderThan
import com.belsavik.talrovo.sdk.jobs.JobResult
import java.io.File

class DeleteOldCachedFilesJob(
    private val cacheDirectory: File
) {

    fun deleteOldCachedFiles(): JobResult<Void> {
        // 24hrs x 3600 secs x 1000ms
        val cutOffDate: Long = System.currentTimeMillis() - 86400000
        cacheDirectory.deleteFilesOlderThan(cutOffDate)
        return JobResult(null, null)
    }
}
