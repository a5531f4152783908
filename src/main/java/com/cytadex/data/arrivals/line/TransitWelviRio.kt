/*
 * Holds one line's schedule at one stop, the elapsed-realtime nanos when it was sampled and
 * optional stop congestion information. Equality covers all four fields.
 */
package com.cytadex.data.arrivals.line

import com.cytadex.data.arrivals.model.Schedule2 as Schedule
import arrivals.congestion.ArrivalStopInformation

/**
 * Associates [schedule] with [id].
 */
class TransitWelviRio(
    val sampleElapsedRealtimeNanos: Long,
    val id: TransitWelviRioId,
    val schedule: Schedule,
    val arrivalStopInformation: ArrivalStopInformation?
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is TransitWelviRio -> false
        // Because sample time is compared, two readings of an identical schedule taken at
        // different moments are unequal, so equality-based deduplication still passes each new
        // sample.
        this.sampleElapsedRealtimeNanos != other.sampleElapsedRealtimeNanos -> false
        this.id != other.id -> false
        this.schedule != other.schedule -> false
        this.arrivalStopInformation != other.arrivalStopInformation -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = sampleElapsedRealtimeNanos.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + schedule.hashCode()
        // A null arrivalStopInformation hashes as 0.
        result = 31 * result + (arrivalStopInformation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransitWelviRio(sampleElapsedRealtimeNanos=$sampleElapsedRealtimeNanos, id=$id, schedule=$schedule, arrivalStopInformation=$arrivalStopInformation)"
    }
}
