/*
 * Runs one media upload as a WorkManager job and reports the outcome through a future. startWork
 * builds that future, and loadMedia starts the upload through the SDK helper. The listener
 * completes the future with success when the upload finishes. On error it queues an offline resend
 * that waits for a network, then ends this run with a failure or an exception, so this worker is
 * never marked for retry.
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
import com.dorrono.ecsdk.api.model.event.ECMediaData
import com.dorrono.ecsdk.utils.ECSDKHelper
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit

class ECMediaSendWorker(context: Context, parameters: WorkerParameters) :
        ListenableWorker(context, parameters)
{

    override fun startWork(): ListenableFuture<ListenableWorker.Result>
    {
        // The future stays pending until a listener callback completes it, so the job counts as
        // running for the whole upload.
        return CallbackToFutureAdapter.getFuture { loadMedia(it) }
    }

    private fun loadMedia(it: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any?
    {
        ECSDKHelper.getInstance().apiEventMediaSend(applicationContext, object : ECAPIListener<ECMediaData>
        {

            override fun onAPICompleted(data: ECMediaData)
            {
                it.set(ListenableWorker.Result.Success())
            }

            override fun onAPIProgress(progress: Long, total: Long)
            {
            }

            override fun onAPIError(error: ECError)
            {
                Log2.logger.e("Send Media: %s", error.errorMessage)

                // Hand the upload over to the offline worker once a network connection is available
                val send = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                val sendWork: OneTimeWorkRequest =
                        OneTimeWorkRequestBuilder<ECMediaSendOfflineWorker>()
                                .setConstraints(send)
                                .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS).build()

                // The unique name with KEEP drops this request while an offline media send under
                // that name is still queued or running, so repeated failures do not stack up
                // duplicate resends.
                WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                        "send_offline_media",
                        ExistingWorkPolicy.KEEP,
                        sendWork
                )


                if (error.mException != null)
                {
                    it.setException(error.mException)
                } else
                {
                    it.set(ListenableWorker.Result.failure())
                }
            }
        })


        // The resolver's return value only labels the future in debug output and has no effect on
        // the result.
        return "ECMediaSend.load operation"
    }


}
