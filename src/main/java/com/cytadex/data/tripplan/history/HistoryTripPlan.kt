/*
 * Describes a trip plan saved in history and the coder that turns it into bytes and back. The
 * write method stores the request id, then the creation time, parameters and configuration, each
 * preceded by its own coder's version number. The read method takes those values back in the same
 * order. The shared `adapter` instance is built with version 0.
 */
package com.cytadex.data.tripplan.history

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class HistoryTripPlan(
    val requestId: String,
    val creationTime: UtcTime,
    val tripPlanParams: TripPlanParams2,
    val tripPlanConfig: TripPlanConfig
) {

    companion object {
        @JvmField
        val adapter = HistoryTripPlanAdapter(0, HistoryTripPlan::class.java)
    }

    class HistoryTripPlanAdapter(version: Int, clazz: Class<*>) : AbstractCoder<HistoryTripPlan>(version, clazz) {

        override fun isSupported(version: Int): Boolean {
            // Only version 0 is accepted, which matches the version the shared adapter is built
            // with.
            return version == 0
        }

        override fun read(source: Reader, version: Int): HistoryTripPlan {
            // Reads must follow the order used by write: request id, creation time, parameters,
            // configuration.
            val requestId = source.readNonNullString()

            val creationTime: UtcTime = source.readNonNullObject(UtcTime.ADAPTER)
            val tripPlanParams: TripPlanParams2 = source.readNonNullObject(TripPlanParams2.CODER)

            val tripPlanConfig: TripPlanConfig = source.readNonNullObject(TripPlanConfig.coder)

            return HistoryTripPlan(
                requestId = requestId,
                creationTime = creationTime,
                tripPlanParams = tripPlanParams,
                tripPlanConfig = tripPlanConfig
            )
        }

        override fun write(obj: HistoryTripPlan, target: DataOutput) {
            target.writeNonNullString(obj.requestId)
            // Each nested object is written after its coder's version, so a change to any nested
            // coder shows up in the stored bytes.
            target.writeInt(UtcTime.ADAPTER.version)
            UtcTime.ADAPTER.write(obj.creationTime, target)
            target.writeInt(TripPlanParams2.CODER.version)
            TripPlanParams2.CODER.writeData(obj.tripPlanParams, target)
            target.writeInt(TripPlanConfig.coder.version)
            TripPlanConfig.coder.write(obj.tripPlanConfig, target)
        }
    }
}
