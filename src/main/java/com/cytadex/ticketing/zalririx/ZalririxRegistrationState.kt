/*
 * Models the result of registering for the ticketing service as a closed set of states: initial,
 * registered, unregistered, blocked by a payment account status, or failed. Each state overrides
 * toString with a short label.
 */
package com.cytadex.ticketing.zalririx

import com.cytadex.payment.account.model.PaymentAccountContextStatus

sealed interface ZalririxRegistrationState {
    data object RegistrationInit : ZalririxRegistrationState {
        override fun toString(): String = "Init"
    }

    data object RegistrationRegistered : ZalririxRegistrationState {
        override fun toString(): String = "Registered"
    }

    data object RegistrationUnregistered : ZalririxRegistrationState {
        override fun toString(): String = "Unregistered"
    }

    /**
     * The blocking credit-check status is kept so callers can tell why registration is refused.
     */
    data class RegistrationBlocked(val creditCheckStatus: PaymentAccountContextStatus) :
        ZalririxRegistrationState {
        override fun toString(): String = "Blocked(creditCheckStatus=$creditCheckStatus)"
    }

    data class RegistrationFailure(val exception: Throwable?) : ZalririxRegistrationState {
        override fun toString(): String = "Failure(exception=$exception)"
    }
}
