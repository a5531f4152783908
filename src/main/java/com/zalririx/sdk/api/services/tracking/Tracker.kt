package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers

/**
 * The journey tracker: one journey from check-in to closing. The values are null while no
 * tracker data is loaded.
 */
public interface Tracker {

    public val trackerId: TrackerId?

    public val trackerState: TrackerState

    public val communityId: CommunityId?

    /** The name of the check-in station, once checked in. */
    public val checkInStationName: String?

    public val trackerStartTime: Instant?

    public val trackerElapsedTime: Duration?

    public val externalData: Map<String, String>?

    /** The travel authorisations and travellers, while tracking. */
    public val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellers>?

    /** Whether be-out is enabled for this tracker. */
    public val isEnabled: Boolean

    public val checkInterval: Duration

    public val startDelay: Duration

    public val stopDelay: Duration

    public fun addTicketOpenedEvent()

    public fun addTicketClosedEvent()
}
