/*
 * Builds a be-out notification payload from a flat string map, returning null when any required
 * field is missing or unparsable.
 */
package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl

fun BeOutNotificationPayload.Companion.from(notificationData: Map<String, String>): BeOutNotificationPayload? = try {
    // The result is returned as BeOutNotificationPayload; updatedAt and countdownDuration are read
    // as milliseconds, so "1500" becomes a duration of 1.5 seconds.
    BeOutHttpAdapterImpl.BeOutStatusRest(
        status = notificationData["status"]?.let { BeOutInOutStatus.valueOf(it) } ?: return null,
        updatedAt = notificationData["updatedAt"]?.toLongOrNull()?.let { Instant.ofEpochMilli(it) } ?: return null,
        countdownDuration = notificationData["countdownDuration"]?.toLongOrNull()?.let { Duration.ofMillis(it) } ?: return null,
        trackerId = TrackerId.create(notificationData["trackerId"] ?: return null),
        userId = notificationData["userId"] ?: return null
    )
} catch (e: Exception) {
    e.message
    // valueOf is case-sensitive, so a status such as "IN" throws and ends here as null.
    null
}
