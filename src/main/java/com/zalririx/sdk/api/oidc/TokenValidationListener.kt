package com.zalririx.sdk.api.oidc

/**
 * Hears the outcome of an OpenID Connect subject token validation.
 */
interface TokenValidationListener {
    fun onValidating(subjectToken: SubjectToken)

    fun onSuccess(tokenExpiry: TokenExpiry)

    fun onFailure(error: OpenIdConnectAuthError)
}
