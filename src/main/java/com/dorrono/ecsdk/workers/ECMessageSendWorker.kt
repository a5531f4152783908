/*
 * Sends the queued event reports as a WorkManager job and turns the SDK helper's callback into the
 * future that startWork returns. loadMessages starts the send, and its listener completes the
 * future. On completion the run succeeds. On error it logs, queues a single network-bound offline
 * resend, and then fails the run. The failure either carries the API's exception or is a plain
 * failure result.
 */
package com.dorrono.ecsdk.workers

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import logging.Log2
import com.dorrono.ecsdk.api.ECAPIListener
import com.dorrono.ecsdk.api.model.ECError
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.utils.ECSDKHelper
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit

class ECMessageSendWorker(context: Context, parameters: WorkerParameters) :
        ListenableWorker(context, parameters)
{

    override fun startWork(): ListenableFuture<ListenableWorker.Result>
    {
        // The worker stays running until one of the listener callbacks below sets or fails this
        // future.
        return CallbackToFutureAdapter.getFuture { loadMessages(it) }
    }

    private fun loadMessages(it: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any?
    {
        ECSDKHelper.getInstance().apiEventSend(applicationContext, object : ECAPIListener<List<ECEventBaseData>>
        {
            // The returned list may be null and is not inspected, so any completion counts as
            // success, even an empty or null list.
            override fun onAPICompleted(data: List<ECEventBaseData>?)
            {
                it.set(ListenableWorker.Result.Success())
            }

            // Progress updates are ignored and do not complete the future.
            override fun onAPIProgress(progress: Long, total: Long)
            {
            }

            override fun onAPIError(error: ECError)
            {
                Log2.logger.e("Send Message: %s", error.errorMessage)

                // Hand the reports over to the offline worker once a network connection is available
                val send = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                // As on the media path, the retry runs the offline worker, not this
                // worker. If it asks to retry, the delays grow 30 s, 60 s, 90 s.
                val sendWork: OneTimeWorkRequest =
                        OneTimeWorkRequestBuilder<ECMessageSendOfflineWorker>()
                                .setConstraints(send)
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS).build()

                // With KEEP, a pending or running resend named send_offline_reports wins and this
                // request is discarded. This keeps at most one offline report job queued no matter
                // how many sends fail.
                WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                        "send_offline_reports",
                        ExistingWorkPolicy.KEEP,
                        sendWork
                )

                // Both branches end this run without asking WorkManager to retry it, and only the
                // offline worker queued above retries.
                if (error.mException != null)
                {
                    it.setException(error.mException)
                } else
                {
                    it.set(ListenableWorker.Result.failure())
                }
            }
        })

        // This string only tags the future for debugging.
        return "ECMessageList.load operation"
    }


}
