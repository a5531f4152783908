/*
 * Starts consent work whenever an activity starts: it filters the activity, then, inside that
 * activity's lifecycleScope, asks CmpManager for a ConsentLauncher. A launcher is shown on the
 * activity. A null launcher means consent is not needed and can end the listener. launcherRunning
 * is the only shared state, and it decides which caller does that teardown.
 */
package com.cytadex.app.cmp

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ads4.AdsUtils
import com.cytadex.braze.BrazeManager
import com.cytadex.core.components.CytadexComponentActivity
import com.cytadex.extension.isAtLeast as isAtLeast2
import kotlinx.coroutines.launch
import logging.Logger2
import util.ActivityLifecycleListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Activity lifecycle callback that shows the CMP consent form when an eligible activity starts.
 * Unregisters itself once consent is no longer required.
 */
object CmpConsentLauncher : ActivityLifecycleListener() {

    private const val LOG_TAG = "CmpConsentLauncher"
    /**
     * Teardown happens only when this flag goes from true to false, so it runs at most once even
     * if several activities start together. While the flag is false, a null launcher is only
     * logged.
     */
    val launcherRunning = AtomicBoolean(false)

    override fun onActivityStarted(activity: Activity) {
        showConsentIfRequired(activity)
    }

    @JvmStatic
    fun showConsentIfRequired(activity: Activity) {
        // Only CytadexComponentActivity instances are handled, since the work runs in their
        // lifecycleScope.
        val componentActivity = activity as? CytadexComponentActivity ?: return
        // Activities whose class carries SkipConsent are dropped before any coroutine is launched.
        if (componentActivity::class.java.isAnnotationPresent(SkipConsent::class.java)) {
            return
        }
        Logger2.info(LOG_TAG, "showConsentIfRequired: ${activity::class.java.simpleName}")
        // The coroutine is cancelled when the activity is destroyed, so a slow load does not
        // outlive it.
        componentActivity.lifecycleScope.launch {
            if (!AdsUtils.isAdEligibleActivity(activity)) {
                Logger2.info(LOG_TAG, "Non-eligible activity: ${activity::class.java.simpleName}")
                return@launch
            }
            val result = CmpManager.instance.loadLauncher(componentActivity)
            if (result.isFailure) {
                Logger2.warn(LOG_TAG, result.exceptionOrNull(), "Failed to load launcher!")
                return@launch
            }
            val launcher: ConsentLauncher<*>? = result.getOrNull()
            if (launcher == null) {
                Logger2.info(LOG_TAG, "Consent not required!")
                val application = componentActivity.application
                if (launcherRunning.compareAndSet(true, false)) {
                    Logger2.info(LOG_TAG, "Stop CMP consent launcher.")
                    // The listener removes itself from the application and turns Braze in-app
                    // messages back on in the same step.
                    application.unregisterActivityLifecycleCallbacks(this@CmpConsentLauncher)
                    BrazeManager.getInstance().setInAppMessageEnabled(true)
                }
                return@launch
            }
            Logger2.info(LOG_TAG, "Consent required!")
            // loadLauncher suspends, so the activity may have stopped in the meantime. The form is
            // shown only if the activity is still at least STARTED.
            if (!componentActivity.isAtLeast2(Lifecycle.State.STARTED)) {
                return@launch
            }
            launcher.showConsent(componentActivity)
            Logger2.info(LOG_TAG, "Consent display requested on ${activity::class.java.simpleName}")
        }
    }
}
