/*
 * Gives each implementer two read-only properties it must supply: a TrackerId and a
 * JourneyTracking.ClosingSource.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

interface JourneyState {
    val trackerId: TrackerId

    val closingSource: JourneyTracking.ClosingSource
}
