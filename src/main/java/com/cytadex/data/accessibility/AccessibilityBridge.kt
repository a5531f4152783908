package com.cytadex.data.accessibility

import android.content.Intent
import kotlinx.coroutines.flow.Flow

/**
 * Hides features specifically for the accessibility feature
 */
interface AccessibilityBridge {
    /**
     * Metro's profile payment accounts' status
     */
    fun observePaymentAccountStatus(metroIdOrSelected: String?): Flow<PaymentAccountStatus?>

    /**
     * Possible states of a metro's payment account.
     */
    enum class PaymentAccountStatus {
        INCOMPLETE, CONNECTED, DISCONNECTED, BLACKLIST
    }

    /**
     * Builds the intent for the payment account of the given selection.
     */
    fun createPaymentAccountIntent(selected: String): Intent

    /**
     * Passes the user's hide micro mobility choice on.
     */
    suspend fun updateHideFenteTix(isHideFenteTix: Boolean)
}
