package com.zalririx.sdk.api.services.authentication

/**
 * Sign-in with an RMV smart token; results arrive through the [Listener].
 */
interface RmvSmartAuthenticator {
    interface Listener {
        fun onRequesting(rmvSmartToken: RmvSmartToken)

        fun onSuccess()

        fun onFailure(error: AuthenticationError)
    }
}
