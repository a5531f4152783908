/*
 * Enumerates where a tracking event comes from; kotlinx serialization writes each annotated
 * constant as its SerialName string.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrackingEventSource {
    @SerialName("app")
    APP,
    @SerialName("user")
    USER,
    @SerialName("jm")
    JM,
    @SerialName("system")
    SYSTEM,
    /**
     * With no SerialName, this constant serializes as "UNKNOWN".
     */
    UNKNOWN
}
