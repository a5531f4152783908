/*
 * Wraps the stored list of history trip plans, adds a lookup by requestId, and provides a coder
 * that serializes the list and accepts only version 0.
 */
package com.cytadex.data.tripplan.history.local

import com.cytadex.data.tripplan.history.HistoryTripPlan
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

internal data class HistoryTripPlanCollection(val historyTripPlans: List<HistoryTripPlan>) {

    /**
     * Keyed by requestId in list order; on duplicate ids the later plan wins the entry while both
     * stay in the list.
     */
    val historyTripPlansById: LinkedHashMap<String, HistoryTripPlan> =
        historyTripPlans.associateByTo(linkedMapOf(), HistoryTripPlan::requestId)

    companion object {

        @JvmField
        internal val ADAPTER: AbstractCoder<HistoryTripPlanCollection> = run {
            class Adapter : AbstractCoder<HistoryTripPlanCollection>(0x0, HistoryTripPlanCollection::class.java) {

                override fun isVersionSupported(version: Int): Boolean = 0 == version

                override fun read(source: Reader, version: Int): HistoryTripPlanCollection =
                    HistoryTripPlanCollection(historyTripPlans = source.readNonNullCollectionNonNull(HistoryTripPlan.adapter))

                override fun write(obj: HistoryTripPlanCollection, target: DataOutput) {
                    // Only the list is written; the map is rebuilt from it on read.
                    target.writeCollection(obj.historyTripPlans, HistoryTripPlan.adapter)
                }
            }

            Adapter()
        }
    }
}
