package com.zalririx.sdk.internal.oidc

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.utils.AuthorizationListener
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.runBlocking

internal class OidcSession(
    override val user: User,
    private val zalririxStsHttpAdapter: OpenIdConnectTokenClient,
    private val controlledRunner: OidcClient,
    tokenStorage: TokenStorage,
    private val clientId: ClientId,
) :
    OpenIdConnectSession, AuthorizationListener {

    /**
     * Holds the stored token, then the latest from the storage listener. It is null when none was
     * stored or the token was cleared.
     */
    private var accessToken: OpenIdConnectAccessToken? = null

    init {
        // Registered at construction, so tokens stored afterwards reach this session through the
        // callbacks below.
        tokenStorage.addTokenListener(this)
        // Loaded after the listener is registered, so a token stored before this session, as after
        // a restart, is revoked at logout too.
        accessToken = tokenStorage.loadToken() as OpenIdConnectAccessToken?
    }

    override fun logout() {
        // Read before localLogout, so the revocation uses the token held when logout was
        // requested.
        revokeInBackground(refreshToken = accessToken?.refreshToken)
        // As this is an OIDC session here we only perform the local logout
        user.localLogout()
    }

    private fun revokeInBackground(refreshToken: String?) {
        // A separate thread because revokeBlocking waits for any running login and the revocation,
        // while logout returns at once.
        Thread {
            revokeBlocking(refreshToken)
        }.start()
    }

    private fun revokeBlocking(refreshToken: String?) {
        runBlocking<Unit> {
            // Ensure any in-flight login is finished before revoking
            controlledRunner.awaitCurrent()
            // Use the latest refresh token captured before local state clearance
            val tokenToUse = refreshToken ?: return@runBlocking
            // A failed revocation is not reported; the local logout has already taken place
            zalririxStsHttpAdapter.revokeToken(refreshToken = tokenToUse, clientId = clientId)
        }
    }

    override fun onAuthorizationReceived(token: ZalririxAuthorizationToken) {
        // as credentials are always of type OpenIdConnectAccessToken in this implementation we can do this mapping
        accessToken = token as OpenIdConnectAccessToken?
    }

    override fun onAuthorizationCleared() {
        accessToken = null
    }
}
