/*
 * Converts STS token responses and call failures into TokenResult values. Oauth2ErrorParser, which
 * revoke handling also uses, reads OAuth 2 error bodies. A token's expiry is fixed against the
 * clock at the moment the response is handled.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient.TokenResult
import kotlinx.serialization.json.Json
import retrofit2.Response

/**
 * Turns the STS token endpoint's answer into a [TokenResult].
 */
internal object Oauth2TokenResultHandler {

    fun onApiResponse(response: Response<OpenIdConnectAccessTokenRest>): TokenResult {
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            TokenResult.TokenSuccess(body.toDomain(Instant.now()))
        } else {
            TokenResult.TokenFailure(Oauth2ErrorParser.parse(response))
        }
    }

    fun onApiFailure(throwable: Throwable): TokenResult =
        TokenResult.TokenFailure(OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(throwable)))
}

/**
 * Reads the OAuth 2 error body of a failed STS call.
 */
internal object Oauth2ErrorParser {
    private val json = Json { ignoreUnknownKeys = true }

    fun parse(response: Response<*>): OpenIdConnectAuthError {
        // If reading the error body fails, the error is built from the thrown exception. That
        // covers a missing body hitting the !! and JSON that does not match the serializer.
        val rest = runCatching {
            json.decodeFromString(
                OpenIdConnectAuthErrorRest.serializer(),
                response.errorBody()!!.string()
            )
        }.getOrElse { OpenIdConnectAuthErrorRest.of(it) }
        // fromRest is guarded too, and its exception is wrapped the same way, so parse returns an
        // error instead of throwing.
        return runCatching { OpenIdConnectAuthError.fromRest(rest) }
            .getOrElse { OpenIdConnectAuthError.fromRest(OpenIdConnectAuthErrorRest.of(it)) }
    }
}
