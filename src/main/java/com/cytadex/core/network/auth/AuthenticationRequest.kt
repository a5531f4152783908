package com.cytadex.core.network.auth

import io.ktor.client.HttpClient

/**
 * Authentication information required for accessing protected backends.
 * @property token The previous valid authentication token to replace or null if failed to obtain
 * the token.
 * @property client The HTTP client that made the request being re-authenticated.
 */
public class AuthenticationRequest internal constructor(
    public val client: HttpClient,
    public val token: AuthToken?
)
