/*
 * Starts or stops navigation sharing for the safe-ride task source, based on a configuration
 * feature flag and the SAFE_RIDE subscription package state. The flag is read from the
 * CONFIGURATION data part into a state flow. It is reloaded each time the process reaches STARTED,
 * when that part loads, and when the data-parts-loaded broadcast arrives. It is combined with the
 * package state into a boolean flow, which is collected while the process is started, and each
 * value turns sharing on or off.
 */
package com.cytadex.app.subscription.premium.packages.safety

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cytadex.CytadexApplication
import com.cytadex.app.feature.FeatureFlag
import com.cytadex.app.navigation.share.NavigationSharingManager
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.PartLoadCallback
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.extension.collectWithLifecycle
import com.cytadex.extension.appDataManager
import com.cytadex.extension.isAtLeast
import config.AppConfiguration
import converters2.AppConfigKeys
import app.dependencies.AppDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import logging.Logger
import app.util.InitOnceHolder

class SafeRideNavigationManager(private val application: Context) : PartLoadCallback {
    companion object {
        val FACTORY = InstanceFactory()

        private const val TAG = "SafeRideNavigationManager"

        private const val TASK_SOURCE = "safe_ride"
    }

    /**
     * Stays OFF until a configuration has been loaded.
     */
    private val featureFlag = MutableStateFlow(FeatureFlag.OFF)

    /**
     * When no SAFE_RIDE package is registered, this falls back to a constant INACTIVE source, so
     * sharing then depends on the feature flag alone.
     */
    private val packageState: Flow<SubscriptionPackageState> = (AppDependencies.get().lazyServices.value[SubscriptionPackageType.SAFE_RIDE]?.stateLiveData ?: MutableLiveData(SubscriptionPackageState.INACTIVE)).asFlow()

    private val navigationShareEnabledFlow = combine(featureFlag, packageState) { featureState, packageState ->
        Logger.debug(TAG, "navigationShareEnabledFlow: featureState=$featureState, packageState=$packageState")
        // Sharing is enabled when the flag is ON whatever the package state, or when the package
        // is ACTIVE or PENDING_ACTIVATION. For example, flag OFF with package OFFER gives false.
        featureState == FeatureFlag.ON || packageState == SubscriptionPackageState.ACTIVE || packageState == SubscriptionPackageState.PENDING_ACTIVATION
    }.distinctUntilChanged()
        .stateIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.Eagerly, false)

    init {
        application.appDataManager.register(this)

        val completeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger.debug(TAG, "new data parts loaded")
                // Re-register for part callbacks once new data parts are loaded
                val appDataManager = context.appDataManager
                // The callbacks list is edited directly, so it is locked on the manager object,
                // and register is called after the lock is released.
                synchronized(appDataManager) {
                    appDataManager.callbacks.remove(this@SafeRideNavigationManager)
                }
                appDataManager.register(this@SafeRideNavigationManager)
                updateSafeRideFeatureState()
            }
        }

        CytadexApplication.registerDataPartsLoadedReceiver(application, completeReceiver)

        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The block reruns each time the process returns to STARTED, so the flag is reloaded
            // on every return to the foreground. A failed or missing config resets the flag to
            // OFF.
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                withContext(Dispatchers.Default) {
                    val appDataManager = application.appDataManager
                    val config = appDataManager.loadCatching<AppConfiguration>("CONFIGURATION").getOrNull()
                    featureFlag.value = config?.get(AppConfigKeys.SAFE_RIDE_FEATURE_FLAG) ?: FeatureFlag.OFF
                }
            }
        }

        // Collection happens only while the process is at least STARTED, with true starting and
        // false stopping sharing for the safe_ride source.
        navigationShareEnabledFlow.collectWithLifecycle(ProcessLifecycleOwner.get(), Lifecycle.State.STARTED, NavigationShareCollector())
    }

    fun updateSafeRideFeatureState() {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // Below STARTED the reload is skipped, and the repeatOnLifecycle block in init reloads the
        // flag at the next STARTED.
        if (lifecycleOwner.isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    val appDataManager = application.appDataManager
                    val config = appDataManager.loadCatching<AppConfiguration>("CONFIGURATION").getOrNull()
                    featureFlag.value = config?.get(AppConfigKeys.SAFE_RIDE_FEATURE_FLAG) ?: FeatureFlag.OFF
                }
            }
        }
    }

    override fun onPartFailed(reason: Any?, partId: String?) {
        // Only CONFIGURATION failures are logged, and the flag keeps its previous value.
        if (partId == "CONFIGURATION") {
            Logger.warn(TAG, "Failed to load partId: $partId, reason: $reason")
        }
    }

    override fun onPartLoaded(appData: Any?, partId: String?) {
        // A newly loaded CONFIGURATION part triggers a flag reload, and other parts are ignored.
        if (partId == "CONFIGURATION") {
            updateSafeRideFeatureState()
        }
    }

    class InstanceFactory : InitOnceHolder<Context, SafeRideNavigationManager>() {
        /**
         * This supplies FACTORY's create step, which builds a manager from the given Context.
         */
        override fun create(arg: Context): SafeRideNavigationManager {
            return SafeRideNavigationManager(arg)
        }
    }

    class NavigationShareCollector<T> : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Although generic in T, the collector casts every value to Boolean, matching the
            // enabled flow it collects in init.
            if (value as Boolean) {
                Logger.debug(TAG, "start the navigation sharing!")
                NavigationSharingManager.FACTORY.get().start(TASK_SOURCE)
            } else {
                Logger.debug(TAG, "stop the navigation sharing!")
                NavigationSharingManager.FACTORY.get().stop(TASK_SOURCE)
            }
        }
    }
}
