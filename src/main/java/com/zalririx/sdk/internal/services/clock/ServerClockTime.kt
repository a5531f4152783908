/*
 * Serializable pair of an instant and the source it came from. The instant is written as epoch
 * milliseconds through InstantEpochMillisSerializer.
 */
package com.zalririx.sdk.internal.services.clock

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.clock.TimeSourceType as ServerClockTimeSource
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

@Serializable
class ServerClockTime (
    var source: ServerClockTimeSource,
    @Serializable(with = InstantEpochMillisSerializer::class)
    var time: Instant
)
