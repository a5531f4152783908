/*
 * Turns the outcome of an HTTP request for a payment profile into calls on an
 * ActivePaymentProfileDispatcher.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.utils.ErrorResponseDispatcher
import java.net.HttpURLConnection.HTTP_NO_CONTENT

internal class PaymentProfileCallback(
    private val dispatcher: UserPayments.ActivePaymentProfileDispatcher
) :
    HttpCallbackNullable<PaymentProfile>() {

    override fun onFailure(errorResponse: ErrorResponseInternal) {
        // ErrorResponseDispatcher gets the first chance to handle the error. Only when it returns
        // false does this code map NOT_FOUND_ERROR to onNotFound and every other kind to
        // onUnknownError, keeping the message and the original throwable.
        if (!ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)) {
            when (errorResponse.kind) {
                ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                else -> dispatcher.onUnknownError(
                    Exception(
                        errorResponse.message,
                        errorResponse.throwable
                    )
                )
            }
        }
    }

    override fun onSuccess(paymentProfile: PaymentProfile?) {
        // A successful response with no profile is not treated as a result. It is turned into an
        // error built from HTTP 204 (No Content) and sent through onFailure, so the dispatcher
        // receives whatever error that kind maps to.
        paymentProfile?.let { dispatcher.onResult(it) } ?: onFailure(
            ErrorResponseImpl(
                HTTP_NO_CONTENT,
                HTTP_NO_CONTENT, "Empty PaymentProfile."
            )
        )
    }
}
