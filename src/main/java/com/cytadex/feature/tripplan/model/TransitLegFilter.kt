package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary

/**
 * True only for TripPlanItinerary items, and false for every other item type.
 */
internal val TransitLegFilter = { item: TripPlanItem -> item is TripPlanItinerary }
