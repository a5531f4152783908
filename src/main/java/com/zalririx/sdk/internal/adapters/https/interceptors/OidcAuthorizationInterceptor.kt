/*
 * Puts the current OpenID Connect access token into the `Authorization` header of each request.
 * After a 401 or 403 it clears the manager's token, and the response is still returned to the
 * caller.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.oidc.OidcTokenManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class OidcAuthorizationInterceptor(
    private val tokenLoader: OidcTokenManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        val issuedToken: OpenIdConnectAccessToken? = tokenLoader.accessToken
        // With no token issued, the request goes out without an `Authorization` header rather than
        // failing.
        val newRequest = builder
            .apply { issuedToken?.let { header("Authorization", it.value()) } }
            .build()

        val response = chain.proceed(newRequest)
        invalidateOnUnauthorized(response)
        return response
    }

    private fun invalidateOnUnauthorized(response: Response) {
        // Clearing happens after the response arrives, so the rejected response still reaches the
        // caller unchanged.
        if (response.isSuccessful.not() && response.code in listOf(403, 401)) {
            tokenLoader.clearToken()
        }
    }

    companion object
}
