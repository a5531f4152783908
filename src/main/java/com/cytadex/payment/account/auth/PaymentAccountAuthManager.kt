package com.cytadex.payment.account.auth

/**
 * The payment account's auth manager. It holds only what its callers use so far: the exception that
 * a failed auth token fetch is reported with.
 */
class PaymentAccountAuthManager {

    /** Why the payment account's auth token could not be had, with the failure that caused it. */
    class AccountAuthException(message: String, cause: Throwable?) : Exception(message, cause)
}
