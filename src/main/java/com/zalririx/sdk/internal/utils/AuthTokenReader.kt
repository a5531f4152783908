/*
 * Persists a user authorization token and its expiry time in shared preferences from the provider,
 * and reports changes to the listeners kept by TokenStorage. saveToken casts to
 * UserAuthorizationToken and hands off to storeToken, which writes both keys in one edit and then
 * notifies listeners of the new token. loadToken reads only the token string, not the expiry, and
 * returns null when it is absent or when anything throws. clearToken removes both keys and
 * notifies listeners only when asked, and does so even if the removal threw.
 */
package com.zalririx.sdk.internal.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider

/**
 * Stores, reads and clears the user authorization token in shared preferences
 */
internal class AuthTokenReader(
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : TokenStorage() {

    companion object {
        private const val TOKEN_KEY = "com.zalririx.sdk.auth-token-enc"
        private const val EXPIRATION_KEY = "zalririx-sdk-token_expire"
    }

    override fun saveToken(token: ZalririxAuthorizationToken, expiresAt: Instant) {
        // Any other ZalririxAuthorizationToken type makes this cast throw, before storeToken's try
        // can catch it.
        storeToken(token as UserAuthorizationToken, expiresAt)
    }

    override fun loadToken(): UserAuthorizationToken? = try {
        val pref = sharedPreferencesProvider.getPreferences()
        pref.getString(TOKEN_KEY, null)?.let { UserAuthorizationToken.create(it) }
    } catch (t: Throwable) {
        t.message
        null
    }

    override fun clearToken(notifyListeners: Boolean) {
        try {
            val pref = sharedPreferencesProvider.getPreferences()
            pref.edit {
                remove(TOKEN_KEY)
                remove(EXPIRATION_KEY)
            }
        } catch (e: java.lang.Exception) {
            e.message
        }
        if (notifyListeners) notifyCleared()
    }

    fun storeToken(token: UserAuthorizationToken, expiresAt: Instant) = try {
        val pref = sharedPreferencesProvider.getPreferences()
        pref.edit {
            putString(TOKEN_KEY, token.value())
            putLong(EXPIRATION_KEY, expiresAt.toEpochMilli())
        }
        // Runs only after the edit call returns; a failure in getPreferences or edit is swallowed
        // and listeners hear nothing.
        notifyTokenChanged(token)
    } catch (t: Throwable) {
        t.message
    }
}
