/*
 * Serves as the SDK's static entry point and tracks whether the app is in the foreground.
 * initialize builds the single ECSDK instance, applies stored debug settings to ECSDKConfig,
 * installs the default EventBus and refreshes the client when a token is stored. Most other
 * companion methods only build an API request object with the caller's listener, and the
 * sender-service methods enqueue WorkManager jobs. The instance watches the process lifecycle: on
 * each app start it resets unsent items, enqueues sending jobs, deletes expired messages and
 * applies the auto-removal preferences. The service methods throw a RuntimeException until
 * initialize has created the instance.
 */
package com.dorrono.ecsdk

import android.app.Application
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dorrono.ecsdk.api.ECAPIListener
import com.dorrono.ecsdk.api.client.ECRegister
import com.dorrono.ecsdk.api.client.ECUpdate
import com.dorrono.ecsdk.api.event.ECList
import com.dorrono.ecsdk.api.event.ECSend
import com.dorrono.ecsdk.api.model.ECClientData
import com.dorrono.ecsdk.api.model.ECUserData
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.api.model.event.ECMediaData
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData
import com.dorrono.ecsdk.api.model.organization.ECTopicData
import com.dorrono.ecsdk.api.organization.ECJoin
import com.dorrono.ecsdk.api.organization.ECLeave
import com.dorrono.ecsdk.api.organization.activation.ECRemove
import com.dorrono.ecsdk.api.organization.activation.ECResend
import com.dorrono.ecsdk.api.organization.topic.ECSubscribe
import com.dorrono.ecsdk.api.organization.topic.ECUnsubscribe
import com.dorrono.ecsdk.database.ECDBLoader
import com.dorrono.ecsdk.events.ECAPIEventSendEvent
import com.dorrono.ecsdk.utils.ECDebugTree
import com.dorrono.ecsdk.utils.ECFileLoggingTree
import com.dorrono.ecsdk.utils.ECLocaleManager
import com.dorrono.ecsdk.utils.ECOrganizationHelper
import com.dorrono.ecsdk.utils.ECPreferenceManager
import com.dorrono.ecsdk.utils.ECSDKConstants
import com.dorrono.ecsdk.workers.ECMediaSendWorker
import com.dorrono.ecsdk.workers.ECMessageSendWorker
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Holds the application for database, preference and WorkManager access. Constructing it also
 * makes it the companion's current instance and registers its lifecycle observer.
 */
@Suppress("unused")
class ECSDK(private var mApplication: Application) : LifecycleObserver {

    companion object {
        const val apiHost = "https://webapi.sdk.example/"
        /**
         * enableDebugAPI falls back to this value when it is given an empty dev URL; each other
         * dev host has the same role for its own enableDebug method.
         */
        const val apiDevHost = "https://api.dev.sdk.example/"
        const val poiHost = "https://poi.sdk.example/"
        const val poiDevHost = "https://poi.dev.sdk.example/"
        const val taskHost = "https://task.sdk.example/"
        const val taskDevHost = "https://task.dev.sdk.example/"
        const val apiVersion = "2.0"
        const val sdkVersion = "2.2.6"
        const val API_STATE_BROADCAST = "api-state"
        const val API_PROMPT_BROADCAST = "api-prompt"
        const val API_TEST_MODE_BROADCAST = "api-test-mode"
        const val API_RESULT_ERROR: Int = 200

        /**
         * Null until an ECSDK is constructed; each construction replaces it, so the most recently
         * built object is the one the static service methods use.
         */
        private var instance: ECSDK? = null
        /**
         * Set to true only at the end of initialize, after the EventBus registration; no shown
         * code sets it back to false.
         */
        @JvmField
        var isInitialized = false
        @JvmField
        var localeManager: ECLocaleManager? = null

        @JvmStatic
        fun isInBackground(): Boolean {
            // Reports background (true) while no instance exists, so callers before initialize are
            // treated as not in the foreground.
            return instance?.inBackground ?: run { true }
        }

        @JvmStatic
        fun initialize(apiKey: String, product: String, application: Application) {
            //initialize SDK
            instance = ECSDK(application)
            localeManager = ECLocaleManager(application)
            // The API key and product are stored in ECSDKConfig before any request can be built
            // below.
            setApiKey(apiKey)
            ECSDKConfig.setProduct(product)

            // setup the broadcast EventBus
            EventBus.builder().installDefaultEventBus()
            // These are null unless an earlier enableDebug call saved a custom URL. A null value
            // makes the enableDebug methods keep the current URL.
            val debugApi = ECPreferenceManager.getString(application.applicationContext, "DEV_API_URL", null)
            val debugTask = ECPreferenceManager.getString(application.applicationContext, "DEV_TASK_URL", null)
            // A stored preference overrides the ECSDKConfig default. For example, if USE_DEV_API
            // was saved as true, the dev API stays on even when the config default is false.
            enableDebugAPI(ECPreferenceManager.getBoolean(application.applicationContext, "USE_DEV_API", ECSDKConfig.getUseDevApi()), debugApi, application.applicationContext)
            enableDebugTask(ECPreferenceManager.getBoolean(application.applicationContext, "USE_DEV_TASK", ECSDKConfig.getUseDevTask()), debugTask, application.applicationContext)
            enableDebugMode(ECPreferenceManager.getBoolean(application.applicationContext, "IS_DEBUG", ECSDKConfig.getIsDebug()), application.applicationContext)

            // register for events and mark the SDK as ready
            Timber.d("Starting ECSDK")
            // The instance receives ECAPIEventSendEvent in onEvent from this point on.
            EventBus.getDefault().register(instance)
            isInitialized = true

            // refresh the client if a token is stored
            val client = ECClientData(application)
            // A stored token means the client was registered earlier, so it is refreshed at once
            // with no listener and no user data.
            if (client.token != null) {
                clientUpdate(application, null, null, client)
            }
        }

        @JvmStatic
        fun enableDebugAPI(isDebug: Boolean, devUrl: String?, applicationContext: Context) {
            ECSDKConfig.enableDevApi(isDebug, applicationContext)
            devUrl?.let {
                when {
                    it.isEmpty() -> {
                        ECSDKConfig.DEV_API_URL = apiDevHost
                        ECPreferenceManager.remove(applicationContext, "DEV_API_URL")
                    }
                    else -> {
                        ECSDKConfig.DEV_API_URL = it
                        ECPreferenceManager.putString(applicationContext, "DEV_API_URL", it)
                    }
                }
            }
        }

        @JvmStatic
        fun enableDebugTask(isDebug: Boolean, devUrl: String?, applicationContext: Context) {
            ECSDKConfig.enableDevTask(isDebug, applicationContext)
            devUrl?.let {
                when {
                    it.isEmpty() -> {
                        ECSDKConfig.DEV_TASK_URL = taskDevHost
                        ECPreferenceManager.remove(applicationContext, "DEV_TASK_URL")
                    }
                    else -> {
                        ECSDKConfig.DEV_TASK_URL = it
                        ECPreferenceManager.putString(applicationContext, "DEV_TASK_URL", it)
                    }
                }
            }

        }

        @JvmStatic
        fun enableDebugPoi(isDebug: Boolean, devUrl: String?, applicationContext: Context) {
            ECSDKConfig.enableDevPoi(isDebug, applicationContext)
            devUrl?.let {
                when {
                    it.isEmpty() -> {
                        ECSDKConfig.DEV_POI_URL = poiDevHost
                        ECPreferenceManager.remove(applicationContext, "DEV_POI_URL")
                    }
                    else -> {
                        ECSDKConfig.DEV_POI_URL = it
                        ECPreferenceManager.putString(applicationContext, "DEV_POI_URL", it)
                    }
                }
            }
        }

        @JvmStatic
        fun enableDebugMode(isDebug: Boolean, applicationContext: Context) {
            // enable the debug logging
            ECSDKConfig.IS_DEBUG = isDebug
            ECPreferenceManager.putBoolean(applicationContext, "IS_DEBUG", isDebug)
            if (isDebug) ECSDK.enableLogging()
        }

        @JvmStatic
        fun enableLogging() {
            Timber.plant(ECDebugTree())
            Timber.plant(ECFileLoggingTree())
        }

        @JvmStatic
        fun setApiKey(apiKey: String) {
            ECSDKConfig.API_KEY = apiKey
        }

        @JvmStatic
        fun subscribeToTopics(context: Context, listener: ECAPIListener<JsonObject>, client: ECClientData, organization: ECOrganizationData, topics: List<ECTopicData>) {
            ECSubscribe(context, listener, client, organization, topics)
        }

        @JvmStatic
        fun unsubscribeToTopics(context: Context, listener: ECAPIListener<JsonObject>, client: ECClientData, organization: ECOrganizationData, topics: List<ECTopicData>) {
            ECUnsubscribe(context, listener, client, organization, topics)
        }

        @JvmStatic
        fun listTopics(context: Context, listener: ECAPIListener<Map<String, List<ECTopicData>>>, client: ECClientData, organization: List<ECOrganizationData>) {
            com.dorrono.ecsdk.api.organization.topic.ECList(context, listener, client, organization)
        }

        @JvmStatic
        fun listEvents(context: Context, listener: ECAPIListener<List<ECEventBaseData>>, client: ECClientData, start: Date?, mine: Boolean?) {
            ECList(context, listener, client, start, mine)
        }

        @JvmStatic
        fun sendEvents(context: Context, listener: ECAPIListener<List<ECEventBaseData>>, client: ECClientData, notices: List<ECEventBaseData>) {
            ECSend(context, listener, client, notices)
        }

        @JvmStatic
        fun uploadMedia(context: Context, listener: ECAPIListener<ECMediaData>, client: ECClientData, media: ECMediaData) {
            com.dorrono.ecsdk.api.event.media.ECSend(context, listener, client, media)
        }

        @JvmStatic
        fun getClientToken(applicationContext: Context): String? {
            return ECPreferenceManager.getString(applicationContext, "token", null)
        }

        @JvmStatic
        fun clientUpdate(context: Context, listener: ECAPIListener<ECUserData>?, user: ECUserData?, client: ECClientData) {
            ECUpdate(context, listener, user, client)
        }

        @JvmStatic
        fun login(context: Context, token: String) {
            ECSDKConfig.setUseUUIDForDeviceId(true)
            ECPreferenceManager.putString(context, "token", token)
        }

        @JvmStatic
        fun logout(context: Context) {
            ECSDKConfig.setOverrideDeviceId(null)
            ECPreferenceManager.removeAllPreferences(context)
            ECOrganizationHelper.clearSelectedOrgsList(context)
        }

        @JvmStatic
        fun listOrganizations(context: Context, listener: ECAPIListener<Map<String, List<ECOrganizationData>>>, client: ECClientData) {
            listOrganizations(context, listener, client, false)
        }

        @JvmStatic
        fun listOrganizations(context: Context, listener: ECAPIListener<Map<String, List<ECOrganizationData>>>, client: ECClientData, national: Boolean?) {
            // A null national flag is treated as false, because only an explicit true passes the
            // comparison.
            com.dorrono.ecsdk.api.organization.ECList(context, listener, client, national == true)
        }

        @JvmStatic
        fun joinOrganizations(context: Context, listener: ECAPIListener<JsonArray>, client: ECClientData, organizations: List<ECOrganizationData>) {
            ECJoin(context, listener, client, organizations)
        }

        @JvmStatic
        fun leaveOrganizations(context: Context, listener: ECAPIListener<Boolean>, client: ECClientData, organizations: List<ECOrganizationData>) {
            ECLeave(context, listener, client, organizations)
        }

        @JvmStatic
        fun removeActivation(context: Context, listener: ECAPIListener<JsonObject>, client: ECClientData, organization: ECOrganizationData) {
            ECRemove(context, listener, client, organization)
        }

        @JvmStatic
        fun resendActivation(context: Context, listener: ECAPIListener<JsonObject>, client: ECClientData, organization: ECOrganizationData) {
            ECResend(context, listener, client, organization)
        }

        @JvmStatic
        fun register(context: Context, listener: ECAPIListener<ECClientData>, user: ECUserData) {
            ECRegister(context, listener, user, null)
        }

        @JvmStatic
        fun register(context: Context, listener: ECAPIListener<ECClientData>, user: ECUserData, googleResponseToken: String?) {
            ECRegister(context, listener, user, googleResponseToken)
        }

        @JvmStatic
        fun startMessageSenderService() {
            startMessageSenderService(false)
        }

        @JvmStatic
        fun startMessageSenderService(useSQLGated: Boolean?) {
            // the flag is currently not used
            instance?.apply {
                mApplication?.let {
                    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
                    val sendMessage = OneTimeWorkRequestBuilder<ECMessageSendWorker>()
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS)
                        .build()
                    WorkManager.getInstance(mApplication.applicationContext).enqueueUniqueWork("send_reports", ExistingWorkPolicy.KEEP, sendMessage)
                } ?: run { throw RuntimeException("ECSDK DOES NOT HAVE ACTIVE APPLICATION FOR STARTING MESSAGE SENDING") }
            } ?: run { throw RuntimeException("ECSDK HAS NOT BEEN INITIALIZED YET AND CAN NOT START MESSAGE SENDING") }
        }

        @JvmStatic
        fun endMessageSenderService() {
            instance?.apply {
                mApplication?.let {
                    Timber.d("Stopping Sending Service")
                    startMediaSenderService()
                } ?: run { throw RuntimeException("ECUISDK DOES NOT HAVE ACTIVE APPLICATION FOR ENDING MESSAGE SENDING") }
            } ?: run { throw RuntimeException("ECUISDK HAS NOT BEEN INITIALIZED YET AND CAN NOT END MESSAGE SENDING") }
        }

        @JvmStatic
        fun startMediaSenderService() {
            instance?.apply {
                mApplication?.let {
                    if (ECDBLoader.getInstance(mApplication).unSentMediaCount <= 0) {
                        Timber.d("No Media to send")
                        return
                    }
                    Timber.d("Starting Sending Media Service")
                    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build()
                    val sendMessage = OneTimeWorkRequestBuilder<ECMediaSendWorker>()
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS)
                        .build()
                    // Uses its own unique name, "send_media", so a media job and a message job can
                    // be queued together, but two media jobs cannot.
                    WorkManager.getInstance(mApplication.applicationContext).enqueueUniqueWork("send_media", ExistingWorkPolicy.KEEP, sendMessage)
                } ?: run { throw RuntimeException("ECUISDK DOES NOT HAVE ACTIVE APPLICATION FOR START MEDIA SENDING") }
            } ?: run { throw RuntimeException("ECUISDK HAS NOT BEEN INITIALIZED YET AND CAN NOT START MEDIA SENDING") }
        }

        @JvmStatic
        fun endMediaSenderService() {
            instance?.apply {
                mApplication?.let {
                    Timber.d("Stopping Media Service")
                } ?: run { throw RuntimeException("ECUISDK DOES NOT HAVE ACTIVE APPLICATION FOR END MEDIA SENDING") }
            } ?: run { throw RuntimeException("ECUISDK HAS NOT BEEN INITIALIZED YET AND CAN NOT END MEDIA SENDING") }

        }

        @JvmStatic
        fun uploadUserMedia(context: Context, listener: ECAPIListener<ECMediaData>, client: ECClientData, media: ECMediaData) {
            com.dorrono.ecsdk.api.client.media.ECSend(context, listener, client, media)
        }

        @JvmStatic
        fun trigger(context: Context, listener: ECAPIListener<List<ECEventBaseData>>, events: List<ECEventBaseData>, clientData: ECClientData) {
            ECSend(context, listener, clientData, events)
        }
    }

    /**
     * Drives the foreground flag and the start-of-app maintenance, in this order: mark the app as
     * foreground, reset unsent items and enqueue senders, delete expired messages, then apply the
     * auto-removal preferences.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // Runs each time the process comes to the foreground, including once at construction if
        // the process has already started.
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            inBackground = false
            doSendingMessageChecks(mApplication)
            // check for expired messages
            ECDBLoader.getInstance(mApplication).deleteExpiredMessages()
            shouldRemoveOldMessages()
        }

        // Only sets the flag read by isInBackground; no sending work is stopped here.
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)

            inBackground = true
        }
    }

    init {
        // track the app's foreground state and run message checks when it starts
        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * addObserver can deliver onStart during construction if the process is already started. This
     * initializer runs after that, so the flag is set from the current process state.
     */
    private var inBackground = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    /**
     * The reset runs first so that the counts read afterwards include the items it changed. Each
     * counter enqueues its worker only when it is positive; startMediaSenderService checks its
     * count again by itself.
     */
    fun doSendingMessageChecks(context: Context) {

        // reset unsent messages and media
        ECDBLoader.getInstance(context).resetUnsentMessages()
        ECDBLoader.getInstance(context).resetUnsentMedia()

        if (ECDBLoader.getInstance(context).unSentCreatedMessagesCount > 0) {
            startMessageSenderService()
        }
        if (ECDBLoader.getInstance(context).unSentMediaCount > 0) {
            startMediaSenderService()
        }
    }

    /**
     * Registered on the default bus in initialize and delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ECAPIEventSendEvent?) {
        event?.let {
            // This return leaves onEvent, so an event carrying an error stops nothing. A null
            // event still falls through to endMessageSenderService.
            if (it.error != null) return
        }
        endMessageSenderService()
    }

    /**
     * Removes messages using the cutoff now minus remove_messages_after minutes. For example, a
     * setting of 1440 gives a cutoff 24 hours before now. Runs only when auto_remove_my_messages
     * is true.
     */
    fun removeMyOldMessages() {
        mApplication?.let {
            if (ECPreferenceManager.getBoolean(mApplication, "auto_remove_my_messages", false)) {
                val afterDate: Int = ECPreferenceManager.getInt(mApplication, "remove_messages_after", ECSDKConstants.DEFAULT_REMOVE_AFTER_DATE)
                val calendar = GregorianCalendar()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.add(Calendar.MINUTE, -afterDate)
                // The true flag is the only difference from the call in removeOldMessages; both
                // methods share the same cutoff preference.
                ECDBLoader.getInstance(mApplication).removeMessagesAfter(calendar.time, true)
            }
        }
    }

    /**
     * Uses the same minute-based cutoff as removeMyOldMessages, but is enabled by
     * auto_remove_messages and passes false to the database.
     */
    fun removeOldMessages() {
        mApplication?.let {
            if (ECPreferenceManager.getBoolean(mApplication, "auto_remove_messages", false)) {
                val afterDate: Int = ECPreferenceManager.getInt(mApplication, "remove_messages_after", ECSDKConstants.DEFAULT_REMOVE_AFTER_DATE)
                val calendar = GregorianCalendar()
                calendar.timeInMillis = System.currentTimeMillis()
                calendar.add(Calendar.MINUTE, -afterDate)
                ECDBLoader.getInstance(mApplication).removeMessagesAfter(calendar.time, false)
            }
        }
    }

    /**
     * Both removal methods still check their own enable preferences, so the prompt flag alone
     * removes nothing.
     */
    fun shouldRemoveOldMessages() {
        mApplication?.let {
            if (ECPreferenceManager.getBoolean(mApplication, "shown_auto_delete_prompt", false)) {
                // only once the auto delete prompt has been shown
                removeOldMessages()
                removeMyOldMessages()
            }
        }
    }
}
