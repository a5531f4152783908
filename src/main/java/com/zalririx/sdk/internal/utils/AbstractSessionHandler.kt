/*
 * Derives authorization state from whether a token is present and pushes it to two listener
 * queues. The two authorization callbacks both go through notifyAuthStateChanged, which notifies
 * state listeners first and then auth listeners. Each listener is called in a coroutine on the SDK
 * scope's default dispatcher, and only when the kind of state differs from the last one it was
 * sent. The last sent state is kept in lastStates unless delivery is forced. Registration, removal
 * and notification all run under one lock. Subclasses supply the token and the session.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.AuthState.Authorized
import com.zalririx.sdk.api.services.authentication.AuthState.Unauthorized
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal abstract class AbstractSessionHandler(
    private val unauthorizedContext: UnauthorizedContext,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: CoroutineDispatchers
) : AuthorizationListener {
    /**
     * Carried inside Authorized states. It can be null even while a token exists, because
     * getAuthState checks only the token.
     */
    abstract val session: Session?

    abstract fun getToken(): ZalririxAuthorizationToken?

    private val listeners: Queue<(AuthState) -> Unit?> =
        ConcurrentLinkedQueue<(AuthState) -> Unit?>()
    private val stateListeners: Queue<(AuthState) -> Unit?> =
        ConcurrentLinkedQueue<(AuthState) -> Unit?>()
    private val lock = Any()

    /**
     * A non-null token gives Authorized with the current session. No token gives Unauthorized with
     * the constructor's context.
     */
    fun getAuthState() =
        getToken()?.let {
            Authorized(session)
        } ?: Unauthorized(unauthorizedContext)

    /**
     * Removing the lastStates entry means that if the same lambda is added again, it counts as
     * never notified and gets the current state at once.
     */
    fun removeAuthListener(authListener: (AuthState) -> Unit?) {
        synchronized(lock) {
            listeners.remove(authListener)
            lastStates.remove(authListener)
        }
    }

    private fun notifyStateListeners() {
        synchronized(lock) {
            val authState = getAuthState()
            stateListeners.forEach { notifyListener(authState, it) }
        }
    }

    /**
     * Neither step is forced, so both queues skip listeners whose last delivered state is the same
     * kind.
     */
    fun notifyAuthStateChanged() {
        notifyStateListeners()
        notifyAuthStateExternal()
    }

    /**
     * Deduplication goes by state kind only. If lastStates holds Authorized for l and s is
     * Authorized again, nothing is sent, even when the session differs. force skips this check.
     * The listener runs later in its own coroutine, outside the lock, while lastStates is updated
     * synchronously before this returns.
     */
    private fun notifyListener(
        s: AuthState,
        l: ((AuthState) -> Unit?),
        force: Boolean = false
    ) {
        when (s) {
            is Authorized -> {
                if (force || lastStates[l] !is Authorized) {
                    sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
                        l(s)
                    }
                    lastStates[l] = s
                }
            }

            else -> {
                // Any state that is not Authorized is compared against Unauthorized.
                if (force || lastStates[l] !is Unauthorized) {
                    sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
                        l(s)
                    }
                    lastStates[l] = s
                }
            }
        }
    }

    /**
     * Adds the listener and delivers the current state at once. A lambda with no lastStates entry
     * is always notified here.
     */
    fun addStateListener(authListener: (AuthState) -> Unit?) =
        synchronized(lock) {
            stateListeners.add(authListener)
            val authState = getAuthState()
            notifyListener(authState, authListener)
        }

    /**
     * The token argument is ignored, because the state is read again from getToken.
     */
    override fun onAuthorizationReceived(token: ZalririxAuthorizationToken) = notifyAuthStateChanged()

    override fun onAuthorizationCleared() = notifyAuthStateChanged()

    fun addAuthListener(authListener: (AuthState) -> Unit?) =
        synchronized(lock) {
            listeners.add(authListener)
            val authState = getAuthState()
            notifyListener(authState, authListener)
        }

    /**
     * Holds the last state delivered to each listener. Both queues share this map. It is a plain
     * HashMap, so every read and write happens inside synchronized(lock).
     */
    private val lastStates = HashMap<(AuthState) -> Unit?, AuthState>()

    /**
     * With force set, the current state is sent again to every auth listener even if it matches
     * the last one sent. State listeners are not affected.
     */
    fun notifyAuthStateExternal(force: Boolean = false) {
        synchronized(lock) {
            val authState = getAuthState()
            listeners.forEach { notifyListener(authState, it, force) }
        }
    }
}
