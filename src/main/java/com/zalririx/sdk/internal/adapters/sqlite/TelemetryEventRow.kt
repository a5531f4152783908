/*
 * Holds one telemetry row: id, type, creation time and data_ string, which toString prints as a
 * labeled block with persistenceId shown as _id.
 */
package com.zalririx.sdk.internal.adapters.sqlite

data class TelemetryEventRow(
        val persistenceId: Long,
        val type: String,
        val createdAt: Long,
        val data_: String
        ) {

    override fun toString(): String = 
"""
  |Telemetry_events [
  |  _id: $persistenceId
  |  type: $type
  |  createdAt: $createdAt
  |  data_: $data_
  |]
  """.trimMargin()
}
