package com.zalririx.sdk.api.services.authentication

/**
 * Represents possible reasons for authentication failure.
 */
sealed class AuthenticationError {
    /**
     * Suggests network connection issue
     */
    object Connectivity : AuthenticationError()

    /**
     * Suggests an error reported by the API.
     */
    data class ApiError(val message: String?) : AuthenticationError()

    /**
     * Suggests that too many requests were sent.
     */
    object TooManyRequests : AuthenticationError()

    /**
     * Suggests that the SmsCode isn't valid.
     */
    object InvalidCredentials : AuthenticationError()

    /**
     * Suggests that the Phone Number isn't valid.
     */
    object InvalidPhoneNumber : AuthenticationError()

    /**
     * Suggests that the account status is not active anymore (e.g fraud detection).
     */
    object BlockedUser : AuthenticationError()

    /**
     * Suggests that the account does not exist and it cannot be created.
     */
    object NoNewUsers : AuthenticationError()

    /**
     * Suggests that the account does not exist.
     */
    object DoesNotExist : AuthenticationError()
}
