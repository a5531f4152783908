/*
 * Bundles the pay button's click response into one function object. Each call records a
 * button-click analytics event tagged pay_fab_clicked, then performs haptic feedback, then asks
 * the wallet bridge to open the wallet with the held context.
 */
package com.cytadex.feature.payment.ui

import app.analytics2.EventListener2
import android.content.Context
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import app.res.WalletBridge

internal class PayFabClickAction(
    private val analyticsRecorder: EventListener2,
    private val feedback: HapticFeedback,
    private val walletBridge: WalletBridge,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        analyticsRecorder.onEvent(buildAnalyticsEvent())
        feedback.performHapticFeedback(HapticFeedbackType(1))
        walletBridge.openWallet(context)
    }

    /**
     * Builds a fresh event object on every click rather than reusing one.
     */
    private fun buildAnalyticsEvent(): AnalyticsEvent =
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            set(AnalyticsAttributeKey.TYPE, "pay_fab_clicked")
        }.build()
}
