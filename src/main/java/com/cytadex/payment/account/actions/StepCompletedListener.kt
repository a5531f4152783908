package com.cytadex.payment.account.actions

import android.app.Activity
import app.flow.events.FlowEvent
import com.cytadex.commons.request.ResponseListenerAdapter
import paymentaccount.PaymentAccountRequest
import paymentaccount.PaymentAccountResponse

/**
 * Hears the server's answer to a finished step (result): the protocol names no next step, so the
 * action is done and its screen closes with an OK result; a failure is left to the request's
 * error handling.
 */
class StepCompletedListener(
    private val activity: PaymentAccountActionActivity,
    val result: FlowEvent,
) : ResponseListenerAdapter<PaymentAccountRequest, PaymentAccountResponse>() {

    override fun onResponse(request: PaymentAccountRequest, response: PaymentAccountResponse) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
