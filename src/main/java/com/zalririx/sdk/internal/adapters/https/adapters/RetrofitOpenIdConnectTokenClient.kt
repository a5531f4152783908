package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2RevokeResultHandler
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler
import com.zalririx.sdk.internal.oidc.Audience as OidcAudience
import retrofit2.Retrofit

/**
 * OpenIdConnect token client implementation that uses Retrofit for http calls
 */
@Suppress("LongParameterList")
internal class RetrofitOpenIdConnectTokenClient(zalririxSts: Retrofit) : OpenIdConnectTokenClient {

    /**
     * Built once per client from the given Retrofit, so its base URL and interceptors apply to
     * every call.
     */
    private val api: OpenIdConnectTokenClient.OpenIdConnectTokenApi =
        zalririxSts.create(OpenIdConnectTokenClient.OpenIdConnectTokenApi::class.java)

    /**
     * Retrieves the token from the STS given the
     * available [SubjectToken], [OidcAudience] and [IdPHint].
     *
     * @param token the subject token, required for processing the request.
     * @param audience the audience sent as part of the request.
     * @param hint the identity provider hint sent as part of the request
     * @param deviceId the device Id sent as part of the request
     * @param clientId the client Id sent as part of the request
     *
     * @return the [OpenIdConnectTokenClient.TokenResult] of the request; any error thrown
     * while calling the endpoint or handling its response is handled as a failure.
     */
    override suspend fun loginWithPassword(
        token: SubjectToken,
        audience: OidcAudience,
        hint: IdPHint,
        deviceId: String,
        clientId: ClientId
    ): OpenIdConnectTokenClient.TokenResult {
        // runCatching catches everything thrown here, including errors thrown by the handler
        // itself, so the method returns a result rather than throwing.
        return runCatching {
            // The client string, scope and grant type are fixed; only the token, audience, hint,
            // device and client ids vary per call.
            Oauth2TokenResultHandler.onApiResponse(
                api.requestPasswordToken(
                    "password",
                    "openid-connect-user-android",
                    token.token,
                    audience.value,
                    "offline_access role:user",
                    token.tokenType.rawValue,
                    hint.value,
                    deviceId,
                    clientId.value
                )
            )
        }.fold(
            onSuccess = {
                it
            },
            onFailure = {
                Oauth2TokenResultHandler.onApiFailure(it)
            }
        )
    }

    /**
     * Retrieves a new access token from the STS using the
     * given refresh token.
     *
     * @param refreshToken the refresh Token, required for
     * processing the request.
     * @param clientId the client Id sent as part of the request
     *
     * @return the [OpenIdConnectTokenClient.TokenResult] of the request; any error thrown
     * while calling the endpoint or handling its response is handled as a failure.
     */
    override suspend fun refreshAccessToken(
        refreshToken: String,
        clientId: ClientId
    ): OpenIdConnectTokenClient.TokenResult {
        // As in login, a thrown error becomes a failure result from onApiFailure.
        return runCatching {
            // The argument order must match requestRefreshToken: grant type, then client id, then
            // refresh token.
            Oauth2TokenResultHandler.onApiResponse(
                api.requestRefreshToken(
                    "refresh_token",
                    clientId.value,
                    refreshToken
                )
            )
        }.fold(
            onSuccess = {
                it
            },
            onFailure = {
                Oauth2TokenResultHandler.onApiFailure(it)
            }
        )
    }

    /**
     * Calls the revoke endpoint to invalidate the provided token
     */
    override suspend fun revokeToken(
        refreshToken: String,
        clientId: ClientId
    ): OpenIdConnectTokenClient.RevokeResult {
        // A network or handler error is mapped to RevokeFailure instead of being thrown.
        return runCatching {
            // The client id comes first, matching the revoke signature, before the token.
            Oauth2RevokeResultHandler.onApiResponse(api.revoke(clientId.value, refreshToken))
        }.fold(
            onSuccess = {
                it
            },
            onFailure = {
                Oauth2RevokeResultHandler.onApiFailure(it)
            }
        )
    }
}
