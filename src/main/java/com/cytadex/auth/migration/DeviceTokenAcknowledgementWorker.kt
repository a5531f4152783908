package com.cytadex.auth.migration

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.auth.migration.BasicRequest
import app.auth.migration.BasicRequestBuilder
import app.core.StringIds
import logging.Logger2

/**
 * Tells the secured app server that the device has taken the token of its migration; a failed
 * request is retried.
 */
class DeviceTokenAcknowledgementWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        return try {
            BasicRequest(applicationContext, StringIds.server_path_app_server_secured_url,
                StringIds.api_path_device_token_acknowledgement, true, BasicRequestBuilder::class.java).execute()
            Result.success()
        } catch (e: Exception) {
            Logger2.error("DeviceTokenAcknowledgement", e, "Failed to acknowledge the device token.")
            Result.retry()
        }
    }
}
