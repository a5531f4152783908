package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSection2

/**
 * True only for TripPlanItinerary items, and false for every other item type.
 */
internal val TransitLegFilter = { item: TripPlanSection2 -> item is TripPlanItinerary }
