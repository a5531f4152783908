/*
 * Pairs the notify-driver payment context with its account status, which may be null.
 */
package com.cytadex.domain.accessibility

import com.cytadex.data.accessibility.AccessibilityBridge

data class NotifyDriver(
    val paymentContext: String,
    val status: AccessibilityBridge.PaymentAccountStatus?,
)
