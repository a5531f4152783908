/*
 * Declares the suspending call that fetches the BeOut notification payload for one tracker id.
 */
package com.zalririx.sdk.internal.services.beout

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

internal interface BeOutHttpAdapter {
    data class BeOutStatus(
        @Keep private val beOutPlannedTime: Instant
    )

    suspend fun fetchBeOutStatus(trackerId: String): BeOutNotificationPayload
}
