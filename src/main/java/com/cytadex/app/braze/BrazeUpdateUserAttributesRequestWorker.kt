/*
 * Background work that sends a Braze user-attributes request for a unique-id change, with the new
 * id from GetBrazeUniqueIdSyncUseCase and the old id from the input data. On success it completes
 * recovery with retry set to true. On any failure it asks WorkManager to retry.
 */
package com.cytadex.app.braze

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import brazeattributes.BrazeUserAttributesRequest
import brazerequests.BrazeRequest
import brazerequests.BrazeResponse
import com.cytadex.app.braze.model.BrazeUpdateUserAttributesReason
import com.cytadex.commons.request.execute
import com.cytadex.domain.core.installation.GetBrazeUniqueIdSyncUseCase
import com.cytadex.extension.getRequestContext as getRequestContext2
import logging.Logger2

class BrazeUpdateUserAttributesRequestWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    private suspend fun sendBrazeUpdateUserAttributesRequest(request: BrazeUserAttributesRequest): kotlin.Result<BrazeResponse> {
        // runCatching turns any Throwable from building or executing the request into a failed
        // Result instead of letting it escape doWork.
        return runCatching { BrazeRequest(context.getRequestContext2(), request).execute() }
    }

    override suspend fun doWork(): Result {
        Logger2.d(TAG, "Begin update user attributes request.")

        val newBrazeUniqueId = GetBrazeUniqueIdSyncUseCase(context)
        // This is null when the key is absent from the input, and it is passed on unchanged.
        val oldBrazeUniqueId = inputData.getString(INPUT_OLD_BRAZE_UNIQUE_ID)
        val request = BrazeUserAttributesRequest(
            BrazeUpdateUserAttributesReason.BRAZE_UNIQUE_ID_CHANGED,
            newBrazeUniqueId,
            oldBrazeUniqueId,
        )

        val responseResult = sendBrazeUpdateUserAttributesRequest(request)
        return if (responseResult.isSuccess) {
            Logger2.d(TAG, "Recovery flow completed successfully.")
            BrazeRecoveryManager.completeRecovery(context = context, retry = true)
            Result.success()
        } else {
            Logger2.d(TAG, "Request failed. error=${responseResult.exceptionOrNull()}")
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "BrazeUpdateUserAttributesRequestWorker"

        /**
         * This is the same string that BrazeUpdateUserWorker puts in its success output.
         */
        const val INPUT_OLD_BRAZE_UNIQUE_ID = "oldBrazeUniqueId"
    }
}
