package com.cytadex.zalririx

import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.cytadex.core.common.util.ApplicationBugException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import logging.Logger2

@Suppress("TooGenericExceptionCaught")
class ZalririxManager {
    /**
     * Combines the authenticator, its token availability, the auth state, the tracking state and the
     * pending be-out state into a single [ZalririxConnectionState] (see [mapState]).
     */
    fun connectionState(): Flow<ZalririxConnectionState> = combineTransform(
        tokenAuthenticator,
        tokenAuthenticatorState,
        userDetailsState.stateOrNull(),
        trackingStateFlow,
        nextBeOutState,
        transform = { args: Array<Any?> ->
            mapState(
                authenticator = args[0] as TokenAuthenticator?,
                isTokenAvailable = args[1] as Boolean,
                authState = args[2] as AuthState2,
                trackingState = args[3] as ZalririxConnectionState,
                beOutState = args[4] as BeOutState2
            )
        }
    )

    private fun authenticatorTokenAvailabilityFlow(authenticator: TokenAuthenticator?): Flow<Boolean> {
        // With no authenticator, the token is reported unavailable through a single false value.
        return authenticator?.tokenAvailability() ?: flowOf(false)
    }

    /**
     * Logs uncaught coroutine exceptions under the ZalririxManager tag.
     */
    class CoroutineExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.error("ZalririxManager", exception, null)
        }
    }

    private suspend fun mapState(
        authenticator: TokenAuthenticator?,
        isTokenAvailable: Boolean,
        authState: AuthState2,
        trackingState: ZalririxConnectionState,
        beOutState: BeOutState2?
    ): ZalririxConnectionState {
        ensureInitialization(context)
        return when {
            // The authenticator and its token are checked before authState, so a missing one
            // reports Sync whatever the auth or tracking state is.
            authenticator == null -> {
                Logger2.debug("ZalririxManager", "mapState: missing authenticator")
                ZalririxConnectionState.Sync
            }
            !isTokenAvailable -> {
                Logger2.debug("ZalririxManager", "mapState: missing authenticator token")
                ZalririxConnectionState.Sync
            }
            else -> {
                Logger2.debug("ZalririxManager", "mapState: authState=$authState, trackingState=$trackingState")
                when (authState) {
                    is AuthState2.PendingState -> {
                        ZalririxConnectionState.Sync
                    }
                    is AuthState2.FailedState -> {
                        ZalririxConnectionState.Failed(authState.exception)
                    }
                    is AuthState2.UnauthorizedState -> {
                        val unauthorizedContext = authState.unauthorizedContext
                        Logger2.debug("ZalririxManager", "authenticate: unauthorizedContext=$unauthorizedContext")
                        // Asynchronously start the authentication process
                        scope.launch {
                            authenticate(authenticator, unauthorizedContext)
                        }
                        ZalririxConnectionState.Sync
                    }
                    AuthState2.AuthorizedState -> {
                        // A ready be-out takes priority over the tracking state, but only once
                        // authorized.
                        when (beOutState) {
                            is BeOutState2.BeOutReady -> {
                                ZalririxConnectionState.BeOutPending(beOutState.atMillis, beOutState.onAbort)
                            }
                            else -> {
                                trackingState
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun authenticate(authenticator: TokenAuthenticator, unauthorizedContext: UnauthorizedContext) {
        var result: Throwable? = ApplicationBugException("backoff failure - this shouldn't happen")
        @Suppress("MagicNumber")
        for (attempt in 0 until 4) {
            // Stops the retry loop between attempts once the scope is cancelled, rather than
            // continuing to fetch tokens.
            coroutineContext.ensureActive()
            val error = try {
                val authToken = authenticator.fetchToken()
                // Initialization is awaited on every attempt, so an initialization failure is
                // thrown here and handled like a token failure, counting as one try.
                val config = ensureInitialization(context).getOrThrow()
                authenticateWithToken(unauthorizedContext, authToken, config.idpHint)
                null
            } catch (t: Throwable) {
                t
            }
            @Suppress("MagicNumber")
            // Stop on success or after the last retry, otherwise back off before trying again
            if (error == null || attempt == 2) {
                result = error
                break
            }
            // The backoff doubles per attempt, giving 1000 ms after attempt 0 and 2000 ms after
            // attempt 1.
            val backoffMillis = 2.0.pow(attempt).roundToLong().seconds.inWholeMilliseconds
            val jitterMillis = Random.nextLong()
            delay(backoffMillis + jitterMillis)
        }
        // Only a final error is recorded. compareAndSet with expect = null writes it only while
        // the state still equals null.
        result?.let { t ->
            userDetailsState.compareAndSet(expect = null, update = AuthState2.FailedState(t))
        }
    }
}
