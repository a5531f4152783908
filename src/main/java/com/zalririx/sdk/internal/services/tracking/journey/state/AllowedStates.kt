/*
 * Lets an implementer expose a set of JourneyTracking.NotReadyReason values as an EnumSet.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

interface AllowedStates {
    val allowedStates: EnumSet<JourneyTracking.NotReadyReason>

}
