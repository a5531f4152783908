/*
 * Predicate lambda that returns true only when a section item is a TripPlanItinerary.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSectionItem

internal val ShowMoreItem = { item: TripPlanSectionItem -> item is TripPlanItinerary }
