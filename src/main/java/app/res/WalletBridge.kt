package app.res

import android.content.Context
import com.cytadex.app.payment.ModeFlow

/**
 * Implementations get a Context in initialize and supply a ModeFlow from getPaymentHandler.
 */
interface WalletBridge {
    fun initialize(ctx: Context)
    fun getPaymentHandler(): ModeFlow
}
