/*
 * Serializable pair of a user token and the instant it expires. Each field is converted by its own
 * custom serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import com.zalririx.sdk.internal.utils.UserAuthorizationTokenSerializer
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a payload missing either one fails to decode.
 */
@Serializable
internal data class AuthResponse(
    @Serializable(UserAuthorizationTokenSerializer::class)
    val token: UserAuthorizationToken,
    @Serializable(InstantEpochMillisSerializer::class)
    val expiresAt: Instant
)
