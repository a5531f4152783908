/*
 * Holds a TripTimeCalculator as getScheduleTripTimesUseCase and declares no behaviour of its own.
 */
package com.cytadex.domain.tripplan

import com.cytadex.domain.arrivals.TripTimeCalculator

class TripPlanScheduleTimes (
    val getScheduleTripTimesUseCase: TripTimeCalculator) {
}
