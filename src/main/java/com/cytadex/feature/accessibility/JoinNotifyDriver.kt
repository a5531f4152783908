package com.cytadex.feature.accessibility

import com.cytadex.data.accessibility.AccessibilityBridge

/**
 * Event to join notify driver in service.
 *
 * @property paymentContext The payment context for notify driver.
 */
internal data class JoinNotifyDriver(
    val paymentContext: String,
    val status: AccessibilityBridge.PaymentAccountStatus?,
) : AccessibilityUiEvent
