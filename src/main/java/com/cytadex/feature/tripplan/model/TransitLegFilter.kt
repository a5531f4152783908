/*
 * Filter lambda that keeps a section item only if it is a TripPlanItinerary.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.full.TripPlanSectionItem

internal val TransitLegFilter = { item: TripPlanSectionItem -> item is TripPlanItinerary }
