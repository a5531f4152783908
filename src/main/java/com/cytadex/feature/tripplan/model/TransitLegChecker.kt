package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSection2

/**
 * Same itinerary type test as TransitLegFilter and ShowMoreItem.
 */
internal val TransitLegChecker = { item: TripPlanSection2 -> item is TripPlanItinerary }
