/*
 * Keeps one OpenID Connect access token in memory and in SharedPreferences. saveToken caches the
 * token, then persists it and notifies. loadToken returns the cache, otherwise reads preferences
 * and caches the result. clearToken erases both and optionally notifies. Storage exceptions inside
 * these three overrides are caught and dropped, so callers get null or silence instead of an
 * error.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

internal class OpenIdTokenStorage(private val sharedPreferencesProvider: SharedPreferencesProvider) :
    TokenStorage() {

    /**
     * Once set, this value is returned by loadToken without rereading preferences. It is reset
     * only by clearToken or replaced by saveToken.
     */
    private var cachedToken: OpenIdConnectAccessToken? = null

    /**
     * The cast in the first line throws ClassCastException for any other token type, before the
     * cache is changed.
     */
    override fun saveToken(token: ZalririxAuthorizationToken, expiresAt: Instant) {
        (token as OpenIdConnectAccessToken).expiresAt.toEpochMilli()

        // Use in-memory cache
        cachedToken = token

        // The cache is already updated, so a failed write still lets loadToken return the new
        // token in this process. notifyTokenChanged runs only if writePreferences did not throw.
        runCatching {
            // Write to local storage
            writePreferences(token)

            notifyTokenChanged(token)
        }.onFailure { error ->
            error.message
        }
    }

    /**
     * Storage errors are swallowed, and the cache is cleared regardless. After this call loadToken
     * returns null until a new token is stored.
     */
    override fun clearToken(notifyOthers: Boolean) {
        runCatching {
            clearStoredToken()
        }.onFailure { error ->
            error.message
        }

        cachedToken = null

        // Notification happens after the cache is reset, so anything that reacts to it by calling
        // loadToken reads from storage.
        if (notifyOthers) {
            notifyCleared()
        }
    }

    /**
     * On a cache miss it reads storage and caches the result, even if that result is null. If the
     * stored token is incomplete, for example a missing scope, the resulting exception is
     * swallowed and null is returned. The cache stays empty, so the next call reads storage again.
     */
    override fun loadToken(): OpenIdConnectAccessToken? {
        // Return cache if existing
        cachedToken?.let { return it }

        // Return stored credential, if any
        runCatching {
            cachedToken = loadStoredToken()
            return cachedToken
        }.onFailure { error ->
            error.message
        }

        return null
    }

    /**
     * All five fields go into one editor transaction. apply updates the in-memory preferences at
     * once and writes to disk asynchronously, so a disk failure is not reported to this caller.
     */
    fun writePreferences(token: OpenIdConnectAccessToken) {
        val preferences = sharedPreferencesProvider.getPreferences()

        with(preferences.edit()) {
            putString(PREF_OPENIDCONNECT_ACCESS, token.accessToken)
            putString(PREF_OPENIDCONNECT_REFRESH, token.refreshToken)
            putString(PREF_OPENIDCONNECT_SCOPE, token.scope)
            putString(PREF_OPENIDCONNECT_TYPE, token.type)
            putLong(PREF_OPENIDCONNECT_EXPIRES_AT, token.expiresAt.toEpochMilli())
            apply()
        }
    }

    fun loadStoredToken(): OpenIdConnectAccessToken? {
        val preferences = sharedPreferencesProvider.getPreferences()
        // Only the presence of the access key decides whether a token exists. Once it is present,
        // refresh, scope and type must also be present.
        if (!preferences.contains(PREF_OPENIDCONNECT_ACCESS)) {
            return null
        }

        // getString with a null default returns null for a missing key. The !! here, and on scope
        // and type when the token is built, then throws NullPointerException, which loadToken
        // catches.
        val accessToken = preferences.getString(PREF_OPENIDCONNECT_ACCESS, null)!!
        val refreshToken = preferences.getString(PREF_OPENIDCONNECT_REFRESH, null)!!
        val scope = preferences.getString(PREF_OPENIDCONNECT_SCOPE, null)
        val type = preferences.getString(PREF_OPENIDCONNECT_TYPE, null)
        // A missing expiry key defaults to 0, so expiresAt becomes the epoch start.
        val expiresAt = Instant.ofEpochMilli(preferences.getLong(PREF_OPENIDCONNECT_EXPIRES_AT, 0))

        return OpenIdConnectAccessToken(accessToken, expiresAt, refreshToken, scope!!, type!!)
    }

    /**
     * Removes exactly the keys writePreferences sets, in one apply, so after this loadStoredToken
     * returns null.
     */
    fun clearStoredToken() =
        with(sharedPreferencesProvider.getPreferences().edit()) {
            remove(PREF_OPENIDCONNECT_ACCESS)
            remove(PREF_OPENIDCONNECT_REFRESH)
            remove(PREF_OPENIDCONNECT_SCOPE)
            remove(PREF_OPENIDCONNECT_TYPE)
            remove(PREF_OPENIDCONNECT_EXPIRES_AT)
            apply()
        }

    companion object {
        /**
         * Preference key names for the five stored fields. Renaming one leaves values saved under
         * the old name unreadable.
         */
        private const val PREF_OPENIDCONNECT_ACCESS = "com.zalririx.sdk.oidc.access"
        private const val PREF_OPENIDCONNECT_REFRESH = "com.zalririx.sdk.oidc.refresh"
        private const val PREF_OPENIDCONNECT_SCOPE = "com.zalririx.sdk.oidc.scope"
        private const val PREF_OPENIDCONNECT_TYPE = "com.zalririx.sdk.oidc.type"
        private const val PREF_OPENIDCONNECT_EXPIRES_AT = "com.zalririx.sdk.oidc.expiresAtEpochMilli"
    }
}
