/*
 * Builds request templates for the API from two parts: a URL made of the configured server URL,
 * resource path and optional query string, and a header map. Both entry points use one shared
 * header routine. It loads a stored token chosen by authorization style, adds the user agent and
 * app domain, then merges the caller's headers. The suspending path then swaps in an access token
 * fetched from the OIDC token manager when the style is OpenID Connect. The parameters sit in a
 * mutable field, so calls made after setSdkParameters use the new server URL, style and domain.
 */
package com.zalririx.sdk.internal.services.http

import android.content.Context
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory
import com.zalririx.sdk.internal.oidc.OidcTokenManager
import com.zalririx.sdk.internal.utils.TokenStorage

internal class AuthorizedApiRequestBuilder(
    private val context: Context,
    private var sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: TokenStorage,
    private val oidcTokenStorage: TokenStorage,
    private val tokenLoader: OidcTokenManager
) : ZalririxApiRequestBuilder {

    // Synchronous request builder
    override fun build(
        path: ResourcePath,
        params: UrlQueryParams?,
        additionalHttpHeaders: Map<String, String>?
    ): ZalririxApiRequestTemplate {
        val headers = buildHeaders(additionalHttpHeaders)
        val urlWithParams = buildUrl(path, params)
        return ZalririxApiRequestTemplate(urlWithParams, headers)
    }

    // Authorized (token) request builder, suspendable
    override suspend fun buildWithValidCredentials(
        resourcePath: ResourcePath,
        urlQueryParams: UrlQueryParams?,
        additionalHttpHeaders: Map<String, String>?
    ): ZalririxApiRequestTemplate {
        val headers = buildAuthorizedHeaders(additionalHttpHeaders)
        val urlWithParams = buildUrl(resourcePath, urlQueryParams)
        return ZalririxApiRequestTemplate(urlWithParams, headers)
    }

    fun setSdkParameters(zalririxConfig: ZalririxSdkParameters) {
        sdkParameters = zalririxConfig
    }

    private fun buildHeaders(additionalHttpHeaders: Map<String, String>?): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        // Which token storage is read depends on the current style; if it holds no token, no
        // Authorization header is set.
        val authorizationToken: ZalririxAuthorizationToken? = when (sdkParameters.authorizationStyle) {
            is OpenIdConnectAuthorizationStyle -> oidcTokenStorage.loadToken()
            else -> tokenStorage.loadToken()
        }
        if (authorizationToken != null) {
            headers["Authorization"] = authorizationToken.value()
        }
        headers["User-Agent"] = UserAgentFactory.userAgent(context, sdkParameters).value
        headers["X-App-Domain"] = sdkParameters.appDomain.value

        // Caller headers are merged last, so any with the same name replace the ones set above,
        // including Authorization and User-Agent.
        if (additionalHttpHeaders != null) {
            headers.putAll(additionalHttpHeaders)
        }
        return headers
    }

    private fun buildUrl(
        resourcePath: ResourcePath,
        urlQueryParams: UrlQueryParams?
    ): String {
        // Parts are joined by plain concatenation, so any slash between server URL and path must
        // already be in one of them; null params add an empty string.
        return sdkParameters.zalririxServerUrl + resourcePath.value + (urlQueryParams?.toQueryString() ?: "")
    }

    private suspend fun buildAuthorizedHeaders(additionalHttpHeaders: Map<String, String>?): MutableMap<String, String> {
        val headers = buildHeaders(additionalHttpHeaders)
        // This runs after the caller headers are merged, so a fetched OpenID Connect token
        // replaces even a caller-supplied Authorization. A null fetch leaves the earlier value in
        // place.
        if (sdkParameters.authorizationStyle is OpenIdConnectAuthorizationStyle) {
            val authorizationToken: OpenIdConnectAccessToken? = tokenLoader.getAccessToken()
            if (authorizationToken != null) {
                headers["Authorization"] = authorizationToken.value()
            }
        }
        return headers
    }

}
