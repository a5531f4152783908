package com.zalririx.sdk.api.services.authentication

/**
 * Sign-in with a SwissPass token; results arrive through the [Listener].
 */
interface SwissPassAuthenticator {
    interface Listener {
        fun onRequesting(swissPassToken: SwissPassToken)

        fun onSuccess()

        fun onFailure(error: AuthenticationError)
    }
}
