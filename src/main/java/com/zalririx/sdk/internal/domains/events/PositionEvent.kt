/*
 * Turns an Android location fix into a serializable tracking event that holds a GeoJSON point, the
 * provider classification, the accuracies and the altitude. ofGpsProvider builds the event from a
 * Location. normalize copies it through the private constructor, so values JSON cannot encode
 * become 0. distanceBetween measures the distance to another event's point. The normalized copy
 * keeps the original's source, both timestamps, clock source and persistenceId.
 */
package com.zalririx.sdk.internal.domains.events

import android.location.Location
import android.os.Build
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.zalririx.sdk.internal.services.position.LocationVerifier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A position fix; serialized as "position", its point in GeoJSON (longitude, latitude) order.
 */
@Serializable
@SerialName("position")
internal class PositionEvent : TrackingEvent {
    val position: GeoJsonPoint
    val locationProvider: LocationProvider
    val accuracy: Float
    val altitude: Double
    val verticalAccuracy: Float

    constructor(
        position: GeoJsonPoint,
        locationProvider: LocationProvider,
        accuracy: Float,
        altitude: Double,
        verticalAccuracy: Float,
        timestamp: ServerClockTime,
    ) : super(TrackingEventSource.APP, timestamp) {
        this.position = position
        this.locationProvider = locationProvider
        this.accuracy = accuracy
        this.altitude = altitude
        this.verticalAccuracy = verticalAccuracy
    }

    /**
     * Copy constructor used by normalize: every inherited field and the persistenceId come from
     * the given event, and only the three numeric measurements take new values.
     */
    private constructor(
        event: PositionEvent,
        accuracy: Float,
        altitude: Double,
        verticalAccuracy: Float,
    ) : super(event.source, event.timestamp, event.clockSource, event.deviceTimestamp) {
        this.position = event.position
        this.locationProvider = event.locationProvider
        this.accuracy = accuracy
        this.altitude = altitude
        this.verticalAccuracy = verticalAccuracy
        this.persistenceId = event.persistenceId
    }

    val isLocationMocked: Boolean
        get() = locationProvider == LocationProvider.MOCK

    /**
     * Index 0 is the longitude because GeoJSON orders coordinates as (longitude, latitude), so
     * index 1 below is the latitude.
     */
    val longitude: Double
        get() = position.coordinates()[0]

    val latitude: Double
        get() = position.coordinates()[1]

    /**
     * Distance in metres to the other event's position.
     */
    fun distanceBetween(other: PositionEvent): Float {
        // Location.distanceBetween writes its results into the array, and element 0 holds the
        // distance in metres.
        val result = FloatArray(1)
        Location.distanceBetween(latitude, longitude, other.latitude, other.longitude, result)
        return result[0]
    }

    /**
     * The same event with values JSON cannot carry (NaN, infinity) replaced by 0.
     */
    fun normalize(): PositionEvent = PositionEvent(
        this,
        if (accuracy.isFinite()) accuracy else 0f,
        if (altitude.isFinite()) altitude else 0.0,
        if (verticalAccuracy.isFinite()) verticalAccuracy else 0f,
    )

    override fun toString(): String =
        "PositionEvent(position=$position, locationProvider=$locationProvider, accuracy=$accuracy)"

    companion object {
        /**
         * The point is built longitude first. verticalAccuracyMeters exists only from API 26 (O),
         * so older devices report 0. The verifier decides whether the provider counts as MOCK.
         */
        fun ofGpsProvider(
            location: Location,
            elapsedClock: ServerClockTime,
            locationVerifier: LocationVerifier,
        ): PositionEvent = PositionEvent(
            GeoJsonPoint.create(location.longitude, location.latitude),
            locationVerifier.classifyLocation(location),
            location.accuracy,
            location.altitude,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.verticalAccuracyMeters else 0f,
            elapsedClock,
        )
    }
}
