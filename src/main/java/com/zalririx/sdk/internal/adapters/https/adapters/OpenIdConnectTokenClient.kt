/*
 * Defines the contract for getting, refreshing and revoking OpenID Connect tokens, plus the
 * form-encoded Retrofit API and the sealed result types an implementation uses. Password login and
 * refresh both post to "token" and differ only by their grant_type field, while revoke posts to
 * "revoke". Outcomes come back as TokenResult or RevokeResult values, so callers branch on them
 * instead of catching exceptions.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessTokenRest
import com.zalririx.sdk.internal.oidc.Audience as OidcAudience
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Interface describing the capabilities of an OpenIdConnect token client.
 */
internal interface OpenIdConnectTokenClient {
    /**
     * Exchanges a subject token for tokens, sending the audience, identity provider hint, device
     * id and client id along with it.
     */
    suspend fun loginWithPassword(
        token: SubjectToken,
        audience: OidcAudience,
        hint: IdPHint,
        deviceId: String,
        clientId: ClientId
    ): TokenResult

    suspend fun refreshAccessToken(refreshToken: String, clientId: ClientId): TokenResult

    suspend fun revokeToken(refreshToken: String, clientId: ClientId): RevokeResult

    // Retrofit interface for the token and revoke endpoints
    interface OpenIdConnectTokenApi {

        /**
         * Each argument becomes a field of a URL-encoded body, and grant_type selects this flow at
         * the shared token endpoint.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun requestPasswordToken(
            @Field("grant_type") grandType: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("audience") audience: String,
            @Field("scope") scope: String,
            @Field("subject_token_type") subjectTokenType: String,
            @Field("h_idp_hint") iDPHint: String,
            @Field("device_id") deviceId: String,
            @Field("client_id") clientId: String
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * Posts to the same token endpoint as the password request, but sends only the grant type,
         * client id and refresh token.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun requestRefreshToken(
            @Field("grant_type") grandType: String,
            @Field("client_id") clientId: String,
            @Field("refresh_token") refreshToken: String
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * The response is typed as a raw ResponseBody, so no model conversion is applied to it.
         */
        @FormUrlEncoded
        @POST("revoke")
        suspend fun revoke(
            @Field("client_id") clientId: String,
            @Field("token") refreshToken: String
        ): Response<ResponseBody>
    }

    /**
     * Because the class is sealed, a when over a TokenResult must handle both success and failure.
     */
    sealed class TokenResult {
        class TokenSuccess(val response: OpenIdConnectAccessToken) : TokenResult()

        class TokenFailure(val error: OpenIdConnectAuthError) : TokenResult()
    }

    sealed class RevokeResult {
        class RevokeSuccess(val response: ResponseBody) : RevokeResult()

        class RevokeFailure(val error: OpenIdConnectAuthError) : RevokeResult()
    }
}
