package com.cytadex.payment.registration

import android.content.Context
import android.content.Intent
import com.cytadex.CytadexActivity

/**
 * The payment-account registration screen, opened with the registration type and the payment
 * context it registers for.
 */
class PaymentRegistrationActivity : CytadexActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, type: PaymentRegistrationType, paymentContext: String?): Intent =
            Intent(context, PaymentRegistrationActivity::class.java)
                .putExtra("type", type)
                .putExtra("paymentContext", paymentContext)
    }
}
