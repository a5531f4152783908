package com.zalririx.sdk.api.services.tracking.domain

/**
 * Where a tracker (one journey) stands, from before check-in to closed.
 */
enum class TrackerState {
    NOT_LOADED,
    CHECK_IN,
    TRACKING,
    CHECKOUT,
    CLOSING,
    CLOSED
}
