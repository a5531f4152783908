package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken

/**
 * An access token issued by the STS, with the refresh token that renews it.
 */
internal data class OpenIdConnectAccessToken(
    val accessToken: String,
    val expiresAt: Instant,
    val refreshToken: String,
    val scope: String,
    val type: String,
) : ZalririxAuthorizationToken {

    /**
     * The Authorization header value: the token type followed by the access token.
     */
    override fun value(): String = "$type $accessToken"

    fun hasExpired(): Boolean = !Instant.now().isBefore(expiresAt)

    /**
     * True within the last [REFRESH_MARGIN_MILLIS] before expiry.
     */
    fun shouldRefresh(): Boolean =
        !Instant.now().isBefore(Instant.ofEpochMilli(expiresAt.toEpochMilli() - REFRESH_MARGIN_MILLIS))

    companion object {
        private const val REFRESH_MARGIN_MILLIS = 60_000L
    }
}
