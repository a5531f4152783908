package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSection2

/**
 * Same test as TransitLegFilter, so both always agree on every item.
 */
internal val ShowMoreItem = { item: TripPlanSection2 -> item is TripPlanItinerary }
