/*
 * Runs Braze recovery checks in coroutines and records when recovery has finished. Both
 * onUserInfoChanged and completeRecovery use the same "braze_user_recovery" preferences and its
 * "is_completed" flag. onUserInfoChanged can clear that flag before running the check, so the
 * check runs again. completeRecovery sets the flag, turns Braze on and can send an analytics
 * event.
 */
package com.cytadex.app.braze

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecorder
import android.content.Context
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppApplication
import com.cytadex.braze.BrazeManager
import app.core.ConfigIds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger2
import preferences.PackageSectionTypes
import app.push.TaxiConfigManager

object BrazeRecoveryManager {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or other launches. The
     * handler logs uncaught errors instead of letting them crash the app. Work starts on the main
     * thread.
     */
    val recoveryScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            Logger2.e("BrazeRecoveryManager", throwable, "BrazeRecoveryManager failure.")
        }
    )

    /**
     * Indexed with a SharedPreferences to read or write the completion flag, which is false when
     * absent.
     */
    val recoveryCompleted = PackageSectionTypes.PrivacyPreferenceKey("is_completed", false)

    fun checkForRecovery(context: CytadexAppApplication) {
        recoveryScope.launch { runBrazeRecoveryCheck(context) }
    }

    /**
     * Called with every load of the user context: runs the recovery check for the loaded user.
     * [force] clears the stored completion first, so the check runs again; [restoreInAppMessages]
     * allows in-app messages again once the check is done.
     */
    fun onUserInfoChanged(context: Context, restoreInAppMessages: Boolean, force: Boolean) {
        recoveryScope.launch {
            if (force) {
                // This runs in the same coroutine and before the check, so the check sees the flag
                // already cleared.
                recoveryCompleted[context.getSharedPreferences("braze_user_recovery", Context.MODE_PRIVATE)] = false
            }
            runBrazeRecoveryCheck(context)
            // In-app messages are re-enabled only after runBrazeRecoveryCheck has returned.
            if (restoreInAppMessages) {
                BrazeManager.getInstance().setInAppMessageEnabled(true)
            }
        }
    }

    /**
     * The enabled flag comes from app resources and initialization runs only once that flag is
     * true. A later call with Braze already enabled skips this part. The content-card, push-token
     * and content refreshes below run on every call, even when Braze stays disabled.
     */
    internal fun enableBraze(context: Context) {
        Logger2.d("BrazeRecoveryManager", "enableBraze()")

        val brazeManager = BrazeManager.getInstance()

        // First braze binary enabling - only if it's supported by the app resources.
        if (!brazeManager.isBrazeEnabled) {
            brazeManager.isBrazeEnabled = brazeManager.application.getResources().getBoolean(ConfigIds.is_braze_supported)

            if (brazeManager.isBrazeEnabled) {
                brazeManager.initializeBraze()
            }
        }

        brazeManager.contentCardsManager.refresh()

        brazeManager.updatePushToken(TaxiConfigManager.getPushToken(context))

        brazeManager.refreshContent()
    }

    fun completeRecovery(context: Context, trackAnalytics: Boolean = true, retry: Boolean = false) {
        val preferences = context.getSharedPreferences("braze_user_recovery", Context.MODE_PRIVATE)
        // The flag is written before Braze is enabled, so it stays stored even if enabling throws.
        recoveryCompleted[preferences] = true

        enableBraze(context)

        if (trackAnalytics) {
            // IS_RECOVERED carries the retry argument, for example true when called from
            // BrazeUpdateUserAttributesRequestWorker and false by default.
            val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BRAZE_RECOVERY_COMPLETED).addAttribute(AnalyticsAttributeKey.IS_RECOVERED, retry).build()
            AnalyticsRecorder.sendEvents(
                context,
                AnalyticsFlowKey.APP,
                true,
                event
            )
        }
    }
}
