package com.zalririx.sdk.internal.services.station

import com.zalririx.sdk.api.domains.Station
import util.HeadAndTail

/**
 * The outcome of the latest station lookup, as the journey state machine reads it.
 */
sealed interface StationLookupState {
    /** No lookup result yet. */
    data object Absent : StationLookupState

    /** A lookup found no station nearby. */
    data object Empty : StationLookupState

    /** Station lookup is switched off. */
    data object Disabled : StationLookupState

    /** The stations found, nearest first. */
    data class Found(val stations: HeadAndTail<Station>) : StationLookupState
}
