/*
 * Maps both outcomes of a revoke call, an HTTP response or a transport failure, to a RevokeResult.
 * Only a successful response with a body becomes RevokeSuccess, and everything else becomes
 * RevokeFailure with an OpenIdConnectAuthError.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient.RevokeResult
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Turns the STS revoke endpoint's answer into a [RevokeResult].
 */
internal object Oauth2RevokeResultHandler {

    fun onApiResponse(response: Response<ResponseBody>): RevokeResult {
        val body = response.body()
        // A 2xx status with a null body still counts as a failure and goes to the error parser.
        return if (response.isSuccessful && body != null) {
            RevokeResult.RevokeSuccess(body)
        } else {
            RevokeResult.RevokeFailure(Oauth2ErrorParser.parse(response))
        }
    }

    fun onApiFailure(throwable: Throwable): RevokeResult =
        RevokeResult.RevokeFailure(OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(throwable)))
}
