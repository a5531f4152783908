package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.domains.Instant

/**
 * When the access token obtained by a validation expires.
 */
data class TokenExpiry(val expiresAt: Instant) {
    fun asDebugString() = "expires at ${java.time.Instant.ofEpochMilli(expiresAt.toEpochMilli())}"
}
