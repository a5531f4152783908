/*
 * Maps a stored option string to its TrackerClientOption by testing it against each OptionName
 * wire name in turn and handing valued options to that class's own parser. Checks are
 * case-sensitive, the first matching branch wins, and a string that matches nothing, or whose
 * parser rejects it, comes back as null.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

internal object TrackerClientOptionFactory {

    fun fromString(trackerClientOptionString: String): TrackerClientOption? {
        when {

            // Prefix tests only look at the start, so the parser still has to find the colon and
            // the value; for example "syncInterval:30" reaches
            // SyncIntervalTrackerClientOption.fromString and becomes 30.
            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.SYNC_INTERVAL.toString(),
                false
            ) -> return SyncIntervalTrackerClientOption.fromString(
                trackerClientOptionString
            )

            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY.toString(),
                false
            ) -> return BackgroundHighAccuracyTrackerClientOption.fromString(
                trackerClientOptionString
            )

            // Flag options without a value are compared for equality, so "checkoutWrngIgnored"
            // followed by any suffix matches no branch and gives null.
            trackerClientOptionString ==
                TrackerClientOption.OptionName.CHECKOUT_WARNING_IGNORED.toString()
            -> return CheckoutWarningIgnoredTrackerClientOption

            trackerClientOptionString ==
                TrackerClientOption.OptionName.ADVANCED_ANALYTICS_DISABLED.toString()
            -> return AdvancedAnalyticsDisabledTrackerClientOption

            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.CHECKOUT_WARNING_INTERVAL.toString(),
                false
            ) -> return CheckoutWarningIntervalClientOption.fromString(
                trackerClientOptionString
            )

            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.HEARTBEAT_INTERVAL.toString(),
                false
            ) -> return HeartbeatIntervalClientOption.fromString(
                trackerClientOptionString
            )

            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.TRACKING_IDLE_TIMER.toString(),
                false
            ) -> return TrackingIdleTimerClientOption.fromString(
                trackerClientOptionString
            )

            // Unlike the two flags above, this is a prefix test, so any string beginning with
            // "beOutEnabled" returns the singleton without looking at the rest.
            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.BE_OUT_ENABLED.toString(),
                false
            ) -> return BeOutEnabledClientOption

            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.BE_OUT_POLLING_INTERVAL.toString(),
                false
            ) -> return BeOutPollingIntervalTrackerClientOption.fromString(
                trackerClientOptionString
            )

            // Same prefix rule as beOutEnabled: the shared object is returned whatever follows the
            // name.
            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.PROCESSED_MOTION_DATA.toString(),
                false
            ) -> return ProcessedMotionDataTrackerClientOption

            trackerClientOptionString.startsWith(
                TrackerClientOption.OptionName.POSITION_PROVIDER_STRATEGY.toString(),
                false
            ) -> return PositionProviderStrategyClientOption.fromString(
                trackerClientOptionString
            )
        }
        return null
    }
}
