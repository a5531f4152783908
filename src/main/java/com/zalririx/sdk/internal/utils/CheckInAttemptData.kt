/*
 * Serializable holder of the server clock time saved by CheckInAttemptStore.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.Serializable

@Serializable
data class CheckInAttemptData(val serverClockTime: ServerClockTime)
