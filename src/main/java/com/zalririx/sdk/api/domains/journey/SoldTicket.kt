/*
 * Serializable record of one sold ticket, carrying an optional external id, its price, when it was
 * sold and its zone ids.
 */
package com.zalririx.sdk.api.domains.journey

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SoldTicket(
    @Keep val extId: String?,
    @Keep val price: Money,
    @Keep @Serializable(with = InstantEpochMillisSerializer::class)
    val soldAt: Instant,
    @Keep val zoneIds: List<String>,
)
