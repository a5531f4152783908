/*
 * Closed set of trip plan failure kinds, with NoMandatoryTripPlanFound its only case.
 */
package com.cytadex.feature.tripplan.model

sealed interface TripPlanFailure {
    data object NoMandatoryTripPlanFound : TripPlanFailure
}
