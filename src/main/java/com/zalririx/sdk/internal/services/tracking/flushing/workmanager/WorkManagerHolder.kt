/*
 * Holds a WorkManager privately and exposes no members except an empty companion object.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import androidx.work.WorkManager

class WorkManagerHolder(private val workManager: WorkManager) {
    companion object
}
