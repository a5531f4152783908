package com.cytadex.core.network.auth

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred

/**
 * Shares one token load and one refresh among concurrent callers. The caller that installs a
 * deferred does the work, and the others await it.
 */
internal class AuthTokenHolder(private val authProvider: AuthTokenProvider) {

    /**
     * Once completed, the result stays cached, null included, so loadTokens calls loadToken again
     * only after a failure.
     */
    private val tokenDeferred: AtomicReference<CompletableDeferred<AuthToken?>?> = AtomicReference(null)
    /**
     * Non-null only while a refresh is in flight.
     */
    private val refreshDeferred: AtomicReference<CompletableDeferred<AuthToken?>?> = AtomicReference(null)

    /**
     * @return Authentication token or null if token is invalid.
     */
    internal suspend fun loadTokens(): AuthToken? {
        var current: CompletableDeferred<AuthToken?>? = null
        lateinit var newDeferred: CompletableDeferred<AuthToken?>

        // Reuse the pending deferred or install a new one if none is set.
        while (true) {
            current = tokenDeferred.get()
            newDeferred = current ?: CompletableDeferred()
            // Retried if another caller swapped the reference between get and compareAndSet. An
            // existing deferred is swapped with itself.
            if (tokenDeferred.compareAndSet(current, newDeferred)) break
        }

        // If previous deferred is not null -> wait for token to be loaded.
        current?.let { return it.await() }

        // Otherwise load the token and complete the new deferred.
        try {
            return authProvider.loadToken().also(newDeferred::complete)
        } catch (cause: Throwable) {
            newDeferred.completeExceptionally(cause)
            // Clear the failed deferred so the next call loads the token again.
            tokenDeferred.compareAndSet(newDeferred, null)
            throw cause
        }
    }

    /**
     * Set a new token or invalidate.
     * @param block suspend function returning a new fetched authentication token or null if it
     * cannot be fetched.
     * @return authentication token or null, the same object returned by [block] or by the refresh
     * already in progress.
     */
    internal suspend fun setToken(block: suspend () -> AuthToken?): AuthToken? {
        var current: CompletableDeferred<AuthToken?>? = null
        lateinit var newDeferred: CompletableDeferred<AuthToken?>

        // Reuse the pending refresh deferred or install a new one if none is set.
        while (true) {
            current = refreshDeferred.get()
            newDeferred = current ?: CompletableDeferred()
            if (refreshDeferred.compareAndSet(current, newDeferred)) break
        }

        try {
            // A refresh result is cleared once delivered, so the next setToken call starts a new
            // refresh instead of reusing it.
            val auth = when (current) {
                // If previous deferred was null -> refresh the token and complete the new deferred.
                null -> block().also(newDeferred::complete).also { refreshDeferred.set(null) }
                // If previous deferred is not null -> wait for token to be refreshed.
                else -> current.await()
            }
            // Make the new token the one returned by loadTokens().
            tokenDeferred.set(CompletableDeferred(auth))
            return auth
        } catch (cause: Throwable) {
            newDeferred.completeExceptionally(cause)
            // Clear the failed deferred so the next call refreshes the token again.
            refreshDeferred.compareAndSet(newDeferred, null)
            throw cause
        }
    }
}
