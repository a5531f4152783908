package com.zalririx.sdk.internal.adapters.https.model.sts

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The STS token endpoint's response (OAuth 2 token response).
 */
@Keep
@Serializable
internal data class OpenIdConnectAccessTokenRest(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("expires_in")
    val expiresIn: Long,
    @SerialName("refresh_token")
    val refreshToken: String,
    val scope: String,
    @SerialName("token_type")
    val tokenType: String,
) {
    /**
     * The token, its lifetime counted from `now`.
     */
    fun toDomain(now: Instant): OpenIdConnectAccessToken =
        OpenIdConnectAccessToken(
            accessToken,
            Instant.ofEpochMilli(now.toEpochMilli() + expiresIn * 1000),
            refreshToken,
            scope,
            tokenType
        )
}
