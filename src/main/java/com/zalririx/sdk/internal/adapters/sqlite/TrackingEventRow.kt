/*
 * Holds one tracking event row: id, tracker id, event type and event JSON, with toString printing
 * each field on its own line and labeling persistenceId as _id.
 */
package com.zalririx.sdk.internal.adapters.sqlite

data class TrackingEventRow(
        val persistenceId: Long,
        val trackerId: String,
        val event_type: String,
        val event_json: String
        ) {

    override fun toString(): String = 
"""
  |Tracking_events [
  |  _id: $persistenceId
  |  trackerId: $trackerId
  |  event_type: $event_type
  |  event_json: $event_json
  |]
  """.trimMargin()
}
