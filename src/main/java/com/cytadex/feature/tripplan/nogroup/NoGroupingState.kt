/*
 * Models three states. Initializing and Error carry no data and compare equal to themselves, while
 * Success holds optional origin and destination text and the list of itineraries.
 */
package com.cytadex.feature.tripplan.nogroup

internal sealed interface NoGroupingState {

    data object Initializing : NoGroupingState

    class Success(
        val itineraryOrigin: String?,
        val itineraryDestination: String?,
        itineraries: kotlinx.collections.immutable.ImmutableList<ItineraryNoGrouping>
    ) : NoGroupingState {

        /**
         * Kept as the ImmutableList<ItineraryNoGrouping> the constructor takes.
         */
        val itineraries: kotlinx.collections.immutable.ImmutableList<ItineraryNoGrouping> = itineraries

        /**
         * Compares all three values; a null origin or destination equals only another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (itineraryOrigin != other.itineraryOrigin) return false
            if (itineraryDestination != other.itineraryDestination) return false
            if (itineraries != other.itineraries) return false

            return true
        }

        override fun hashCode(): Int {
            // A null origin or destination adds 0, which fits equals treating two nulls as equal.
            var result = itineraryOrigin?.hashCode() ?: 0
            result = 31 * result + (itineraryDestination?.hashCode() ?: 0)
            result = 31 * result + itineraries.hashCode()
            return result
        }

        /**
         * The labels print as origin and destination, not as the property names itineraryOrigin
         * and itineraryDestination.
         */
        override fun toString(): String {
            return "Success(origin=$itineraryOrigin, destination=$itineraryDestination, itineraries=$itineraries)"
        }
    }

    data object Error : NoGroupingState
}
