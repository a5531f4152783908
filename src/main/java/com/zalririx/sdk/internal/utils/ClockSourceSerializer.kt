/*
 * Serializes ClockSource via AnnotatedEnumSerializer, given every constant and
 * ClockSource.UNKNOWN.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.ClockSource

internal object ClockSourceSerializer : AnnotatedEnumSerializer<ClockSource>(ClockSource.values(), ClockSource.UNKNOWN)
