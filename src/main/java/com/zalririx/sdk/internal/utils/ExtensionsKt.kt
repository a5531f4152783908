/*
 * Internal helpers for ANSI-coloured strings, Instant arithmetic in milliseconds, converting
 * network results and outcomes into Kotlin Result, awaiting a Play services Task in a coroutine,
 * and parsing a Retrofit error body. Each Result converter turns a failure into Result.failure. It
 * uses the response's own throwable when there is one, or else an ApiException built from its code
 * and message.
 */
package com.zalririx.sdk.internal.utils

import android.content.Context
import android.location.LocationManager
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.exceptions.ApiException
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.serialization.builtins.nullable
import com.zalririx.sdk.internal.adapters.https.model.NetworkResult as ApiResult
import retrofit2.Response

/**
 * The leading escape sets the foreground colour and the trailing one resets it; the colour only
 * shows where ANSI codes are interpreted.
 */
internal fun String.wrapYellow() = "\u001b[33m" + this + "\u001b[0m"

internal fun String.wrapRed() = "\u001b[31m" + this + "\u001b[0m"

internal fun String.wrapGreen() = "\u001b[32m" + this + "\u001b[0m"

/**
 * Seven days is 604,800,000 ms.
 */
internal fun Instant.subtractOneWeek() = this.subtractMillis(TimeUnit.DAYS.toMillis(7))

internal infix fun Instant.addMillis(duration: Long) =
  this.add(Duration.ofMillis(duration))

internal infix fun Instant.subtractMillis(duration: Long) =
  this.subtract(Duration.ofMillis(duration))

internal infix fun Instant.addDuration(duration: Duration) = this.add(duration)

internal infix fun Instant.durationBetween(instant: Instant) = Duration.between(instant, this)

internal fun <T, R : Comparable<R>> Iterable<T>.maxByOrDefault(
  default: T,
  selector: (T) -> R,
): T {
  // Starts from default and replaces it only on a strictly greater key, so default wins ties and
  // an empty iterable returns default. For example, default key 5 and element keys 3, 5 and 7
  // yield the 7 element. The selector is re-run on maxElem at each step.
  var maxElem = default
  for (elem in this) {
    if (selector(elem) > selector(maxElem)) {
      maxElem = elem
    }
  }
  return maxElem
}

internal fun <T, R : Any> ApiResult<T, ErrorResponseImpl>.mapResult(mapper: (T) -> R?): Result<R> =
  when (this) {
    is ApiResult.Success ->
      mapper(value)?.let {
        // A null from mapper becomes an IllegalArgumentException failure naming the unmapped
        // value.
        Result.success(it)
      } ?: Result.failure(IllegalArgumentException("Couldn't map $value"))

    is ApiResult.Failure -> {
      val throwable = error.throwable
      Result.failure(throwable ?: ApiException(error.code, error.message))
    }
  }

internal fun <T : Any> ApiResult<T, ErrorResponseImpl>.unwrapResult(): Result<T> = mapResult { it }

/** The same unwrapping for the pass adapter's results, whose failure holds an ErrorResponseImpl. */
@JvmName("unwrapApiResult")
internal fun <T : Any> ApiResult.ApiResult<T>.unwrapResult(): Result<T> = when (this) {
  is ApiResult.ApiResult.Success -> Result.success(value)
  is ApiResult.ApiResult.Failure -> (error as ErrorResponseImpl).let { Result.failure(it.throwable ?: ApiException(it.code, it.message)) }
}

/** The same unwrapping for the companion adapter's outcomes. */
@JvmName("unwrapOutcome")
internal fun <T : Any> outcome.Outcome<ErrorResponseImpl, T>.unwrapResult(): Result<T> = when (this) {
  is outcome.Outcome.Success -> Result.success(value)
  is outcome.Outcome.Failure -> Result.failure(error.throwable ?: ApiException(error.code, error.message))
}

internal suspend fun <T> Task<T>.awaitTask() =
  suspendCoroutine<ApiResult<T, Exception>> {
    // The Task's outcome is wrapped in an ApiResult instead of thrown. suspendCoroutine does not
    // react to coroutine cancellation, so the wait lasts until a listener resumes it.
    addOnFailureListener { e ->
      it.resume(ApiResult.Failure(e))
    }.addOnSuccessListener { result ->
      it.resume(ApiResult.Success(result))
    }.addOnCanceledListener {
      // A cancelled Task is reported as a Failure carrying
      // java.util.concurrent.CancellationException.
      it.resume(ApiResult.Failure(CancellationException("Task was cancelled")))
    }
  }

/**
 * as? yields null when the service is missing or has another type.
 */
internal fun Context.getLocationManager() =
  getSystemService(Context.LOCATION_SERVICE) as? LocationManager

internal fun <T> Response<T>.toErrorResponse(): ErrorResponseImpl {
  // Missing or blank bodies become null and take the "Empty error body" path. string() consumes
  // the body, so it can be read only once.
  val response = errorBody()?.string()?.takeIf { it.isNotBlank() }

  return try {
    response?.let {
      // A body that decodes to JSON null also falls through to the -1 "Empty error body" response,
      // which keeps the HTTP status from raw().
      JsonSerializers.json.decodeFromString(
        ErrorResponseImpl.serializer().nullable,
        it,
      )
    } ?: ErrorResponseImpl(raw().code, -1, "Empty error body")
  } catch (t: Exception) {
    // Only decoding failures are caught here, because the body read above sits outside the try;
    // the HTTP status is kept and the exception's message is used.
    ErrorResponseImpl(
      raw().code,
      -1,
      "${t.message ?: "Error body does not contain a well formed error"}",
    )
  }
}
