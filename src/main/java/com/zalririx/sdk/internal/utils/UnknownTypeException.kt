/*
 * A serialization error for unrecognized type values. @Keep preserves the class under code
 * shrinking.
 */
package com.zalririx.sdk.internal.utils

import androidx.annotation.Keep

import kotlinx.serialization.SerializationException

@Keep
open class UnknownTypeException(message: String, cause: Throwable? = null) : SerializationException(message, cause)
