package com.cytadex.core.network.auth

/**
 * The token pair a secured backend request carries: the access token goes out as the bearer
 * payload, the refresh token is exchanged for a new pair once the access token is refused.
 */
data class AuthToken(
    val accessToken: String,
    val refreshToken: String
)
