package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant

// The forms in which several callers call the extensions of ExtensionsKt: the receiver comes first.

/** The time from [start] to [end], as `end durationBetween start`. */
internal fun durationBetween(end: Instant, start: Instant) = end durationBetween start

internal fun addDuration(instant: Instant, duration: Duration) = instant addDuration duration

internal fun wrapRed(text: String) = text.wrapRed()

internal fun wrapGreen(text: String) = text.wrapGreen()

internal fun wrapYellow(text: String) = text.wrapYellow()
