/*
 * Holds one tracker row: its persistence id, tracker id and tracker JSON, with a toString that
 * prints them as a labeled block.
 */
package com.zalririx.sdk.internal.adapters.sqlite

data class LocalTracker(
        val persistenceId: Long,
        val tracker_id: String,
        val tracker_json: String
        ) {

    override fun toString(): String = 
"""
  |Local_tracker [
  |  _id: $persistenceId
  |  tracker_id: $tracker_id
  |  tracker_json: $tracker_json
  |]
  """.trimMargin()
}
