/*
 * Holds one tracker's journey record and derives everything else from it. Settings come from the
 * first client option of the matching type, or a default when none is present. The state comes
 * from the timestamps, with the latest lifecycle stage taking precedence.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.trackerclientoptions.AdvancedAnalyticsDisabledTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.HeartbeatIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.activity.CheckoutWarningScheduler
import java.util.Objects

/**
 * Only the id, check-in time and check-in station id are required. Every later-stage timestamp
 * starts null, and the checkout reasons start as NO_CHECKOUT_LOCATION.
 */
internal data class TrackerData(
    val id: TrackerId,
    val communityId: CommunityId?,
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String? = null,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest> = emptyList(),
    val beaconScanning: BeaconScanning? = null,
    val externalData: Map<String, String>? = null,
    val clientOptions: Set<TrackerClientOption> = emptySet(),
    val checkedOutAt: Instant? = null,
    val closingAt: Instant? = null,
    val closedAt: Instant? = null,
    val checkingOutReasons: Set<JourneyTracking.CheckingOutReason> =
        setOf(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION),
    val closingSource: JourneyTracking.ClosingSource? = null,
) : TrackerDataX {

    /**
     * Returns false as soon as any AdvancedAnalyticsDisabledTrackerClientOption is in the set.
     * Otherwise, including when the set is empty, it returns true.
     */
    fun shouldCollectAdvancedAnalytics(): Boolean = clientOptions
        .filterIsInstance<AdvancedAnalyticsDisabledTrackerClientOption>()
        .firstOrNull() == null

    /**
     * Uses the interval of the first CheckoutWarningIntervalClientOption the set yields. With no
     * such option it falls back to the scheduler's default.
     */
    val checkoutWarningInterval: Duration
        get() = clientOptions
            .filterIsInstance<CheckoutWarningIntervalClientOption>()
            .firstOrNull()
            ?.checkoutWarningInterval
            ?: CheckoutWarningScheduler.defaultCheckoutWarningInterval()

    /**
     * Follows the same rule as checkoutWarningInterval, falling back to
     * HeartbeatIntervalClientOption.defaultInterval.
     */
    val heartbeatInterval: Duration
        get() = clientOptions
            .filterIsInstance<HeartbeatIntervalClientOption>()
            .firstOrNull()
            ?.heartbeatInterval
            ?: HeartbeatIntervalClientOption.defaultInterval

    override val state: TrackerState
        get() {
            Objects.toString(closedAt)
            Objects.toString(closingAt)
            Objects.toString(checkedOutAt)
            Objects.toString(checkedInAt)
            // A null timestamp or one at or before epoch zero counts as unset. For example,
            // closedAt null, closingAt at 0 ms and checkedOutAt at 5000 ms gives CHECKOUT.
            return when {
                (closedAt?.toEpochMilli() ?: -1L) > 0L -> TrackerState.CLOSED
                (closingAt?.toEpochMilli() ?: -1L) > 0L -> TrackerState.CLOSING
                (checkedOutAt?.toEpochMilli() ?: -1L) > 0L -> TrackerState.CHECKOUT
                else -> TrackerState.TRACKING
            }
        }
}
