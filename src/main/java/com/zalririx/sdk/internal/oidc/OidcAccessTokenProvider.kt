/*
 * Supplies an OpenID Connect access token held in memory and refreshes it through the token client
 * when it is near or past expiry. The in-memory token mirrors token storage: it is loaded at
 * construction and then kept current by a storage listener, so saving to or clearing storage is
 * what changes it. Successful refreshes are written back to storage. Failed refreshes clear
 * storage only when the error reports that it causes logout.
 */
package com.zalririx.sdk.internal.oidc

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient.TokenResult
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.utils.AuthorizationListener
import com.zalririx.sdk.internal.utils.TokenStorage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class OidcAccessTokenProvider(
    private val tokenStorage: TokenStorage,
    private val stsHttpAdapter: OpenIdConnectTokenClient,
    private val sdkParameters: ZalririxSdkParameters,
    private val controlledRunner: OidcClient,
    private val coroutineScope: CoroutineScope,
) : OidcTokenManager {
    
    /**
     * Written only by init and the listener callbacks; fetchAccessToken copies it into a local
     * once, so a single call works with one token throughout.
     */
    private var accessToken: OpenIdConnectAccessToken? = null
    
    init {
        tokenStorage.addTokenListener(object : AuthorizationListener {
            override fun onAuthorizationReceived(token: ZalririxAuthorizationToken) {
                accessToken = token as OpenIdConnectAccessToken
            }
            
            override fun onAuthorizationCleared() {
                accessToken = null
            }
        })
        
        // A null load means no token; a stored token of any other type makes this cast throw.
        accessToken = tokenStorage.loadToken() as OpenIdConnectAccessToken?
    }
    
    private fun resolveClientId(): ClientId {
        // Throws ClassCastException when the configured authorization style is not the OpenID
        // Connect one.
        return (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId
    }
    
    override fun getAccessToken(): OpenIdConnectAccessToken? {
        // Blocks the calling thread only while an expired token is refreshed; a still-valid token
        // comes back at once.
        return runBlocking { refreshToken() }
    }
    
    override suspend fun refreshToken(): OpenIdConnectAccessToken? {
        return fetchAccessToken()
    }
    
    override fun clearToken() {
        val current = accessToken ?: return
        coroutineScope.launch {
            handleResult(requestRefresh(current.refreshToken))
        }
    }
    
    private suspend fun fetchAccessToken(): OpenIdConnectAccessToken? {
        val current = accessToken ?: return null
        
        // Not expired and no refresh due returns current alone; not expired but shouldRefresh also
        // starts a background refresh; expired waits for the refresh below.
        if (!current.hasExpired()) {
            if (current.shouldRefresh()) {
                // Still usable: refresh in the background and hand out the current token
                coroutineScope.launch {
                    handleResult(requestRefresh(current.refreshToken))
                }
            }
            return current
        }
        
        // Expired: refresh synchronously, falling back to the old token on failure
        val result = requestRefresh(current.refreshToken)
        handleResult(result)
        // On failure the expired token is still returned, even if handleResult has just cleared
        // storage for a logout error, because current is a local copy.
        return result.tokenOrNull() ?: current
    }
    
    private suspend fun requestRefresh(refreshToken: String): TokenResult {
        return controlledRunner.runExclusive {
            stsHttpAdapter.refreshAccessToken(refreshToken, resolveClientId())
        }
    }
    
    private fun handleResult(result: TokenResult) {
        when (result) {
            is TokenResult.TokenSuccess -> {
                // The new token's own expiresAt is passed to storage as its expiry.
                tokenStorage.saveToken(result.response, result.response.expiresAt)
            }
            is TokenResult.TokenFailure -> {
                handleAuthError(result.error)
            }
        }
    }
    
    fun TokenResult.tokenOrNull(): OpenIdConnectAccessToken? {
        return (this as? TokenResult.TokenSuccess)?.response
    }
    
    private fun handleAuthError(error: OpenIdConnectAuthError) {
        // Any other error leaves the stored token in place, so the next call tries its refresh
        // token again.
        if (error.isCausingLogout()) {
            tokenStorage.clearToken(notifyListeners = true)
        }
    }
    
    companion object
    
}
