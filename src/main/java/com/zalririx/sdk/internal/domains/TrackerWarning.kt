package com.zalririx.sdk.internal.domains

/**
 * Warnings a running tracker raises.
 */
internal enum class TrackerWarning {
    /**
     * A tracker timeout ran out.
     */
    TIMEOUT,

    /**
     * The traveller seems to have left the vehicle without checking out.
     */
    CHECKOUT_WARNING
}
