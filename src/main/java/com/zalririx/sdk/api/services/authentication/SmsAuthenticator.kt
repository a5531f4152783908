package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.services.authentication.PhoneNumberImpl
import com.zalririx.sdk.internal.services.authentication.SmsCodeImpl

/**
 * Contains logic for sending authentication request and reporting its result to a [Listener].
 */
interface SmsAuthenticator {
    /**
     * Starts an authentication flow including SMS confirmation by sending a [SmsCode] to a [Listener].
     */
    fun sendAuthRequest(smsCode: SmsCode)

    /**
     * Represents an SMS code received by the user after requesting a login.
     */
    interface SmsCode {
        /**
         * Returns a raw value as a given [String] form.
         */
        fun value(): String

        // Hides the concrete SmsCodeImpl behind the interface; callers always get an SmsCode
        // through create, with @JvmStatic making it callable as a static method from Java.
        companion object {
            /**
             * Creates an object of type [SmsCode].
             */
            @JvmStatic
            fun create(value: String): SmsCode = SmsCodeImpl(value)
        }
    }

    /**
     * Represents a user phone number for login authentication.
     */
    interface PhoneNumber {
        /**
         * Returns a raw value as a given [String] form.
         */
        fun value(): String

        /**
         * Same pattern as SmsCode: the only public way to obtain a PhoneNumber, returning a
         * PhoneNumberImpl so the implementation type stays internal to the SDK. Whatever checks
         * apply to the number are done by PhoneNumberImpl itself, not here.
         */
        companion object {
            /**
             * Creates an object of type [PhoneNumber].
             */
            @JvmStatic
            fun create(number: String): PhoneNumber = PhoneNumberImpl(number)
        }
    }

    /**
     * Authentication listener.
     */
    interface Listener {
        /**
         * Called when the SDK is waiting for the user to input the sms code.
         */
        fun onAwaitingCode(incorrectCodeEntered: Boolean)

        /**
         * Confirmation of sending an authentication request to start an authentication flow.
         */
        fun onRequesting(phoneNumber: PhoneNumber)

        /**
         * Confirmation of sending an [SmsCode] during an authentication flow.
         */
        fun onValidatingCode(smsCode: SmsCode)

        /**
         * Success notification of an [SmsCode] validation during an authentication flow.
         */
        fun onSuccess()

        /**
         * Failure notification if any in a process of the authentication flow.
         */
        fun onFailure(error: AuthenticationError)
    }
}
