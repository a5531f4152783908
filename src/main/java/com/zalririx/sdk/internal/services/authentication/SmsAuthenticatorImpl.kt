/*
 * Drives SMS one-time-password sign-in. The public constructor requests an OTP, the caller passes
 * the received code to sendAuthRequest, and validation obtains an auth token that is saved in
 * TokenStorage. The OTP response is kept in otpResponse, and sendAuthRequest needs it to fill the
 * token template with the code. state moves through REQUESTING, AWAITING_CODE and VALIDATING_CODE
 * to SUCCESS or FAILURE, and each failure handler maps error kinds and codes to
 * AuthenticationError for the listener. If the OTP request finds no user, UserCreationCallback can
 * create one and request the OTP again once.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.OTPResponse
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import com.zalririx.sdk.internal.utils.TokenStorage

internal class SmsAuthenticatorImpl : SmsAuthenticator {
    private val phoneNumber: SmsAuthenticator.PhoneNumber
    private val listener: SmsAuthenticator.Listener
    private val tokenStorage: TokenStorage
    private val anonymousHttpAdapter: UserCreationAdapter
    private val deviceId: String
    /**
     * After a successful OTP request this field is passed to onAwaitingCode. Only the constructor
     * parameter of the same name reaches requestOtp, not this field.
     */
    private var resending = false
    /**
     * The primary constructor leaves this default in place, while the secondary constructor
     * replaces it before any request is made. Its tag goes into the user draft when a user is
     * created.
     */
    private var language: Language = Language.of("en")

    /**
     * Sets fields only and sends no request, so the instance starts in the given state with no
     * otpResponse. Until an OTP response exists, sendAuthRequest reports InvalidCredentials.
     */
    constructor(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        listener: SmsAuthenticator.Listener,
        tokenStorage: TokenStorage,
        anonymousHttpAdapter: UserCreationAdapter,
        deviceId: String,
        initialSmsAuthenticationState: SmsAuthState,
    ) {
        this.phoneNumber = phoneNumber
        this.listener = listener
        this.tokenStorage = tokenStorage
        this.anonymousHttpAdapter = anonymousHttpAdapter
        this.deviceId = deviceId
        this.state = initialSmsAuthenticationState
    }

    constructor(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        listener: SmsAuthenticator.Listener,
        anonymousHttpAdapter: UserCreationAdapter,
        deviceId: String,
        tokenStorage: TokenStorage,
        resending: Boolean,
        language: Language,
    ) : this(
        phoneNumber,
        listener,
        tokenStorage,
        anonymousHttpAdapter,
        deviceId,
        initialSmsAuthenticationState = SmsAuthState.REQUESTING,
    ) {
        // The language is set before requestOtp so that user creation in handleOtpRequestFailure
        // uses the caller's language rather than the default.
        this.language = language
        requestOtp(resending)
    }

    /**
     * Has no initializer; every constructor path assigns it through the primary constructor.
     */
    var state: SmsAuthState

    /**
     * Holds the response from the last successful OTP request. It is cleared after a successful
     * validation, so further codes are refused until a new OTP is requested.
     */
    var otpResponse: OTPResponse? = null

    /**
     * Counts AUTH_ERROR validation failures other than the blocked code. Nothing in this class
     * resets it.
     */
    var failedAttempts: Int = 0

    override fun sendAuthRequest(smsCode: SmsAuthenticator.SmsCode) {
        val response = otpResponse
        if (null != response) {
            // Each underscore in the template is replaced by the whole code, and the result is
            // sent as the token. For example, template x_ with code 1234 gives x1234.
            val token = Regex("_").replace(response.tokenTemplate, smsCode.value())

            state = SmsAuthState.VALIDATING_CODE
            validateCode(token, phoneNumber.value())
            listener.onValidatingCode(smsCode)
        } else {
            listener.onFailure(AuthenticationError.InvalidCredentials)
        }
    }

    /**
     * The parameter only decides what a NOT_FOUND_ERROR does in handleOtpRequestFailure.
     * listener.onRequesting fires on every call, including the retry after user creation.
     */
    private fun requestOtp(resending: Boolean) {
        listener.onRequesting(phoneNumber)
        anonymousHttpAdapter.createUserWithCredentials(
            phoneNumber.value(),
            deviceId,
            object : HttpCallback<OTPResponse>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    logDebug(TAG) {
                        "Failed requesting OTP request with error: ${errorResponse.message}"
                    }
                    handleOtpRequestFailure(errorResponse, resending, listener)
                }

                override fun onSuccess(response: OTPResponse) {
                    logDebug(TAG) { "Successfully requested OTP" }
                    otpResponse = response
                    state = SmsAuthState.AWAITING_CODE
                    // The qualified reference reads the class field, not the parameter of
                    // requestOtp.
                    listener.onAwaitingCode(this@SmsAuthenticatorImpl.resending)
                }
            },
        )
    }

    /**
     * The non-null assertions throw NullPointerException for a null token or phone before any
     * request is sent. This uses the same adapter call as the RmvSmart token step, here with the
     * filled token and the phone number.
     */
    fun validateCode(
        token: String?,
        phone: String?,
    ) {
        anonymousHttpAdapter.createUserWithCode(
            token!!,
            phone!!,
            deviceId,
            object : HttpCallback<AuthResponse>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleValidationFailure(errorResponse, listener)
                }

                override fun onSuccess(response: AuthResponse) {
                    // Saves the token before reporting success, and drops otpResponse so the same
                    // template cannot be reused.
                    tokenStorage.saveToken(response.token, response.expiresAt)
                    state = SmsAuthState.SUCCESS
                    otpResponse = null
                    listener.onSuccess()
                }
            },
        )
    }

    /**
     * Handles validation failures. Some failures might be simple incorrect
     * codes, others might be something else. Those which are incorrect
     * codes need to be retried.
     */
    fun handleValidationFailure(
        errorResponse: ErrorResponseInternal,
        listener: SmsAuthenticator.Listener,
    ) {
        // FAILURE is set first, and only the retryable branch below moves the state back to
        // AWAITING_CODE.
        state = SmsAuthState.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                when (errorResponse.code) {
                    67207173 -> {
                        listener.onFailure(AuthenticationError.BlockedUser)
                    }

                    else -> {
                        // The post-increment compares the old count. Counts 0 to 3 allow a retry,
                        // so the first four wrong codes keep otpResponse and ask for a new code.
                        // The fifth wrong code reports InvalidCredentials.
                        if (failedAttempts++ < 4) {
                            state = SmsAuthState.AWAITING_CODE
                            listener.onAwaitingCode(incorrectCodeEntered = true)
                        } else {
                            listener.onFailure(AuthenticationError.InvalidCredentials)
                        }
                    }
                }
            }

            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                // User not found
                listener.onFailure(AuthenticationError.DoesNotExist)
            }

            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }

            // The same two workflow codes as the RmvSmart token step become InvalidCredentials
            // here.
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    17072129,
                    17072130,
                    -> {
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    }

                    else -> {
                        listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                    }
                }
            }

            else -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
        }
    }

    /**
     * Handles the failure to request an OTP. If the user is fresh, a [UserDetailsImpl] is created and then
     * a retry is attempted.
     */
    private fun handleOtpRequestFailure(
        errorResponse: ErrorResponseInternal,
        resending: Boolean,
        listener: SmsAuthenticator.Listener,
    ) {
        logDebug(TAG) {
            "Failed requesting OTP with error ${errorResponse.kind.name}"
        }
        state = SmsAuthState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                if (errorResponse.code == 67207173) {
                    listener.onFailure(AuthenticationError.BlockedUser)
                } else {
                    listener.onFailure(AuthenticationError.InvalidCredentials)
                }
            }

            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                // A user is created only when resending is true. The callback then calls
                // requestOtp(false), so a second NOT_FOUND_ERROR reports DoesNotExist instead of
                // creating again, which limits this path to one retry.
                if (resending) {
                    // Attempt to create a user
                    anonymousHttpAdapter.createUser(
                        UserDetailsImpl.Draft(phoneNumber.value(), language.languageTag),
                        UserCreationCallback(listener, this),
                    )
                } else {
                    listener.onFailure(AuthenticationError.DoesNotExist)
                }
            }

            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }

            // One workflow code becomes InvalidPhoneNumber; any other code passes the server
            // message through.
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    67241218 -> {
                        listener.onFailure(AuthenticationError.InvalidPhoneNumber)
                    }

                    else -> {
                        listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                    }
                }
            }

            else -> {
                // Any kind not listed above, including SERVER_ERROR, is checked for one code that
                // becomes TooManyRequests.
                when (errorResponse.code) {
                    196865 -> {
                        listener.onFailure(AuthenticationError.TooManyRequests)
                    }

                    else -> {
                        listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                    }
                }
            }
        }
    }

    // region Private Classes
    private class UserCreationCallback(
        private val listener: SmsAuthenticator.Listener,
        private val smsAuthenticator: SmsAuthenticatorImpl,
    ) : HttpCallback<UserDetailsImpl>() {
        /**
         * The created user's details are ignored. Success only restarts the OTP request, with
         * resending false.
         */
        override fun onSuccess(response: UserDetailsImpl) {
            smsAuthenticator.requestOtp(false)
        }

        /**
         * state is not changed here, so it stays FAILURE as set by handleOtpRequestFailure. Kinds
         * other than network and unknown errors are checked for one code that becomes NoNewUsers.
         */
        override fun onFailure(errorResponse: ErrorResponseInternal) {
            when (errorResponse.kind) {
                ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                    listener.onFailure(AuthenticationError.Connectivity)
                }

                ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
                    listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                }

                else -> {
                    when (errorResponse.code) {
                        117538817 -> {
                            listener.onFailure(AuthenticationError.NoNewUsers)
                        }

                        else -> {
                            listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region States
    enum class SmsAuthState {
        /**
         * AWAITING_CODE is entered after a successful OTP request and again after a retryable
         * wrong code, so FAILURE is not always final.
         */
        REQUESTING,
        AWAITING_CODE,
        VALIDATING_CODE,
        SUCCESS,
        FAILURE,
    }
    // endregion

    companion object {
        private val TAG = "d"
    }
}
