/*
 * Base class for token stores: subclasses implement save, load and clear, while this class holds
 * the listeners and fans events out to them. Subclasses call notifyTokenChanged and notifyCleared
 * after they change storage. Notification iterates a copy taken under the list lock, so callbacks
 * run outside the lock and a listener added mid-notification misses that event.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import java.util.ArrayList
import java.util.Collections

abstract class TokenStorage {

    private val tokenListeners: MutableList<AuthorizationListener> =
        Collections.synchronizedList(mutableListOf<AuthorizationListener>())

    abstract fun saveToken(token: ZalririxAuthorizationToken, expiresAt: Instant)

    abstract fun loadToken(): ZalririxAuthorizationToken?

    abstract fun clearToken(notifyListeners: Boolean)

    /**
     * Stores a token that came without a lifetime (a rotated token from a response header): it
     * holds until it is replaced or cleared.
     */
    fun setToken(token: ZalririxAuthorizationToken) = saveToken(token, Instant.ofEpochMilli(Long.MAX_VALUE))

    fun addTokenListener(tokenListener: AuthorizationListener) {
        synchronized(tokenListeners) {
            this.tokenListeners.add(tokenListener)
        }
    }

    fun notifyCleared() {
        listenersSnapshot().forEach { it.onAuthorizationCleared() }
    }

    fun notifyTokenChanged(token: ZalririxAuthorizationToken) {
        listenersSnapshot().forEach { it.onAuthorizationReceived(token) }
    }

    private fun listenersSnapshot(): List<AuthorizationListener> {
        synchronized(tokenListeners) {
            // The copy is made while the list's own lock is held, so it never catches a concurrent
            // add halfway through.
            return Collections.synchronizedList(ArrayList(tokenListeners))
        }
    }
}
