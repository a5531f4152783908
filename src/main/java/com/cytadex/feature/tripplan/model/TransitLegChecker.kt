/*
 * Lambda predicate: true for a TripPlanItinerary item, false for every other section item.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSectionItem

internal val TransitLegChecker = { item: TripPlanSectionItem -> item is TripPlanItinerary }
