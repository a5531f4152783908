package com.zalririx.sdk.internal.domains.trackerclientoptions

// The client options that are set by their name alone and carry no value.

internal object CheckoutWarningIgnoredTrackerClientOption :
    TrackerClientOption(OptionName.CHECKOUT_WARNING_IGNORED)

internal object AdvancedAnalyticsDisabledTrackerClientOption :
    TrackerClientOption(OptionName.ADVANCED_ANALYTICS_DISABLED)

internal object BeOutEnabledClientOption :
    TrackerClientOption(OptionName.BE_OUT_ENABLED)

internal object ProcessedMotionDataTrackerClientOption :
    TrackerClientOption(OptionName.PROCESSED_MOTION_DATA)
