/*
 * Runs as a background job that asks the app server to delete the current Braze user, and decides
 * from the reply whether the recovery chain goes on. doWork gets the user from the SDK and the
 * stored user key, then sends the request through sendBrazeDeleteUserRequest. It maps the outcome
 * to a WorkManager Result: retry when an input is missing or the call fails, failure when no
 * recovery is needed, and success with the old unique id otherwise.
 */
package com.cytadex.app.braze

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import brazerequest.BrazeDeleteUserResponse
import brazerequest.BrazeDeleteUserServerRequest
import com.cytadex.braze.BrazeManager
import com.cytadex.commons.request.execute
import com.cytadex.domain.core.installation.GetBrazeUniqueIdSyncUseCase
import com.cytadex.extension.getRequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.braze.MVDeleteUserRequest
import kotlinx.coroutines.tasks.await
import logging.Logger
import userupload.LoggerHolder

class BrazeDeleteUserRequestWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        Logger.log(TAG, "Begin delete user worker")

        // An exception from the SDK task, including one thrown by await, is captured here, so a
        // missing user becomes a retry instead of escaping doWork.
        val brazeUserResult = runCatching {
            BrazeManager.getInstance().brazeAnalytics.getBrazeUser().await()
        }
        val brazeUser = brazeUserResult.getOrNull()

        if (brazeUser == null) {
            Logger.log(TAG, "Failed to retrieve braze user. error=${brazeUserResult.exceptionOrNull()}")
            return Result.retry()
        }

        val brazeExternalId = brazeUser.userId
        // No request can be built without a user key, so the job is retried later instead of
        // failing the chain.
        val cytadexUserKey = LoggerHolder.getUserKey(context) ?: return Result.retry()

        val requestResult = sendBrazeDeleteUserRequest(
            cytadexUserKey = cytadexUserKey,
            brazeExternalId = brazeExternalId,
        )

        return if (requestResult.isFailure) {
            Logger.log(TAG, "Request failed. error=${requestResult.exceptionOrNull()}")
            Result.retry()
        } else {
            // needsRecovery is nullable, and only an explicit false ends the work here; null takes
            // the success branch just like true. Returning failure also fails the workers chained
            // after this one, so the update steps never run.
            if (requestResult.getOrNull() == false) {
                Logger.log(TAG, "Request succeeded and no need for recovery, cancel work.")
                BrazeRecoveryManager.completeRecovery(
                    context,
                    retry = false,
                )
                Result.failure()
            } else {
                // Output the current braze unique id
                val oldBrazeUniqueId = GetBrazeUniqueIdSyncUseCase(context)

                // WorkManager passes this output to the next request in the chain as its input,
                // carrying the id read before any update.
                val output = Data.Builder()
                    .putString("oldBrazeUniqueId", oldBrazeUniqueId)
                    .build()

                Logger.log(TAG, "Braze delete user request succeeded.")
                Result.success(output)
            }
        }
    }

    /**
     * runCatching turns any error thrown while building or sending the request into a failed
     * Result. The value is the server's needsRecovery flag.
     */
    suspend fun sendBrazeDeleteUserRequest(
        cytadexUserKey: String,
        brazeExternalId: String?,
    ): kotlin.Result<Boolean?> {
        return runCatching {
            val request = BrazeDeleteUserServerRequest(
                context.getRequestContext(),
                R.string.server_path_app_server_secured_url,
                R.string.api_path_braze_delete_user,
                true,
                BrazeDeleteUserResponse::class.java,
            ).apply {
                body = MVDeleteUserRequest(cytadexUserKey).apply {
                    // The external id is assigned only when it is present; when it is null, the
                    // field is left untouched.
                    brazeExternalId?.let { this.brazeExternalId = it }
                }
            }

            request.execute().needsRecovery
        }
    }

    private companion object {
        private const val TAG = "BrazeDeleteUserRequestWorker"
    }
}
