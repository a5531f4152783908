package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

/**
 * The BeOut status of a tracker, as a push notification or a status poll delivers it.
 */
interface BeOutNotificationPayload {
    val status: BeOutInOutStatus
    val updatedAt: Instant
    val countdownDuration: Duration
    val trackerId: TrackerId
    val userId: String

    companion object
}
