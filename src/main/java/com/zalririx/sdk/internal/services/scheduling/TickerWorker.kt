/*
 * Runs as a WorkManager job that builds a fresh SDK component, picks a timer from it by the
 * worker's tags and starts it. A TIMER_WORK_TAG job uses scheduler() and traces both to the
 * beOutController event log and to Logcat. A TRACKING_IDLE_TIMER_WORK_TAG job uses workScheduler()
 * and logs only to Logcat. Any other job succeeds without doing anything.
 */
package com.zalririx.sdk.internal.services.scheduling

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalririx.sdk.internal.dagger.SdkComponent
import com.zalririx.sdk.internal.dagger.SdkComponentProvider

class TickerWorker (
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val (timer, traceMethod) = SdkComponentProvider.createComponent(appContext)
            .run {
                // The TIMER tag is tested first, so a job that carries both tags takes this
                // branch.
                if ("TIMER_WORK_TAG" in tags) {
                    scheduler() to { message: String ->
                        traceWithDiagnostics(message)
                    }
                } else if ("TRACKING_IDLE_TIMER_WORK_TAG" in tags) {
                    workScheduler() to { s: String -> logDebug(s) }
                } else return Result.success()
            }

        traceMethod("executing timer")
        timer.start()
        traceMethod("executed timer")
        return Result.success()
    }

    companion object {
        private fun logDebug(message: String) = Log.d(TAG, message)
        private fun SdkComponent.traceWithDiagnostics(message: String): Int {
            beOutController().logEvent(message)
            return logDebug(message)
        }

        private const val TAG = "WorkerTickerImpl"
    }}
