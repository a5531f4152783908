/*
 * Decides whether a Braze user recovery should run and, if so, schedules it. Checks run in a fixed
 * order: the resource flag, the stored completion marker, the saved user context, the install
 * build, and then the configuration flag. Each early exit does nothing, enables Braze directly, or
 * marks recovery complete. When every check passes, it records a start event and enqueues one
 * uniquely named chain of three network-bound workers: delete user, update user, update
 * attributes.
 */
package com.cytadex.app.braze

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecorder
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.extension.appDataManager
import com.passportparking.mobile.transit.jta.R
import logging.Logger
import config.AppConfiguration
import app.core.RequestHolder as UserContext

internal suspend fun runBrazeRecoveryCheck(context: Context) {
    // Builds without Braze support stop here, before reading preferences or stored data.
    val brazeIsSupported = context.resources.getBoolean(R.bool.is_braze_supported)
    if (!brazeIsSupported) {
        Logger.log(TAG, "Braze is not supported.")
        return
    }

    val sharedPref = context.getSharedPreferences(
        "braze_user_recovery",
        Context.MODE_PRIVATE,
    )

    // Once the marker in the braze_user_recovery preferences is set, every later call returns
    // here.
    if (BrazeRecoveryManager.recoveryCompleted.test(sharedPref)) {
        Logger.log(TAG, "Recovery is already completed.")
        return
    }

    // A failed load becomes null, so an unreadable user context is treated the same as a user not
    // yet created.
    val userContext = context.appDataManager.loadCatching<UserContext>("USER_CONTEXT").getOrNull()
    val installVersion = userContext?.request?.version

    if (installVersion == null) {
        Logger.log(TAG, "User not created yet.")
        BrazeRecoveryManager.enableBraze(context)
        return
    }

    // Installs from build 1665 onward are marked complete without the analytics event. For
    // example, build 1664 goes on to the configuration check, while 1665 returns here.
    if (installVersion.build >= 1665) {
        Logger.log(TAG, "The install version is >= 5.157, skipping recovery.")
        BrazeRecoveryManager.completeRecovery(
            context,
            trackAnalytics = false,
        )
        return
    }

    val sysConfiguration = context.appDataManager.loadCatching<AppConfiguration>("CONFIGURATION").getOrNull()
    // Only an explicit true allows recovery. A missing configuration, a missing flag or false all
    // fall back to enabling Braze.
    val shouldRecoverUsers = sysConfiguration?.get(BrazeRecoveryFlags.shouldRecoverProblematicUsers) == true
    if (!shouldRecoverUsers) {
        Logger.log(TAG, "The sys config is closed, skipping recovery.")
        BrazeRecoveryManager.enableBraze(context)
        return
    }
    Logger.log(TAG, "Starts braze user recovery.")

    AnalyticsRecorder.sendEvents(
        context,
        AnalyticsFlowKey.APP,
        true,
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BRAZE_RECOVERY_STARTED).build(),
    )
    // delete the braze user
    val brazeDeleteUserRecoveryWorkRequest = OneTimeWorkRequestBuilder<BrazeDeleteUserRequestWorker>()
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build(),
        )
        .addTag("brazeDeleteUserWorker")
        .build()

    // update the braze user
    val brazeUpdateUserRecoveryWorkRequest = OneTimeWorkRequestBuilder<BrazeUpdateUserWorker>()
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build(),
        )
        .addTag("brazeUpdateUserWorker")
        .build()

    // send the update user attributes request
    val brazeUpdateAttributeRequest =
        OneTimeWorkRequestBuilder<BrazeUpdateUserAttributesRequestWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .addTag("brazeUpdateAttributesWorker")
            .build()

    // With KEEP, a chain already queued or running under this name is left alone and the new one
    // is dropped, so repeated calls never start parallel recoveries. Each step starts only after
    // the previous one succeeds, and a failed step fails the steps after it.
    WorkManager.getInstance(context).beginUniqueWork(
        "braze_user_recovery_work",
        ExistingWorkPolicy.KEEP,
        brazeDeleteUserRecoveryWorkRequest,
    )
        .then(brazeUpdateUserRecoveryWorkRequest)
        .then(brazeUpdateAttributeRequest)
        .enqueue()
}

/**
 * This tag is file-private, so logs from this check appear under this name, apart from the
 * worker's own tag.
 */
private const val TAG = "BrazeRecoveryManager"
