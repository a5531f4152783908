/*
 * Builds an idle analytics DataEvent from the device's power and lock state, read from the
 * AndroidManager into a JSON payload. The event is tagged with the observer type and intent action
 * and stamped with the sync service's timer.
 */
package com.zalririx.sdk.internal.services.idle

import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.os.AndroidManager
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.clock.ServerClockTime
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Builds data events by combining serverClock with system extraData of many APIs
 * of various levels
 */
internal open class IdleAnalyticsObserver(
    private val serverClock: SyncService,
    private val androidManager: AndroidManager
) {

    companion object {
        fun isApi28OrLater(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
    }

    fun createEvent(observerType: String, intentAction: String?): DataEvent {
        return DataEvent(
            "idleAnalytics",
            buildJsonObject {
                put("observerType", observerType)
                // Known action prefixes are removed, so android.intent.action.SCREEN_OFF is stored
                // as SCREEN_OFF; a null action is stored as JSON null.
                put("intentAction", intentAction?.stripIntentPrefix())
                put("deviceIdleMode", androidManager.deviceIdleMode)
                put("ignoringBatteryOptimizations", androidManager.ignoringBatteryOptimizations)
                put("interactive", androidManager.interactive)
                put("keyguardLocked", androidManager.keyguardLocked)
                // Location power save mode and standby bucket are added only on API 28 (P) or
                // later, so the payload's keys depend on the device's API level.
                if (isApi28OrLater()) {
                    put("locationPowerSaveMode", androidManager.locationPowerSaveMode)
                    put("appStandbyBucket", androidManager.appStandbyBucket)
                }
            },
            TrackingEventSource.APP,
            serverClock.timer        )
    }

    private fun String?.stripIntentPrefix(): String? {
        return this?.removePrefix("android.intent.action.")
            ?.removePrefix("android.os.action.")
    }

}
