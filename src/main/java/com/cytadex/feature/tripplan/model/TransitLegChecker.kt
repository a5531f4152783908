package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary

/**
 * Same itinerary type test as TransitLegFilter and ShowMoreItem.
 */
internal val TransitLegChecker = { item: TripPlanItem -> item is TripPlanItinerary }
