/*
 * Runs the SwissPass sign-in as two chained HTTP calls, started as soon as the object is built. It
 * first creates a user from the SwissPass token and language tag. The user id returned by that
 * call then becomes the password for a second call that obtains an auth token. The listener gets
 * onRequesting before the first call, and each callback path ends with exactly one onSuccess or
 * onFailure. The state field tracks progress, and each step has its own mapper that turns error
 * responses into AuthenticationError values using different code tables.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SwissPassAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassToken
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter
import com.zalririx.sdk.internal.adapters.https.model.AuthResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.domains.user.SwissPassUserCreationDetails
import com.zalririx.sdk.internal.utils.TokenStorage

internal class SwissPassAuthenticatorImpl(
    swissPassToken: SwissPassToken,
    language: Language,
    private val listener: SwissPassAuthenticator.Listener,
    private val anonymousHttpAdapter: UserCreationAdapter,
    private val deviceId: String,
    private val tokenStorage: TokenStorage
) : SwissPassAuthenticator {

    /**
     * Moves from REQUESTING to SUCCESS only after the token is stored, or to FAILURE when either
     * HTTP step fails; nothing here resets it after a terminal value.
     */
    internal var state: State2 = State2.REQUESTING

    internal enum class State2 {
        REQUESTING, SUCCESS, FAILURE
    }

    /**
     * Constructing the object starts the whole flow, so callers never invoke a start method and
     * can drop the reference; results reach them only through the listener.
     */
    init {
        requestUserCreation(swissPassToken, language)
    }

    private fun requestUserCreation(
        swissPassToken: SwissPassToken,
        language: Language,
    ) {
        // Set before the listener and adapter calls, so the state already reads REQUESTING while
        // the creation request is in flight.
        state = State2.REQUESTING
        listener.onRequesting(swissPassToken)
        anonymousHttpAdapter.createSwissPassUser(
            SwissPassUserCreationDetails.Draft(
                swissPassToken,
                language.languageTag
            ),
            object : HttpCallback<SwissPassUserCreationDetails>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleUserCreationError(errorResponse)
                }

                override fun onSuccess(response: SwissPassUserCreationDetails) {
                    // The second step needs both values: a username such as "EXT:swissPass-abc"
                    // for a token whose value is "abc", and the freshly created user id as the
                    // password.
                    requestToken("EXT:swissPass-${swissPassToken.value()}", response.userId)
                }
            }
        )
    }

    /**
     * Maps failures of the user-creation step only, so authentication and not-found kinds fall to
     * the generic API error branch here.
     */
    private fun handleUserCreationError(errorResponse: ErrorResponseInternal) {
        state = State2.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))

            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)

            // only these workflow error codes are reported as rejected credentials
            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> when (errorResponse.code) {
                // Any other workflow code reaches the listener as an API error.
                17072129,
                67240960 -> listener.onFailure(
                    AuthenticationError.InvalidCredentials
                )
                else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }

            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }

    /**
     * Sends the device id along with the credentials, so the token issued is tied to this
     * installation.
     */
    private fun requestToken(username: String, password: String) {
        anonymousHttpAdapter.createUserWithCode(
            username,
            password,
            deviceId,
            object : HttpCallback<AuthResponse>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    handleErrorResponse(errorResponse)
                }

                override fun onSuccess(response: AuthResponse) {
                    // The token is persisted before state becomes SUCCESS and before the listener
                    // is told, so a listener that reads storage in onSuccess finds the token.
                    tokenStorage.saveToken(response.token, response.expiresAt)
                    state = State2.SUCCESS
                    listener.onSuccess()
                }
            }
        )
    }

    /**
     * Maps failures of the token step, where more error kinds carry distinct meanings than in the
     * creation step.
     */
    private fun handleErrorResponse(errorResponse: ErrorResponseInternal) {
        state = State2.FAILURE
        when (errorResponse.kind) {
            ErrorResponseInternal.Kind.SERVER_ERROR -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))

            ErrorResponseInternal.Kind.NETWORK_ERROR -> listener.onFailure(AuthenticationError.Connectivity)

            ErrorResponseInternal.Kind.WORKFLOW_ERROR -> when (errorResponse.code) {
                // As in the creation step, unknown workflow codes here reach the listener
                // as an API error.
                17072129,
                17072130 -> listener.onFailure(AuthenticationError.InvalidCredentials)
                else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
            }

            // Only code 67207173 becomes BlockedUser; every other authentication error code is
            // reported as InvalidCredentials rather than as an API error.
            ErrorResponseInternal.Kind.AUTH_ERROR -> when (errorResponse.code) {
                67207173 -> listener.onFailure(AuthenticationError.BlockedUser)
                else -> listener.onFailure(AuthenticationError.InvalidCredentials)
            }

            // Reported as DoesNotExist, which the creation step never produces.
            ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> listener.onFailure(AuthenticationError.DoesNotExist)

            else -> listener.onFailure(AuthenticationError.ApiError(errorResponse.message))
        }
    }

    companion object {
        private const val TAG = "f"
    }
}
