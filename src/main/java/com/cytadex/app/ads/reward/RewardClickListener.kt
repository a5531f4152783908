package com.cytadex.app.ads.reward

import android.app.Activity
import android.view.View
import app.resources.StringIds
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity
import com.cytadex.payment.clearance.CreditCardRequest
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions

/**
 * The external payment account screen's add card row: opens the credit card screen to add a card
 * in the instructions' payment context, as the account screens' change card click does.
 */
class RewardClickListener(
    private val activity: Activity,
    private val instructions: CreditCardInstructions
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.startActivity(
            PaymentCreditCardActivity.createStartIntent(
                activity,
                instructions.paymentContext,
                instructions,
                CreditCardRequest.Action.ADD,
                true,
                StringIds.payment_registration_change_card_title,
                StringIds.payment_registration_change_card_subtitle
            )
        )
    }
}
