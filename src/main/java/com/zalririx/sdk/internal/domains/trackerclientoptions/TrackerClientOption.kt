/*
 * Base type for every tracker client option: each subclass carries one OptionName, whose short
 * wire name forms the prefix of its text form and is the whole text for options that have no
 * value.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.utils.TrackerClientOptionSerializer
import kotlinx.serialization.KSerializer

abstract class TrackerClientOption(val optionName: OptionName) {
    override fun toString(): String {
        return optionName.toString()
    }

    /**
     * The constructor string, not the constant name, is what toString returns and what the factory
     * matches on.
     */
    enum class OptionName(private val optionName: String) {
        BACKGROUND_HIGH_ACCURACY_STRATEGY("highAccuracyStrategy"),
        SYNC_INTERVAL("syncInterval"),
        CHECKOUT_WARNING_IGNORED("checkoutWrngIgnored"),
        CHECKOUT_WARNING_INTERVAL("checkoutWarningInterval"),
        HEARTBEAT_INTERVAL("heartbeatInterval"),
        TRACKING_IDLE_TIMER("trackingIdleTimer"),
        BE_OUT_ENABLED("beOutEnabled"),
        BE_OUT_POLLING_INTERVAL("beOutPollingInterval"),
        ADVANCED_ANALYTICS_DISABLED("advancedAnalyticsDisabled"),
        PROCESSED_MOTION_DATA("processedMotionData"),
        POSITION_PROVIDER_STRATEGY("positionProviderStrategy");

        override fun toString(): String {
            return optionName
        }
    }

    companion object {
        /**
         * Exposes the shared serializer for nullable options.
         */
        fun serializer(): KSerializer<TrackerClientOption?> {
            return TrackerClientOptionSerializer
        }
    }
}
