/*
 * Builds an SDK connection request from the application's config and runs it, wrapping the outcome
 * or any thrown error in a Result.
 */
package com.cytadex.zalririx

import android.content.Context
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.commons.request.BadResponseException
import com.cytadex.commons.request.execute
import app.zalririx.ZalririxSdkConnectionInfo
import app.zalririx.ZalririxSdkConnectionRequest

suspend fun fetchSdkConnectionInfo(context: Context): Result<ZalririxSdkConnectionInfo?> {
    return runCatching {
        val appConfig = AppLocator.get(context, CytadexApplication::class.java).appConfig
        val request = ZalririxSdkConnectionRequest(
            context,
            appConfig.launchFlags,
            appConfig.versionName,
            appConfig.osType,
            appConfig.trackingKey
        )

        // A response without connection info becomes a BadResponseException, which runCatching
        // turns into a failure, so a successful Result never holds null despite the nullable type.
        request.execute().connectionInfo
            ?: throw BadResponseException("Unable to retrieve sdk connection information.")
    }
}
