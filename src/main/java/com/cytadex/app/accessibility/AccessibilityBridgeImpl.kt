/*
 * Bridges accessibility features to payment account state and map layer settings.
 * observePaymentAccountStatus emits the current status once at start and again on each
 * PaymentAccountManager broadcast, and refreshPaymentAccountStatus computes every emitted value.
 * updateHideFenteTix sets or clears the configured layer bits in the user's layers, which are held
 * by a lazily created MapSettingsStore.
 */
package com.cytadex.app.accessibility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.extension.appDataManager
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.mapsettings.MapSettingsStore
import app.home.clicks.PaymentAccountManager
import app.util.async.awaitTask
import kotlin.LazyThreadSafetyMode

/**
 * The actual implementation of [AccessibilityBridge] interface.
 */
class AccessibilityBridgeImpl(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val dispatcher: CoroutineDispatcher
) : AccessibilityBridge {
    /**
     * Created on first use. With PUBLICATION, several threads may run the initializer at once, but
     * they all see one published instance.
     */
    private val accessibilityConfig by lazy(LazyThreadSafetyMode.PUBLICATION) { MapSettingsStore(context) }

    /**
     * The receiver is registered before the first status is sent, so a change during startup still
     * triggers a refresh. The conflated buffer keeps only the newest status for a slow collector.
     */
    override fun observePaymentAccountStatus(paymentContext: String?): Flow<AccessibilityBridge.PaymentAccountStatus?> = callbackFlow {
        // emit payment account status on change
        val paymentStatusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Launching on the dispatcher inside the producer scope moves the suspending fetch
                // off the receiver callback and cancels it when the flow closes.
                launch(dispatcher) {
                    send(refreshPaymentAccountStatus(paymentContext))
                }
            }
        }
        PaymentAccountManager.registerReceiver(context, paymentStatusReceiver)
        // emit the current payment account status
        launch(dispatcher) {
            send(refreshPaymentAccountStatus(paymentContext))
        }
        // Keeps the flow open until collection stops, then unregisters the receiver; callbackFlow
        // requires this call before its block returns.
        awaitClose { PaymentAccountManager.unregisterReceiver(context, paymentStatusReceiver) }
    }.buffer(Channel.CONFLATED)

    override suspend fun updateHideFenteTix(hideFenteTix: Boolean) {
        val accessibilityConfig = context.appDataManager
            .loadCatching<AccessibilityConfiguration>("ACCESSIBILITY_CONFIGURATION").getOrNull()
        // If the configuration is missing or fails to load, the user's layers stay unchanged.
        if (accessibilityConfig != null) {
            val vehicleLayer = accessibilityConfig.fenteTixLayers

            val modes = this.accessibilityConfig.getUserLayers()
            // With modes 0b0101 and vehicleLayer 0b0010, hiding gives 0b0111, and showing from
            // 0b0111 gives 0b0101; all other bits are kept.
            val updatedModes = if (hideFenteTix) {
                modes or vehicleLayer
            } else {
                modes and vehicleLayer.inv()
            }
            this.accessibilityConfig.setUserLayers(updatedModes)
        }
    }

    override fun createPaymentAccountIntent(paymentContext: String): Intent =
        PaymentRegistrationActivity.createIntent(context, PaymentRegistrationType.REGISTRATION, paymentContext)

    private suspend fun refreshPaymentAccountStatus(paymentContext: String?): AccessibilityBridge.PaymentAccountStatus? {
        val account = awaitTask(PaymentAccountManager.getInstance().getPaymentAccount(false))
        // A null account or a null context status yields null; the other statuses map one to one.
        return when (account?.getContextStatus(paymentContext)) {
            PaymentAccountContextStatus.INCOMPLETE -> AccessibilityBridge.PaymentAccountStatus.INCOMPLETE
            PaymentAccountContextStatus.CONNECTED -> AccessibilityBridge.PaymentAccountStatus.CONNECTED
            PaymentAccountContextStatus.DISCONNECTED -> AccessibilityBridge.PaymentAccountStatus.DISCONNECTED
            PaymentAccountContextStatus.BLACKLIST -> AccessibilityBridge.PaymentAccountStatus.BLACKLIST
            null -> null
        }
    }
}
