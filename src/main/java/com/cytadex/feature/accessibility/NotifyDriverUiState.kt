package com.cytadex.feature.accessibility

import com.cytadex.data.accessibility.AccessibilityBridge

/**
 * UI state for the notify driver preference.
 *
 * @property paymentContext The payment context for notify driver.
 */
data class NotifyDriverUiState(
    val paymentContext: String,
    val status: AccessibilityBridge.PaymentAccountStatus?,
)
