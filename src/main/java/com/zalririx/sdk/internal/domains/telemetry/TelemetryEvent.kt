/*
 * Models a telemetry record as a type string, a creation instant and a flat string-to-string map
 * of details. The constructor that takes Type turns the enum into its serial name, so both
 * constructors store the same string form.
 */
package com.zalririx.sdk.internal.domains.telemetry

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

data class TelemetryEvent(
    val type: String,
    val createdAt: Instant,
    val data: Map<String, String>
) {
    companion object {
        const val ERROR = "error"
        const val REASON = "reason"
        const val MESSAGE = "message"
        const val RESULT = "result"
        const val ATTEMPT = "attempt"
        const val INIT_TIME = "initTime"
        const val PROCESS_TIME = "processTime"
    }

    /**
     * Encoding an enum to JSON gives a quoted string, e.g. CheckInBegin becomes "checkInBegin"
     * with its quotes, and trim('"') strips them so type holds checkInBegin.
     */
    constructor(type: Type, createdAt: Instant, data: Map<String, String>) : this(
        Json.encodeToString(Type.serializer(), type).trim('"'),
        createdAt,
        data
    )

    /**
     * Serial names, not constant names, become the type string: ServiceStart yields
     * serviceStarted, and PositionMonitorFailure yields android:positionMonitorFailure, prefix
     * included.
     */
    @Serializable
    enum class Type {
        @SerialName("bootstrapCheck")
        BootstrapCheck,

        @SerialName("checkInBegin")
        CheckInBegin,

        @SerialName("checkInRetry")
        CheckInRetry,

        @SerialName("checkInFailed")
        CheckInFailed,

        @SerialName("checkInSuccess")
        CheckInSuccess,

        @SerialName("checkOutBegin")
        CheckOutBegin,

        @SerialName("checkOutEnd")
        CheckOutEnd,

        @SerialName("trackerResume")
        TrackerResume,

        @SerialName("serviceStarted")
        ServiceStart,

        @SerialName("android:positionMonitorFailure")
        PositionMonitorFailure,

        @SerialName("android:stateMachine")
        StateMachine
    }
}
