/*
 * Models an outcome as either Success carrying a value or Failure carrying an Error.
 */
package com.belsavik.talrovo.sdk

import com.belsavik.talrovo.sdk.error.Error

public sealed class Result<out T> {

    public data class Success<out R>(val value: R): Result<R>()

    public data class Failure(val reason: Error): Result<Nothing>()
}
