/*
 * Signs a user in from an RmvSmartToken in two chained HTTP steps that start during construction.
 * First a user is created from the token and language tag, then an auth token is requested for
 * that user and saved in TokenStorage. The listener gets onRequesting, then either onSuccess or
 * one onFailure, and state follows as REQUESTING, SUCCESS or FAILURE. The second step starts only
 * from the first step's success callback, so the order is fixed. Each step has its own failure
 * handler that maps error kinds and codes to AuthenticationError values.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.RmvSmartUserCreationDetails
import com.zalririx.sdk.internal.utils.TokenStorage

internal class RmvSmartAuthenticatorImpl(
    rmvSmartToken: RmvSmartToken,
    language: Language,
    private val listener: RmvSmartAuthenticator.Listener,
    private val anonymousHttpAdapter: UserCreationAdapter,
    private val deviceId: String,
    private val tokenStorage: TokenStorage,
) : RmvSmartAuthenticator {
    /**
     * The callbacks and setState write this value. It starts as REQUESTING because the first
     * request begins during construction.
     */
    private var state: RmvSmartState = RmvSmartState.REQUESTING

    /**
     * Lets outside code overwrite the state, but a later callback can still overwrite it again.
     */
    fun setState(state: RmvSmartState) {
        this.state = state
    }

    /**
     * Runs after the state initializer above, because property initializers and init blocks
     * execute in declaration order. Constructing the object therefore already calls
     * listener.onRequesting and starts the network request.
     */
    init {
        createUser(rmvSmartToken, language)
    }

    private fun createUser(
        rmvSmartToken: RmvSmartToken,
        language: Language,
    ) {
        state = RmvSmartState.REQUESTING
        listener.onRequesting(rmvSmartToken)

        anonymousHttpAdapter.createRmvSmartUser(
            RmvSmartUserCreationDetails.Draft(rmvSmartToken, language.languageTag),
            object : HttpCallback<RmvSmartUserCreationDetails>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleUserCreationFailure(errorResponse)
                }

                override fun onSuccess(response: RmvSmartUserCreationDetails) {
                    // Builds the external id from the token and pairs it with the userId the
                    // server returned. For example, a token value of abc gives EXT:rmvSmart-abc.
                    requestToken("EXT:rmvSmart-${rmvSmartToken.value()}", response.userId)
                }
            },
        )
    }

    private fun requestToken(
        userExtId: String,
        userId: String,
    ) {
        anonymousHttpAdapter.createUserWithCode(
            userExtId,
            userId,
            deviceId,
            object : HttpCallback<AuthResponse>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleTokenFailure(errorResponse)
                }

                override fun onSuccess(response: AuthResponse) {
                    logDebug(TAG) { "Retrieved rmv token" }
                    // The token is saved before the state changes and before onSuccess, so a
                    // listener that reads TokenStorage in onSuccess finds it.
                    tokenStorage.saveToken(response.token, response.expiresAt)
                    state = RmvSmartState.SUCCESS
                    listener.onSuccess()
                }
            },
        )
    }

    /**
     * Handles failures of the second step. Unlike user creation, this handler also maps AUTH_ERROR
     * and NOT_FOUND_ERROR to specific errors.
     */
    private fun handleTokenFailure(errorResponse: ErrorResponseInternal) {
        logDebug(TAG) {
            "Failed retrieving rmv token with error ${errorResponse.kind.name}"
        }
        state = RmvSmartState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }

            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }

            // The two listed workflow codes become InvalidCredentials. Any other workflow code
            // passes the server message through as ApiError.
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

            // One code becomes BlockedUser, and every other auth error is reported as
            // InvalidCredentials.
            ErrorResponseInternal.Kind.AUTH_ERROR -> {
                when (errorResponse.code) {
                    67207173 -> {
                        listener.onFailure(AuthenticationError.BlockedUser)
                    }

                    else -> {
                        listener.onFailure(AuthenticationError.InvalidCredentials)
                    }
                }
            }

            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                listener.onFailure(AuthenticationError.DoesNotExist)
            }

            else -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }
        }
    }

    /**
     * Handles failures of the first step. Here AUTH_ERROR and NOT_FOUND_ERROR fall to the final
     * branch and become ApiError.
     */
    private fun handleUserCreationFailure(errorResponse: ErrorResponseInternal) {
        logDebug(TAG) {
            "Failed creating rmv user with error ${errorResponse.kind.name}"
        }
        state = RmvSmartState.FAILURE

        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> {
                listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }

            ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                listener.onFailure(AuthenticationError.Connectivity)
            }

            // This code set differs from the one in handleTokenFailure: only the first listed code
            // is shared.
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> {
                when (errorResponse.code) {
                    17072129,
                    67240960,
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
     * There is no separate state for the token request, so REQUESTING covers both HTTP steps until
     * one of them finishes.
     */
    enum class RmvSmartState {
        REQUESTING,
        SUCCESS,
        FAILURE,
    }

    companion object {
        private val TAG = "c"
    }
}
