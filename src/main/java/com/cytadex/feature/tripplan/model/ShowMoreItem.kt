package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary

/**
 * Same test as TransitLegFilter, so both always agree on every item.
 */
internal val ShowMoreItem = { item: TripPlanItem -> item is TripPlanItinerary }
