/*
 * Captures a snapshot of the device's network state (link type, flight mode, radio generation, and
 * mobile country and network codes) as a tracking event that serializes under the "connectivity"
 * name. Source and timestamp are passed to the TrackingEvent base. Equality and hashing cover only
 * the five network fields, so two snapshots taken at different times with the same state compare
 * equal.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("connectivity")
internal class ConnectivityEvent : TrackingEvent {
    val connection: Connection?
    val flightMode: Boolean
    val radioAccessTechnology: RadioAccessTechnology?
    val mobileCountryCode: String?
    val mobileNetworkCode: String?

    constructor(
    connection: Connection?,
    flightMode: Boolean,
    radioAccessTechnology: RadioAccessTechnology?,
    mobileCountryCode: String?,
    mobileNetworkCode: String?,
    source: TrackingEventSource,
    timestamp: ServerClockTime
    ) : super(source, timestamp) {
        this.connection = connection
        this.flightMode = flightMode
        this.radioAccessTechnology = radioAccessTechnology
        this.mobileCountryCode = mobileCountryCode
        this.mobileNetworkCode = mobileNetworkCode
    }


    @Serializable
    enum class Connection {
        none, cellular, wifi, other;

        /**
         * Only none reports no connection; cellular, wifi and other all return true.
         */
        fun hasConnection() = this != none
    }

    @Serializable
    enum class RadioAccessTechnology {
        /**
         * Kotlin names cannot start with a digit, so the serialized values such as "5G" are set
         * here instead.
         */
        @SerialName("5G") rat_5g,
        @SerialName("4G") rat_4g,
        @SerialName("3G") rat_3g,
        @SerialName("2G") rat_2g,
        none,
        unknown
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass never equals this one.
        if (other == null || this::class != other::class) return false
        other as ConnectivityEvent
        if (flightMode != other.flightMode) return false
        if (connection != other.connection) return false
        if (radioAccessTechnology != other.radioAccessTechnology) return false
        if (mobileCountryCode != other.mobileCountryCode) return false
        if (mobileNetworkCode != other.mobileNetworkCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = connection?.hashCode() ?: 0
        // Nulls contribute 0 and flightMode contributes 1 or 0, hashing the same fields that
        // equals compares.
        result = 31 * result + if (flightMode) 1 else 0
        result = 31 * result + (radioAccessTechnology?.hashCode() ?: 0)
        result = 31 * result + (mobileCountryCode?.hashCode() ?: 0)
        result = 31 * result + (mobileNetworkCode?.hashCode() ?: 0)
        return result
    }
}
