/*
 * Declares the calls on payment profiles and their payment methods; none returns a value, and each
 * reports through its own dispatcher interface below. The dispatchers extend
 * DispatcherWithAuthedApiCall typed with the payload each call yields. Most also mix in
 * Dispatcher.NotFound, and some add callbacks for refusals specific to that call. Every call that
 * creates, deletes or orders payment methods takes the PaymentProfileId the methods belong to.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodDraft
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodsOrdering
import com.zalririx.sdk.api.domains.user.payment.PaymentProfile
import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * SDK interface managing the user's payment profiles and their payment methods.
 */
interface UserPayments {

    fun createPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodDraft: PaymentMethodDraft,
        dispatcher: CreatePaymentMethodDispatcher
    )

    /**
     * This overload takes no name or tags; it uses the same dispatcher as the named overload,
     * including onAlreadyExists.
     */
    fun createPaymentProfile(dispatcher: CreatePaymentProfileDispatcher)

    fun createPaymentProfile(name: String, tags: Set<String>, dispatcher: CreatePaymentProfileDispatcher)

    fun deletePaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodId: PaymentMethodId,
        deletePaymentMethodDispatcher: DeletePaymentMethodDispatcher
    )

    /**
     * Reading and setting the active profile share ActivePaymentProfileDispatcher, so both report
     * a PaymentProfile or not found in the same way.
     */
    fun getActivePaymentProfile(dispatcher: ActivePaymentProfileDispatcher)

    fun setActivePaymentProfile(paymentProfileId: PaymentProfileId, dispatcher: ActivePaymentProfileDispatcher)

    /**
     * Delivers one PaymentProfile, while getPaymentProfiles delivers a List of them; both can
     * report not found.
     */
    fun getPaymentProfile(dispatcher: GetPaymentProfileDispatcher)

    fun getPaymentProfiles(dispatcher: GetPaymentProfilesDispatcher)

    fun orderPaymentMethod(
        paymentProfileId: PaymentProfileId,
        paymentMethodsOrdering: PaymentMethodsOrdering,
        dispatcher: OrderPaymentMethodDispatcher
    )

    interface CreatePaymentMethodDispatcher : DispatcherWithAuthedApiCall<PaymentMethod>, Dispatcher.NotFound {
        /** The payment method was rejected. */
        fun onPaymentMethodRejected()
    }

    interface CreatePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile> {
        /** The user already has a payment profile. */
        fun onAlreadyExists()
    }

    interface DeletePaymentMethodDispatcher : DispatcherWithAuthedApiCall<Unit>, Dispatcher.NotFound {
        /** The payment method still pays for unsettled transactions. */
        fun onUsedByUnsettledTransactions()

        /** The user has an active tracker. */
        fun onUserHasActiveTracker()
    }

    interface ActivePaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound

    interface GetPaymentProfileDispatcher : DispatcherWithAuthedApiCall<PaymentProfile>, Dispatcher.NotFound

    interface GetPaymentProfilesDispatcher : DispatcherWithAuthedApiCall<List<PaymentProfile>>, Dispatcher.NotFound

    /**
     * Succeeds with the payment methods as a List; a missing method and a missing profile each
     * have their own callback besides the inherited not-found one.
     */
    interface OrderPaymentMethodDispatcher : DispatcherWithAuthedApiCall<List<PaymentMethod>>, Dispatcher.NotFound {
        /** A payment method of the ordering does not exist. */
        fun onPaymentMethodNotFound()

        /** The payment profile does not exist. */
        fun onPaymentProfileDoesNotExist()
    }
}
