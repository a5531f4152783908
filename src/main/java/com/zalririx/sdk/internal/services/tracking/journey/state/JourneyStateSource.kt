/*
 * Lets an implementer expose a read-only Set of JourneyTracking.CheckingOutReason values.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

interface JourneyStateSource {
    val states: Set<com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason>

}
