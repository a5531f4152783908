/*
 * Implements the UserPayments service by forwarding each call to a PaymentAdapter and translating
 * the adapter's callback into events on a dispatcher supplied by the caller. Each method hands one
 * adapter method an HttpCallback, an HttpCallbackNullable or a PaymentProfileCallback. On success
 * the response goes straight to the dispatcher's onResult. On failure,
 * ErrorResponseDispatcher.dispatchError gets the first chance to handle the error; only when it
 * returns false does the method map the error's kind or numeric code to a specific event, with
 * onUnknownError as the fallback. The class holds no state besides the adapter, so calls do not
 * depend on each other.
 */
package com.zalririx.sdk.internal.services.user

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.services.UserPayments
import com.zalririx.sdk.internal.adapters.https.adapters.PaymentAdapter
import com.zalririx.sdk.internal.adapters.https.adapters.PaymentProfileCallback
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.HttpCallbackNullable
import com.zalririx.sdk.internal.utils.ErrorResponseDispatcher
import okhttp3.ResponseBody

/**
 * The adapter is the only dependency, and every method shares it; nothing is cached between calls.
 */
internal class UserPaymentsService(
    private val userHttpAdapter: PaymentAdapter
) : UserPayments {

    override fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: UserPayments.CreatePaymentMethodDispatcher
    ) {
        userHttpAdapter.addPaymentMethod(
            paymentProfileId,
            paymentMethodDraft,
            object : HttpCallback<PaymentMethod>() {
                override fun onSuccess(response: PaymentMethod) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    // The shared dispatcher runs first. When it returns true the error has already
                    // been delivered, and returning here stops the same failure from also
                    // producing a method-specific event.
                    val isErrorDispatched = ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)
                    if (isErrorDispatched) return

                    // Branches are tried in order. An error whose kind is NOT_FOUND_ERROR goes to
                    // onNotFound even if its code is 67240704, so only errors of another kind with
                    // that code reach onPaymentMethodRejected.
                    when {
                        errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                        errorResponse.code == 67240704 -> dispatcher.onPaymentMethodRejected()
                        else -> {
                            // Any remaining error is wrapped in a new Exception that keeps the
                            // response message and uses the original throwable as its cause, so
                            // the caller gets both.
                            val throwable = Exception(errorResponse.message, errorResponse.throwable)
                            dispatcher.onUnknownError(throwable)
                        }
                    }
                }
            }
        )
    }

    /**
     * This overload takes no arguments, goes through the adapter's fetchPaymentHistory and expects
     * a PaymentProfile back.
     */
    override fun createPaymentProfile(
        dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) {
        userHttpAdapter.fetchPaymentHistory(
            object : HttpCallback<PaymentProfile>() {
                override fun onSuccess(response: PaymentProfile) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    val isErrorDispatched = ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)
                    if (isErrorDispatched) return

                    // Only a conflict gets its own event, onAlreadyExists; a not-found error here
                    // falls through to onUnknownError.
                    when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.CONFLICT_ERROR -> dispatcher.onAlreadyExists()
                        else -> {
                            val throwable = Exception(errorResponse.message, errorResponse.throwable)
                            dispatcher.onUnknownError(throwable)
                        }
                    }
                }
            }
        )
    }

    override fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: UserPayments.DeletePaymentMethodDispatcher
    ) {
        userHttpAdapter.updatePaymentMethod(
            paymentProfileId,
            paymentMethodId,
            object : HttpCallbackNullable<ResponseBody>() {

                // The body may be null and is ignored. Any success is reported as Unit, so the
                // caller learns only that the request succeeded.
                override fun onSuccess(response: ResponseBody?) {
                    deletePaymentMethodDispatcher.onResult(Unit)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    val isErrorDispatched = ErrorResponseDispatcher.dispatchError(errorResponse, deletePaymentMethodDispatcher)
                    if (isErrorDispatched) return

                    // This mapping looks only at the numeric code, never at the kind. For example,
                    // codes 50397184 and 50462720 both end in onNotFound, while a NOT_FOUND_ERROR
                    // with some other code ends in onUnknownError.
                    when (errorResponse.code) {
                        50462720,
                        50397184 -> deletePaymentMethodDispatcher.onNotFound()

                        67371524 -> deletePaymentMethodDispatcher.onUsedByUnsettledTransactions()
                        67371521 -> deletePaymentMethodDispatcher.onUserHasActiveTracker()
                        else -> deletePaymentMethodDispatcher.onUnknownError(
                            Exception(errorResponse.message, errorResponse.throwable)
                        )
                    }
                }
            }
        )
    }

    /**
     * Result and error mapping are done inside PaymentProfileCallback, the same callback type
     * setActivePaymentProfile uses, so both methods report to an ActivePaymentProfileDispatcher in
     * the same way.
     */
    override fun getActivePaymentProfile(
        dispatcher: UserPayments.ActivePaymentProfileDispatcher
    ) = userHttpAdapter.fetchPaymentProfile(
        PaymentProfileCallback(dispatcher = dispatcher)
    )

    override fun getPaymentProfile(
        dispatcher: UserPayments.GetPaymentProfileDispatcher
    ) {
        userHttpAdapter.fetchPaymentSummary(
            object : HttpCallback<PaymentProfile>() {
                override fun onSuccess(response: PaymentProfile) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    val isErrorDispatched = ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)
                    if (isErrorDispatched) return

                    // Not-found by kind is the only specific case; every other failure not handled
                    // by the shared dispatcher becomes onUnknownError.
                    when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                        else -> {
                            val throwable = Exception(errorResponse.message, errorResponse.throwable)
                            dispatcher.onUnknownError(throwable)
                        }
                    }
                }
            }
        )
    }

    override fun getPaymentProfiles(
        dispatcher: UserPayments.GetPaymentProfilesDispatcher
    ) {
        userHttpAdapter.fetchPaymentProfiles(
            object : HttpCallback<List<PaymentProfile>>() {

                // The list is passed on as received. An empty list arrives as a normal result and
                // does not trigger onNotFound.
                override fun onSuccess(response: List<PaymentProfile>) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    val isErrorDispatched = ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)
                    if (isErrorDispatched) return

                    when (errorResponse.kind) {
                        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                        else -> {
                            val throwable = Exception(errorResponse.message, errorResponse.throwable)
                            dispatcher.onUnknownError(throwable)
                        }
                    }
                }
            }
        )
    }

    override fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: UserPayments.OrderPaymentMethodDispatcher
    ) {
        userHttpAdapter.reorderPaymentMethods(
            paymentProfileId,
            paymentMethodsOrdering,
            object : HttpCallback<List<PaymentMethod>>() {
                override fun onSuccess(response: List<PaymentMethod>) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    val isErrorDispatched = ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)
                    if (isErrorDispatched) return

                    // The kind check comes before the code checks, so a NOT_FOUND_ERROR carrying
                    // code 50561031 yields onNotFound instead of onPaymentMethodNotFound. Code
                    // 50462720 yields onPaymentProfileDoesNotExist here, whereas
                    // deletePaymentMethod maps that same code to onNotFound.
                    when {
                        errorResponse.kind == ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> dispatcher.onNotFound()
                        errorResponse.code == 50397184 -> dispatcher.onNotFound()
                        errorResponse.code == 50561031 -> dispatcher.onPaymentMethodNotFound()
                        errorResponse.code == 50462720 -> dispatcher.onPaymentProfileDoesNotExist()
                        else -> {
                            val throwable = Exception(errorResponse.message, errorResponse.throwable)
                            dispatcher.onUnknownError(throwable)
                        }
                    }
                }
            }
        )
    }

    /**
     * Passes the chosen profile id to the adapter's fetchPaymentMethods and reuses
     * PaymentProfileCallback, so the outcome arrives the same way as for getActivePaymentProfile.
     */
    override fun setActivePaymentProfile(
        paymentProfileId: PaymentProfileId,
        dispatcher: UserPayments.ActivePaymentProfileDispatcher
    ) = userHttpAdapter.fetchPaymentMethods(paymentProfileId, PaymentProfileCallback(dispatcher = dispatcher))

    /**
     * This overload sends the name and tags through updatePaymentProfileSettings. Its error
     * mapping matches the no-argument overload, with a conflict reported as onAlreadyExists.
     */
    override fun createPaymentProfile(
        name: String,
        tags: Set<String>,
        dispatcher: UserPayments.CreatePaymentProfileDispatcher
    ) = userHttpAdapter.updatePaymentProfileSettings(
        name,
        tags,
        object : HttpCallback<PaymentProfile>() {
            override fun onSuccess(response: PaymentProfile) {
                dispatcher.onResult(response)
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                val isErrorDispatched = ErrorResponseDispatcher.dispatchError(errorResponse, dispatcher)
                if (isErrorDispatched) return

                when (errorResponse.kind) {
                    ErrorResponseInternal.Kind.CONFLICT_ERROR -> dispatcher.onAlreadyExists()
                    else -> {
                        val throwable = Exception(errorResponse.message, errorResponse.throwable)
                        dispatcher.onUnknownError(throwable)
                    }
                }
            }
        }
    )
}
