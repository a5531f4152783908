/*
 * Defines the actions the trip plan preferences code passes to its callbacks: two parameterless
 * clicks as data objects and three setters carrying the chosen value. The setters are plain
 * classes that define equality, hashing and text by hand over their fields, so two actions holding
 * the same values compare equal.
 */
package com.cytadex.feature.tripplan.preferences

import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType

sealed interface TripPlanPreferenceAction {
    data object OnPersonalWalkingPreferencesClicked : TripPlanPreferenceAction
    data object OnPersonalAccessibilityPreferencesClicked : TripPlanPreferenceAction

    class SetSortType(
        val sortType: TripPlanSection.SortType
    ) : TripPlanPreferenceAction {
        /**
         * If other is not a SetSortType, the right side is null, which never equals the non-null
         * sortType, so the result is false.
         */
        override fun equals(other: Any?): Boolean = sortType == (other as? SetSortType)?.sortType
        override fun hashCode(): Int = sortType.hashCode()
        override fun toString(): String = "SetSortType(sortType=$sortType)"
    }

    class SetTransportType(
        val transportType: TripPlanTransportType,
        val isChecked: Boolean
    ) : TripPlanPreferenceAction {
        override fun equals(other: Any?): Boolean =
            other is SetTransportType &&
            transportType == other.transportType &&
            isChecked == other.isChecked
        /**
         * Mixes both fields with the usual 31 multiplier, so actions that equals treats as the
         * same also get the same hash.
         */
        override fun hashCode(): Int = 31 * transportType.hashCode() + isChecked.hashCode()
        override fun toString(): String =
            "SetTransportType(transportType=$transportType, isChecked=$isChecked)"
    }

    class SetRouteType(
        val routeType: TripPlanRouteType
    ) : TripPlanPreferenceAction {
        override fun equals(other: Any?): Boolean = routeType == (other as? SetRouteType)?.routeType
        override fun hashCode(): Int = routeType.hashCode()
        override fun toString(): String = "SetRouteType(routeType=$routeType)"
    }
}
