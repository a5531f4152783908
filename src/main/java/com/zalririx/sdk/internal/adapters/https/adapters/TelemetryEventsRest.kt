/*
 * Request body that wraps the event list under an events field.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import kotlinx.serialization.Serializable

@Serializable
data class TelemetryEventsRest(
    val events: List<TelemetryEventRest>
)
