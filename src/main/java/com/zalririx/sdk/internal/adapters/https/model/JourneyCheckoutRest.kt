/*
 * Serializable checkout record holding a JourneyCheckoutReason and two instants, implementing
 * JourneyCheckout so the decoded object is handed out as the domain type.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckout
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class JourneyCheckoutRest(
    @Keep
    override val reason: JourneyCheckoutReason,

    @Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val timestamp: Instant,

    @Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val trackerClosedAt: Instant,
) : JourneyCheckout
