package com.cytadex.braze

import android.content.Context
import android.util.Log
import com.braze.Braze
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.braze.contentcards.BrazeContentCards as BrazeContentCardsManager2
import app.core.ConfigIds
import com.bumptech.glide.request.RequestOptions as RequestOptions2
import log.Logger2
import preferences.PackageSectionTypes as Preferences
import userupload.LoggerHolder
import app.util.MiscUtils
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * This class is abstracting the communication with the Braze SDK.
 */
class BrazeManager(val application: CytadexApplication<*, *, *>) {

    /**
     * Starts false, so messages are postponed until setInAppMessageEnabled(true) is called.
     */
    val inAppMessagesEnabled = AtomicBoolean(false)

    /**
     * @return True if Braze is enable or false if is disabled.
     */
    // True if the application supports Braze and the user recovery is completed (by default, completed iff there is no user).
    var isBrazeEnabled: Boolean = application.resources.getBoolean(ConfigIds.is_braze_supported) &&
        application.getSharedPreferences("braze_user_recovery", Context.MODE_PRIVATE)
            .getBoolean("is_completed", LoggerHolder.getUser(application) == null)

    /**
     * This init block runs before the properties declared below it, so initializeBraze must not
     * use brazeAnalytics, contentCardsManager or brazeRefresher.
     */
    init {
        if (isBrazeEnabled) {
            initializeBraze()
        }
    }

    val brazeAnalytics: BrazeUserAttributeSync = BrazeUserAttributeSync(application)
    val contentCardsManager: BrazeContentCardsManager2 = BrazeContentCardsManager2(application)
    val brazeRefresher: BrazeRefresher = BrazeRefresher(application)

    /**
     * Init Braze instance, should not be called more then once.
     */
    fun initializeBraze() {
        val context: Context = application
        val brazeInAppMessageListener = BrazeInAppMessageHelper(application)
        val brazeActivityCallbacks = BrazeActivityCallbacks()

        Logger2.debug("BrazeManager", "Initializing Braze SDK")

        val braze = Braze.getInstance(context)
        // Set Braze image loader with default request options
        val brazeImagesLoader = BrazeImageLoaderImpl().apply {
            options = RequestOptions2()
        }
        braze.imageLoader = brazeImagesLoader
        // Listen Braze in app message events
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(brazeInAppMessageListener)
        // Register to the activity life cycle to manage the Braze activity open / close for analytics
        application.registerActivityLifecycleCallbacks(brazeActivityCallbacks)

        // Continue the Braze setup on background
        CytadexExecutors.COMPUTATION.execute {
            // Serve the cached content cards, if any
            BrazeContentCardsManager2.serveSavedContentCardsIfAny(context)
        }
    }

    /**
     * @return true iff in app messages can be displayed
     */
    fun canShowInAppMessages(): Boolean {
        // With no gate installed, in-app messages are allowed.
        return inAppMessageHelper.get()?.isAllowed ?: true
    }

    /**
     * Refreshes the braze data from the remote end (content cards, in-app messages, etc).
     */
    fun refreshContent() {
        if (isBrazeEnabled) {
            brazeRefresher.refresh()
        }
    }

    /**
     * Sets whether the Braze in app messages are allowed to be displayed.
     *
     * @param inAppMessagesEnabled pass true if in app message can be show, false otherwise
     */
    fun setInAppMessageEnabled(inAppMessagesEnabled: Boolean) {
        Logger2.debug("BrazeManager", "setInAppMessageEnabled: %s", inAppMessagesEnabled)

        // Request to display the in app message only when it's enabled, it's different from the current value and Braze is enabled.
        if (this.inAppMessagesEnabled.compareAndSet(!inAppMessagesEnabled, inAppMessagesEnabled) && isBrazeEnabled && inAppMessagesEnabled) {
            BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage()
        }
    }

    /**
     * Has Braze send the data it holds (user attributes, events) now instead of with its next batch.
     */
    fun flush() {
        if (isBrazeEnabled) {
            Braze.getInstance(application).requestImmediateDataFlush()
        }
    }

    /**
     * Update the registered push token (if changed) in Braze SDK.
     *
     * @param pushToken the push token.
     */
    @Synchronized
    fun updatePushToken(pushToken: String) {
        if (!isBrazeEnabled) {
            // Exit if the Braze feature is disabled.
            return
        }

        val brazeService = Braze.getInstance(application)
        val oldPushToken = brazeService.registeredPushToken
        // The token is written only when it differs, and null-safe equality handles a missing
        // registered token.
        if (!MiscUtils.equalsNullSafe(oldPushToken, pushToken)) {
            brazeService.registeredPushToken = pushToken
        }
    }

    companion object {
        val loggingEnabledPref = Preferences.BooleanKey("IS_LOGGING_ENABLED", false)

        @JvmField
        @Volatile
        var instance: BrazeManager? = null
        /**
         * Gate consulted by canShowInAppMessages. It stays null until something sets it.
         */
        val inAppMessageHelper = AtomicReference<InAppMessageGate?>(null)

        /**
         * Returns the manager instance.
         *
         * @return the manager instance.
         * @throws IllegalStateException if the manager was not initialized.
         */
        @JvmStatic
        fun getInstance() = instance ?: throw IllegalStateException("You must call initialize first")

        /**
         * Enabling verbose logging routes all Braze logs to the app logger.
         *
         * @param enabled: either or not verbose logging need to be enabled
         */
        @JvmStatic
        fun setVerboseLogging(enabled: Boolean) {
            if (enabled) {
                BrazeLogger.onLoggedCallback = BrazeLogCallback()
                Logger2.info("BrazeManager", "Braze verbose logging has been enabled.")
            } else {
                BrazeLogger.onLoggedCallback = null
                Logger2.info("BrazeManager", "Braze verbose logging has been disabled.")
            }
        }
    }

    class BrazeLogCallback : (BrazeLogger.Priority, String, Throwable?) -> Unit {
        override fun invoke(priority: BrazeLogger.Priority, message: String, t: Throwable?) {
            // Priorities other than V, D, I, W and E are dropped.
            when (priority) {
                BrazeLogger.Priority.V -> Logger2.write(Log.VERBOSE, "BrazeManagerCallback", t, message)
                BrazeLogger.Priority.D -> Logger2.debug("BrazeManagerCallback", t, message)
                BrazeLogger.Priority.I -> Logger2.write(Log.INFO, "BrazeManagerCallback", t, message)
                BrazeLogger.Priority.W -> Logger2.warn("BrazeManagerCallback", t, message)
                BrazeLogger.Priority.E -> Logger2.error("BrazeManagerCallback", t, message)
                else -> {}
            }
        }

    }

    interface InAppMessageGate {
        val isAllowed: Boolean
    }
}
