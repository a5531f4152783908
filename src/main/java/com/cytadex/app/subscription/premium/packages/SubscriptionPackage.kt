package com.cytadex.app.subscription.premium.packages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.marketing.MarketingEvent
import com.cytadex.CytadexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.atomic.AtomicReference
import subscription.SubscriptionManager

/**
 * A premium feature sold within the subscription. Its state (inactive, offered, pending, active)
 * is worked out by [calculateState] when the package is created, again when the user's
 * subscriptions change and when one of its [sensitiveDataPartIds] loads, and published through
 * [stateLiveData].
 */
abstract class SubscriptionPackage(val application: CytadexApplication<*, *, *>, val type: SubscriptionPackageType) {

    /** The data parts the state is worked out from. */
    open val sensitiveDataPartIds: Set<String?> = setOf("CONFIGURATION", "USER_CONTEXT")

    /** The last state worked out; null until the first. */
    val packageState = AtomicReference<SubscriptionPackageState?>()

    /** INACTIVE until the first state is worked out. */
    val stateLiveData = MutableLiveData(SubscriptionPackageState.INACTIVE)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        application.appDataManager.register(SensitiveDataPartListener(this))
        application.appDataManager.register(object : com.cytadex.commons.appdata.PartLoadCallback {
            override fun onPartLoaded(result: Any?, partName: String?) {
                if (partName in sensitiveDataPartIds) refreshState()
            }

            override fun onPartFailed(result: Any?, partName: String?) {
            }
        })
        SubscriptionManager.factory.getInstance(application).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = refreshState()
        })
        refreshState()
    }

    abstract suspend fun calculateState(): SubscriptionPackageState

    /** The state of a package the user has, through the subscription. */
    fun activeState() = SubscriptionPackageState.ACTIVE

    fun subscribedState() = activeState()

    /** A state that cannot be worked out (a part that fails to load) leaves the package inactive. */
    fun refreshState() {
        scope.launch {
            val state = try {
                calculateState()
            } catch (e: Exception) {
                Logger.w("SubscriptionPackage", "state of $type not calculated: $e")
                SubscriptionPackageState.INACTIVE
            }
            packageState.set(state)
            stateLiveData.postValue(state)
        }
    }

    /** Tracks the named event with this package's type. */
    fun logEvent(name: String) {
        MarketingEvent.Builder(name).apply { putAttribute(type.key, "package_type") }.track(application)
    }
}
