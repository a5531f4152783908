/*
 * Records the confidence that Google Play services activity recognition reports for each kind of
 * motion, as a tracking event serialized under the name "activity". Each of the seven counters
 * starts at 0 and can be changed only through setActivity. That method routes one DetectedActivity
 * to the field that matches its type, so repeated calls with different types fill several fields.
 * @EncodeDefault makes every counter appear in the output even when it is still 0.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import com.google.android.gms.location.DetectedActivity
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("activity")
internal class ActivityEvent : TrackingEvent {
    constructor(source : TrackingEventSource, timestamp: ServerClockTime) : super(source, timestamp)


    @EncodeDefault
    var inVehicle: Int = 0
        private set
    @EncodeDefault
    var onBicycle:Int = 0
        private set
    @EncodeDefault
    var onFoot: Int = 0
        private set
    @EncodeDefault
    var walking:Int = 0
        private set
    @EncodeDefault
    var running:Int = 0
        private set
    @EncodeDefault
    var still: Int = 0
        private set
    @EncodeDefault
    var unknown: Int = 0
        private set

    /**
     * A type outside the seven listed, such as TILTING, matches no branch and leaves every field
     * unchanged. A second call with the same type overwrites the confidence stored by the earlier
     * call.
     */
    fun setActivity(detectedActivity: DetectedActivity) {
        when (detectedActivity.type) {
            DetectedActivity.IN_VEHICLE -> {
                inVehicle = detectedActivity.confidence
            }
            DetectedActivity.ON_BICYCLE -> {
                onBicycle = detectedActivity.confidence
            }
            DetectedActivity.ON_FOOT -> {
                onFoot = detectedActivity.confidence
            }
            DetectedActivity.WALKING -> {
                walking = detectedActivity.confidence
            }
            DetectedActivity.RUNNING -> {
                running = detectedActivity.confidence
            }
            DetectedActivity.STILL -> {
                still = detectedActivity.confidence
            }
            DetectedActivity.UNKNOWN -> {
                unknown = detectedActivity.confidence
            }
        }
    }

}
