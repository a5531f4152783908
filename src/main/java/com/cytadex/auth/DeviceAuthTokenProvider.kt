/*
 * Supplies the device's access token, preferring the stored one and fetching a new one when it
 * nears expiry. getAuthToken first makes sure the migration behind useCytadexTokenPref has run. It
 * then calls getNetworkAccessToken, which retries getDeviceAccessToken. That method checks
 * getCachedToken before and inside a lock and calls refreshNetworkToken only if both checks miss.
 * refreshNetworkToken stores its token with elapsed-realtime bounds in lastSavedToken, and
 * getCachedToken uses that record to keep a token the wall clock would reject.
 */
package com.cytadex.auth

import android.content.Context
import android.os.SystemClock
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.auth.model.AuthenticationInfo
import com.cytadex.auth.model.AuthenticationToken
import com.cytadex.commons.request.RequestUtils
import com.cytadex.commons.request.UnauthorizedException
import com.cytadex.domain.auth.AuthenticationInfoRefreshTokenSyncUseCase
import com.cytadex.domain.auth.GetAuthenticationInfoSyncUseCase
import com.cytadex.util.time.TimeUtils
import crash.CrashReporter
import crash.ViewInflater
import logging.Logger2
import app.auth.migration.DeviceAuthMigration
import network.NetworkTokenTimestamps
import app.auth.firebase.FirebaseTokenTask
import app.util.ExponentialBackOffTask
import app.util.NetworkUtils
import app.util.Preconditions2
import java.util.concurrent.atomic.AtomicReference

/**
 * A class that manages and retrieves authorization tokens for the current device.
 */
object DeviceAuthTokenProvider {
    /**
     * Serializes refreshes so that concurrent callers holding a stale cache start one network
     * refresh between them.
     */
    @JvmField
    val lock = Any()
    /**
     * In-memory record of the last network token with its lifetime on the elapsed-realtime clock;
     * null until refreshNetworkToken succeeds in this process.
     */
    @JvmField
    val lastSavedToken = AtomicReference<NetworkTokenTimestamps>(null)

    @Throws(Exception::class)
    fun getDeviceAccessToken(context: Context): AuthenticationToken {
        // First try with cached (fast)
        var cachedToken = getCachedToken(context)
        if (cachedToken != null) {
            Logger2.info("GetDeviceAuthToken", "cached token is valid")
            return cachedToken
        }

        // A thread that waited here while another refreshed finds the new token in the store and
        // does not refresh again.
        synchronized (lock) {
            // Try again with cache, maybe synchronized block access entered after previous
            // thread refreshed token.
            cachedToken = getCachedToken(context)
            if (cachedToken == null) {
                Logger2.info("GetDeviceAuthToken", "Trying to retrieve access token from network.")
                return refreshNetworkToken(context)
            }
            Logger2.info("GetDeviceAuthToken", "cached token is valid inside synchronized block")
            return cachedToken
        }
    }

    /**
     * numAttempts starts at 1 from getAuthToken. The call is retried after a back-off only while
     * numAttempts is below 4, the error is a connection error and the device reports a network. So
     * at most four attempts run and the last failure is rethrown. Every failed attempt, including
     * the last, is logged and recorded.
     */
    @Throws(Exception::class)
    fun getNetworkAccessToken(context: Context, numAttempts: Int): AuthenticationToken {
        try {
            return getDeviceAccessToken(context)
        } catch (e: Exception) {
            Logger2.warn(
                "GetDeviceAuthToken",
                e,
                "getNetworkAccessToken attempt #" + numAttempts + " failed!"
            )
            CrashReporter.getInstance().record(
                DeviceAuthManager.AuthException(
                    "getNetworkAccessToken attempt #" + numAttempts + " failed!",
                    e
                )
            )

            if (numAttempts < 4 && RequestUtils.isConnectionError(
                    3,
                    e
                ) && NetworkUtils.isNetworkConnected(context)
            ) {
                ExponentialBackOffTask.sleepWithBackOff(numAttempts)
                return getNetworkAccessToken(context, numAttempts + 1)
            } else {
                throw e
            }
        }
    }

    fun getCachedToken(context: Context): AuthenticationToken? {
        val authenticationInfo = run info@{
            Preconditions2.checkNotMainThread()
            var a: com.cytadex.data.auth.model.AuthenticationInfo?
            try {
                // A read failure is logged and handled like having no stored info, so the method
                // returns null and the caller refreshes.
                a = GetAuthenticationInfoSyncUseCase(context)
            } catch (e: java.lang.Exception) {
                Logger2.error("DeviceAuthManager", e, "Failed to read authentication information.")
                a = null
            }

            // Both tokens are copied into the model type, but only the access token is checked
            // below.
            if (a == null) return@info null
            return@info AuthenticationInfo(
                AuthenticationToken(
                    a.refreshToken.issueTime,
                    a.refreshToken.expirationTime,
                    a.refreshToken.token
                ),
                AuthenticationToken(
                    a.accessToken.issueTime,
                    a.accessToken.expirationTime,
                    a.accessToken.token
                )
            )
        }
        authenticationInfo?.let { info ->
            info.accessToken?.let { token ->
                val time = System.currentTimeMillis()
                val issuedAt = token.issueTime
                // The token counts as valid only until the last tenth of its lifetime.
                val validationExpiration = token.expirationTime -
                        (token.expirationTime - issuedAt) / 10

                // Example: issued at 0 and expiring at 3,600,000 ms gives a cutoff of 3,600,000 -
                // 360,000 = 3,240,000, so from 54 minutes on this check fails.
                val isValid = time < validationExpiration

                Logger2.info(
                    "GetDeviceAuthToken",
                    "isValid: time=%s, issued=%s, expiration=%s, isValid=%s",
                    TimeUtils.format(time),
                    TimeUtils.format(issuedAt),
                    TimeUtils.format(validationExpiration),
                    isValid
                )

                if (isValid) return token

                // A token the wall clock rejects can still be returned if it is the token this
                // process last fetched and its lifetime, measured on elapsed realtime, has not
                // reached its last tenth. A changed device clock alone then does not force a
                // refresh.
                val savedToken = lastSavedToken.get()
                var isLastSavedTokenValid2 = false
                if (savedToken != null && savedToken.authToken == token) {
                    val systemTime = System.currentTimeMillis()
                    val savedTokenIssuedAt = token.issueTime
                    val savedTokenValidationExpiration =
                        token.expirationTime - (token.expirationTime - savedTokenIssuedAt) /
                                10
                    // The wall-clock result is only logged; the decision below uses the
                    // elapsed-realtime result.
                    val isLastSavedTokenValid = systemTime < savedTokenValidationExpiration

                    val elapsedTime = SystemClock.elapsedRealtime()
                    val elapsedTimeSave = savedToken.issuedAtTimestamp
                    val elapsedTimeExp = savedToken.expirationTimestamp
                    val elapsedTimeValidationExpiration =
                        elapsedTimeExp - (elapsedTimeExp - elapsedTimeSave) / 10
                    // The current elapsed time must also not be before the saved start, since
                    // elapsed realtime restarts from zero on reboot.
                    isLastSavedTokenValid2 =
                        (elapsedTimeSave <= elapsedTime) && (elapsedTime < elapsedTimeValidationExpiration)
                    Logger2.info(
                        "GetDeviceAuthToken",
                        "isLastSavedTokenValid: time=%s, issued=%s, expiration=%s, isValid=%s, isNetworkValid=%s",
                        TimeUtils.format(systemTime),
                        TimeUtils.format(savedTokenIssuedAt),
                        TimeUtils.format(savedTokenValidationExpiration),
                        isLastSavedTokenValid,
                        isLastSavedTokenValid2
                    )
                }

                // Returning null here makes getDeviceAccessToken fetch a new token from the
                // network.
                if (!isLastSavedTokenValid2) {
                    return null
                }
                return token
            }
        }
        return null
    }

    /**
     * An UnauthorizedException becomes an AuthException; any other exception from the use case
     * passes through unchanged to the retry loop.
     */
    fun refreshNetworkToken(context: Context): AuthenticationToken {
        try {
            with(AuthenticationInfoRefreshTokenSyncUseCase(context)) {
                if (this == null) throw DeviceAuthManager.AuthException("Failed to refresh token")

                Logger2.info("GetDeviceAuthToken", "retrieved token from network")

                // Example: issue time 1,000,000 and expiry 4,600,000 give a lifetime of 3,600,000.
                // With elapsed realtime at 50,000, the record spans 50,000 to 3,650,000, and
                // getCachedToken accepts it on that clock until 3,290,000.
                val expiration = accessToken.expirationTime - accessToken.issueTime
                val elapsedTime = SystemClock.elapsedRealtime()
                val token = AuthenticationToken(
                    accessToken.issueTime,
                    accessToken.expirationTime,
                    accessToken.token
                )

                // Saved before returning so that a later getCachedToken call can match this exact
                // token.
                lastSavedToken.set(
                    NetworkTokenTimestamps(
                        authToken = token,
                        elapsedTime,
                        elapsedTime + expiration
                    )
                )

                return token
            }
        } catch (e: UnauthorizedException) {
            throw DeviceAuthManager.AuthException("Device refresh token failure!", e)
        }
    }

    /**
     * Only the migration step is inside runCatching. A failure there falls back to a Firebase
     * token, while exceptions thrown by getNetworkAccessToken inside onSuccess propagate to the
     * caller.
     */
    @Throws(Exception::class)
    fun getAuthToken(context: Context): String {
        var token: String = ""

        Result.runCatching {
            val useCytadexToken = DeviceAuthManager.useCytadexTokenPref.get(
                context.getSharedPreferences("device_auth_manager", Context.MODE_PRIVATE)
            )
            if (!useCytadexToken) {
                // The flag is checked again under the migration lock so that concurrent callers
                // run the migration once.
                synchronized(DeviceAuthMigration.lock) {
                    if (!DeviceAuthManager.useCytadexTokenPref.get(
                            context.getSharedPreferences("device_auth_manager", Context.MODE_PRIVATE)
                        )
                    ) {
                        DeviceAuthMigration.migrate(context)
                    }
                }
            }
        }.onSuccess {
            token = getNetworkAccessToken(context, 1).token
        }.onFailure { e ->
            Logger2.error(
                "GetDeviceAuthToken", e,
                "Failed to migrate device token, fallback to firebase token"
            )
            CrashReporter.getInstance().record(
                DeviceAuthManager.AuthException(
                    "Failed to migrate device token, fallback to firebase token",
                    e
                )
            )
            val executor = CytadexExecutors.COMPUTATION
            // Blocks this thread until the Firebase token task finishes; if the task fails, await
            // throws and the exception leaves getAuthToken.
            token = Tasks.await(
                Tasks.call(executor, FirebaseTokenTask(context))
                    .addOnFailureListener(executor, ViewInflater(27))
            )
        }
        return token
    }
}
