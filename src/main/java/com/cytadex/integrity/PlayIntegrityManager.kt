/*
 * Fetches Play Integrity standard tokens for this app and caches one prepared token provider for
 * up to an hour. Failed requests are retried with a growing delay. getToken runs
 * requestTokenWithRetries inside one performance trace, and each attempt awaits the shared
 * provider Deferred from getStandardIntegrityTokenProviderTask. That call starts
 * prepareStandardIntegrityTokenProvider on the class scope when the cached task is missing, stale,
 * cancelled or failed. The cachedProviderTask reference is the shared state and is guarded by
 * locking on itself, while onStart requests a token in the background each time the process comes
 * to the foreground.
 */
package com.cytadex.integrity

import android.annotation.SuppressLint
import android.os.SystemClock
import androidx.annotation.WorkerThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.ExponentialBackOffTask
import app.util.InitOnceHolder
import app.util.NetworkUtils
import app.util.getStringSafe
import com.google.android.gms.common.api.ApiException
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.StandardIntegrityException
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.google.android.play.core.integrity.StandardIntegrityManager.PrepareIntegrityTokenRequest
import com.google.android.play.core.integrity.StandardIntegrityManager.StandardIntegrityTokenRequest
import com.google.android.play.core.integrity.model.StandardIntegrityErrorCode
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.cytadex.CytadexApplication
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter2
import logging.Logger2

@SuppressLint("CheckResult")
class PlayIntegrityManager(private val application: CytadexApplication<*, *, *>) :
    DefaultLifecycleObserver {

    // Only the builds whose application id starts with "com.telmezo" ask for integrity tokens.
    private val enabled = lazy { application.appConfig.packageName.startsWith("com.telmezo") }

    /**
     * The SupervisorJob stops one failed child from cancelling the scope or its siblings.
     * Exceptions that escape a launched coroutine go to LoggingExceptionHandler, while failures
     * inside async stay in the returned Deferred.
     */
    private val scope =
        CoroutineScope(Dispatchers.Default + SupervisorJob() + LoggingExceptionHandler(CoroutineExceptionHandler.Key))

    /**
     * Age limit for a cached provider task, measured with elapsedRealtime so wall-clock changes do
     * not shorten or extend it.
     */
    private val cacheTimeoutMillis = TimeUnit.HOURS.toMillis(1)

    /**
     * Checked as `retries > maxRetries`, so attempts 0 to 3 may each be retried and attempt 4
     * throws, for at most five attempts in total.
     */
    private val maxRetries = 3

    /**
     * Codes treated as transient by requestTokenWithRetries, matched against the codes of both
     * StandardIntegrityException and IntegrityServiceException.
     */
    private val retryableErrorCodes = setOf(
        StandardIntegrityErrorCode.NETWORK_ERROR,
        StandardIntegrityErrorCode.TOO_MANY_REQUESTS,
        StandardIntegrityErrorCode.GOOGLE_SERVER_UNAVAILABLE,
        StandardIntegrityErrorCode.CLIENT_TRANSIENT_ERROR,
        StandardIntegrityErrorCode.INTERNAL_ERROR,
        -102,
    )

    /**
     * Holds the current provider Deferred and the time it was started; concurrent callers share
     * it, so at most one preparation runs per cache entry.
     */
    private val cachedProviderTask = AtomicReference<CachedProviderTask?>(null)

    @WorkerThread
    fun getStandardIntegrityTokenProviderTask(): Deferred<StandardIntegrityManager.StandardIntegrityTokenProvider> =
        cachedProviderTask.let {
            // Locking makes the check and the replacement one step, so two threads that see the
            // same stale entry cannot start two preparations.
            synchronized(it) {
                val cachedTask = it.get()
                when {
                    // A task that is still running or that succeeded is reused. Example: a task
                    // created at elapsed time 1,000 ms and checked at 3,601,001 ms is 3,600,001 ms
                    // old, which exceeds 3,600,000, so it is replaced.
                    cachedTask == null ||
                            SystemClock.elapsedRealtime() - cachedTask.timestampMillis > cacheTimeoutMillis ||
                            cachedTask.providerTask.isCancelled ||
                            (cachedTask.providerTask.isCompleted && cachedTask.providerTask.getCompletionExceptionOrNull() != null) -> {
                        // async starts at once. A failure is kept in the Deferred and rethrown by
                        // await, and a later call then replaces the task because it completed with
                        // an exception.
                        val providerTask = scope.async {
                            prepareStandardIntegrityTokenProvider()
                        }
                        // The timestamp marks when preparation started, not when it finished, so
                        // the hour counts from the start.
                        it.set(CachedProviderTask(SystemClock.elapsedRealtime(), providerTask))
                        providerTask
                    }

                    else -> cachedTask.providerTask
                }
            }
        }

    /**
     * Reads the cloud project number from the string resource gcm_defaultSenderId, parses it as a
     * Long and prepares a provider with it. A null, empty or non-numeric value raises
     * IllegalStateException, which the trace records as "unknown" and getOrThrow rethrows. These
     * failures reach requestTokenWithRetries through the Deferred and fall into its always-retried
     * branch.
     */
    @WorkerThread
    suspend fun prepareStandardIntegrityTokenProvider(): StandardIntegrityManager.StandardIntegrityTokenProvider =
        runSafe("play_integrity_token_provider") {
            val cloudProjectNumberSt = application.applicationContext
                .getStringSafe("gcm_defaultSenderId")

            check(!cloudProjectNumberSt.isNullOrEmpty()) { "The integrity cloud project number is null or empty." }

            val cloudProjectNumber = cloudProjectNumberSt.toLongOrNull()
                ?: error("The integrity cloud project number is invalid.")

            val standardIntegrityManager = IntegrityManagerFactory.createStandard(application)

            val request = PrepareIntegrityTokenRequest.builder()
                .setCloudProjectNumber(cloudProjectNumber)
                .build()

            // await suspends until the Play Task finishes and rethrows the Task's exception if it
            // failed.
            standardIntegrityManager.prepareIntegrityToken(request).await()
        }.getOrThrow()

    /**
     * Returns null at once, without a trace, when disabled. Otherwise the whole retry sequence
     * shares the trace "play_integrity_token". A final failure is recorded in the crash reporter
     * wrapped in an IOException, logged and turned into null, so callers get null instead of an
     * exception.
     */
    suspend fun getToken(): String? {
        if (!enabled.value) {
            return null
        }

        return runSafe("play_integrity_token") {
            requestTokenWithRetries(it, 0)
        }.onFailure {
            CrashReporter2.getInstance()
                .recordException(IOException("Unable to request an integrity token.", it))
            Logger2.i(LOG_TAG, it, "Unable to request an integrity token.")
        }.getOrNull()
    }

    /**
     * Each single request gets its own "play_integrity_request_token" trace. The request is built
     * without a request hash, and any failure is rethrown so the retry logic can classify it.
     */
    private suspend fun requestTokenFromProvider(provider: StandardIntegrityManager.StandardIntegrityTokenProvider): String =
        runSafe("play_integrity_request_token") {
            val request = StandardIntegrityTokenRequest.builder()
                .build()
            provider.request(request).await().token()
        }.getOrThrow()

    @WorkerThread
    private suspend fun requestTokenWithRetries(trace: Trace, retries: Int): String {
        trace.putMetric("retries", retries.toLong())
        return try {
            val provider = getStandardIntegrityTokenProviderTask().await()
            return requestTokenFromProvider(provider)
        } catch (e: Throwable) {
            // A provider that has become invalid is dropped from the cache so the next attempt
            // prepares a new one.
            if (e is StandardIntegrityException &&
                e.errorCode == StandardIntegrityErrorCode.INTEGRITY_TOKEN_PROVIDER_INVALID
            ) {
                // Takes the same lock as getStandardIntegrityTokenProviderTask, so the next
                // attempt finds null and starts a fresh preparation.
                synchronized(cachedProviderTask) { cachedProviderTask.set(null) }
            }
            if (retries > maxRetries) {
                // Not retying.
                throw e
            } else {
                // Retrying until `maxRetries` is hit.
                val canRetry = with(e) {
                    // Integrity exceptions are retried only for listed error codes or an invalid
                    // provider. Any other throwable, including provider setup failures, is always
                    // retried.
                    when (this) {
                        is StandardIntegrityException -> {
                            // An invalid provider is retryable because the lines above have just
                            // cleared it from the cache.
                            errorCode in retryableErrorCodes ||
                                errorCode == StandardIntegrityErrorCode.INTEGRITY_TOKEN_PROVIDER_INVALID
                        }

                        is IntegrityServiceException -> {
                            errorCode in retryableErrorCodes
                        }

                        else -> true
                    }
                }

                if (canRetry) {
                    // The wait is computed from the current attempt number. Recursion depth is
                    // bounded because retries grows by one per level.
                    delay(ExponentialBackOffTask.getBackOffMillis(retries))
                    requestTokenWithRetries(trace, retries + 1)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Starts a named performance trace, runs block with it and returns the outcome as a Result
     * instead of throwing. Failures set "errorName" and "isSuccess"="false", while success sets
     * only "isSuccess"="true". runCatching also catches cancellation, so that is reported as a
     * failure too.
     */
    private suspend fun <T> runSafe(
        traceName: String,
        block: suspend (trace: Trace) -> T
    ): Result<T> {
        val networkTrace = Firebase.performance.newTrace(traceName).apply {
            start()
        }

        try {
            return runCatching {
                block(networkTrace)
            }.onFailure {
                with(networkTrace) {
                    // Example: an IntegrityServiceException with errorCode 7 is recorded as
                    // "INTEGRITY:7".
                    val errorName = when (it) {
                        is StandardIntegrityException -> toErrorName(it)
                        is IntegrityServiceException -> "INTEGRITY:${it.errorCode}"
                        is ApiException -> "API:${it.statusCode}"
                        else -> "unknown"
                    }
                    putAttribute("errorName", errorName)
                    putAttribute("isSuccess", "false")
                }
            }.onSuccess {
                with(networkTrace) {
                    putAttribute("isSuccess", "true")
                }
            }
        } finally {
            // Runs after the attributes are added, and also when block throws, so every started
            // trace is stopped.
            networkTrace.stop()
        }
    }

    /**
     * The token is fetched only to log whether the request worked and is then discarded. The
     * request also leaves a prepared provider in the cache for later callers.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (enabled.value) {
            scope.launch {
                if (NetworkUtils.isNetworkConnected(application)) {
                    val isSuccess = getToken() != null
                    Logger2.d(LOG_TAG, "requestToken: isSuccess=${isSuccess}")
                }
            }
        }
    }

    /**
     * create builds the manager and registers it with the process lifecycle so that onStart runs.
     * addObserver on that lifecycle is expected on the main thread.
     */
    companion object : InitOnceHolder<CytadexApplication<*, *, *>, PlayIntegrityManager>() {
        private const val LOG_TAG = "PlayIntegrityManager"

        /**
         * Turns an error code into a readable name for the trace attribute. Codes not listed
         * become "STANDARD:" followed by the number.
         */
        fun toErrorName(exception: StandardIntegrityException) =
            when (exception.errorCode) {
                StandardIntegrityErrorCode.NO_ERROR -> "NO_ERROR"
                StandardIntegrityErrorCode.INTERNAL_ERROR -> "INTERNAL_ERROR"
                StandardIntegrityErrorCode.API_NOT_AVAILABLE -> "API_NOT_AVAILABLE"
                StandardIntegrityErrorCode.PLAY_STORE_NOT_FOUND -> "PLAY_STORE_NOT_FOUND"
                StandardIntegrityErrorCode.NETWORK_ERROR -> "NETWORK_ERROR"
                StandardIntegrityErrorCode.GOOGLE_SERVER_UNAVAILABLE -> "GOOGLE_SERVER_UNAVAILABLE"
                StandardIntegrityErrorCode.PLAY_SERVICES_NOT_FOUND -> "PLAY_SERVICES_NOT_FOUND"
                StandardIntegrityErrorCode.APP_UID_MISMATCH -> "APP_UID_MISMATCH"
                StandardIntegrityErrorCode.TOO_MANY_REQUESTS -> "TOO_MANY_REQUESTS"
                StandardIntegrityErrorCode.CANNOT_BIND_TO_SERVICE -> "CANNOT_BIND_TO_SERVICE"
                StandardIntegrityErrorCode.PLAY_STORE_VERSION_OUTDATED -> "PLAY_STORE_VERSION_OUTDATED"
                StandardIntegrityErrorCode.PLAY_SERVICES_VERSION_OUTDATED -> "PLAY_SERVICES_VERSION_OUTDATED"
                StandardIntegrityErrorCode.CLOUD_PROJECT_NUMBER_IS_INVALID -> "CLOUD_PROJECT_NUMBER_IS_INVALID"
                StandardIntegrityErrorCode.REQUEST_HASH_TOO_LONG -> "REQUEST_HASH_TOO_LONG"
                StandardIntegrityErrorCode.CLIENT_TRANSIENT_ERROR -> "CLIENT_TRANSIENT_ERROR"
                StandardIntegrityErrorCode.APP_NOT_INSTALLED -> "APP_NOT_INSTALLED"
                StandardIntegrityErrorCode.INTEGRITY_TOKEN_PROVIDER_INVALID -> "INTEGRITY_TOKEN_PROVIDER_INVALID"
                else -> "STANDARD:${exception.errorCode}"
            }

        /**
         * Immutable pair that is replaced whole in cachedProviderTask, never changed in place, so
         * a reader under the lock sees a consistent time and task.
         */
        class CachedProviderTask internal constructor(
            val timestampMillis: Long,
            val providerTask: Deferred<StandardIntegrityManager.StandardIntegrityTokenProvider>
        )

        override fun create(app: CytadexApplication<*, *, *>) =
            PlayIntegrityManager(app).apply {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            }
    }

    /**
     * The key given is CoroutineExceptionHandler.Key, so coroutines find this element as their
     * exception handler. Escaping exceptions are logged at info level with no message.
     */
    private class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.i(LOG_TAG, exception, null)
        }
    }

    /**
     * Only onStart does any work; this and the other lifecycle callbacks below are empty.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
