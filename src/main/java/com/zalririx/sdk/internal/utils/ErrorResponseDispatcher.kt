/*
 * Routes an internal error response to a callback interface according to its kind. The result is
 * true when a callback was invoked and false when the caller must handle the error itself. The
 * authed variant also sends AUTH_ERROR to onAuthError, while the plain variant returns false for
 * it. Both when blocks list every kind with no else branch, so a new kind must be added to each.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.utils.DispatcherWithApiCall
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import java.io.IOException

internal object ErrorResponseDispatcher {
  fun dispatchError(
    errorResponseInternal: ErrorResponseInternal,
    onApiCallError: DispatcherWithApiCall,
  ): Boolean =
    when (errorResponseInternal.kind) {
      ErrorResponseInternal.Kind.NETWORK_ERROR -> {
        // A throwable that is null or not an IOException is replaced by an IOException with an
        // empty message, and the original is dropped.
        onApiCallError.onNetworkError(errorResponseInternal.throwable as? IOException ?: IOException(""))
        true
      }
      ErrorResponseInternal.Kind.SERVER_ERROR -> {
        onApiCallError.onServerError()
        true
      }
      ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
        // Wraps the response message in a new Exception, with the original throwable, possibly
        // null, as its cause.
        onApiCallError.onUnknownError(Exception(errorResponseInternal.message, errorResponseInternal.throwable))
        true
      }
      ErrorResponseInternal.Kind.BAD_REQUEST_ERROR,
      ErrorResponseInternal.Kind.AUTH_ERROR,
      ErrorResponseInternal.Kind.CONFLICT_ERROR,
      ErrorResponseInternal.Kind.NOT_FOUND_ERROR,
      ErrorResponseInternal.Kind.WORKFLOW_ERROR,
      -> false
    }

  @JvmStatic
  fun dispatchAuthedError(
    errorResponseInternal: ErrorResponseInternal,
    onAuthedApiCallError: DispatcherWithAuthedApiCall<*>,
  ): Boolean =
    when (errorResponseInternal.kind) {
      ErrorResponseInternal.Kind.NETWORK_ERROR -> {
        onAuthedApiCallError.onNetworkError(errorResponseInternal.throwable as? IOException ?: IOException(""))
        true
      }
      ErrorResponseInternal.Kind.SERVER_ERROR -> {
        onAuthedApiCallError.onServerError()
        true
      }
      ErrorResponseInternal.Kind.UNKNOWN_ERROR -> {
        onAuthedApiCallError.onUnknownError(Exception(errorResponseInternal.message, errorResponseInternal.throwable))
        true
      }
      // AUTH_ERROR gets a callback only in this authed dispatcher.
      ErrorResponseInternal.Kind.AUTH_ERROR -> {
        onAuthedApiCallError.onAuthError()
        true
      }
      ErrorResponseInternal.Kind.BAD_REQUEST_ERROR,
      ErrorResponseInternal.Kind.CONFLICT_ERROR,
      ErrorResponseInternal.Kind.NOT_FOUND_ERROR,
      ErrorResponseInternal.Kind.WORKFLOW_ERROR,
      -> false
    }
}
