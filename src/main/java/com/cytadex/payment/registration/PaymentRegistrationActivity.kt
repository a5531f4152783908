package com.cytadex.payment.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.payment.registration.PaymentEmailStepFragment
import app.payment.registration.PaymentNameStepFragment
import com.cytadex.CytadexActivity
import com.passportparking.mobile.transit.jta.R
import logging.Logger2

/**
 * The payment-account registration screen, opened with the registration type and the payment
 * context it registers for. Its steps, the user's names and then the email, fill [registrationInfo]
 * and report to [onStepCompleted].
 */
class PaymentRegistrationActivity : CytadexActivity() {

    @JvmField
    val registrationInfo = PaymentRegistrationInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registrationInfo.paymentContext = intent.getStringExtra("paymentContext")
        setContentViewWithWindowInsets(R.layout.payment_registration_activity)
        if (savedInstanceState == null) {
            showStep(PaymentNameStepFragment())
        }
    }

    private fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, step).commit()
    }

    /**
     * A step is done: the account it connected (if any) is kept in the registration info, and the
     * registration goes on to its next step.
     */
    fun onStepCompleted(step: Fragment, accountConnectInfo: AccountConnectInfo?) {
        Logger2.log("PaymentRegistrationActivity", "onStepCompleted: hasAccountConnectInfo=%s", accountConnectInfo != null)
        if (accountConnectInfo != null) {
            registrationInfo.accountId = accountConnectInfo.accountId
        }
        goToNextStep(step)
    }

    /** The names step is followed by the email step; after it the registration is done. */
    private fun goToNextStep(step: Fragment) {
        if (step is PaymentNameStepFragment) {
            showStep(PaymentEmailStepFragment())
            return
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, type: PaymentRegistrationType, paymentContext: String?): Intent =
            Intent(context, PaymentRegistrationActivity::class.java)
                .putExtra("type", type)
                .putExtra("paymentContext", paymentContext)

        /**
         * The registration that a payment needs first. Its instructions carry nothing that the app
         * reads (PaymentRegistrationInstructions), so the screen opens with no payment context.
         */
        @JvmStatic
        fun newBillingIntent(context: Context, type: PaymentRegistrationType, instructions: PaymentRegistrationInstructions): Intent =
            createIntent(context, type, null)
    }
}
