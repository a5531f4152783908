/*
 * Serializable check-in whose timestamp is converted by InstantEpochMillisSerializer. @Keep stops
 * shrinking from removing or renaming the class and field.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckin
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class JourneyCheckinRest(
    @Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val timestamp: Instant
) : JourneyCheckin
