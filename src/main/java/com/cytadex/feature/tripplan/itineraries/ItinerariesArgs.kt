package com.cytadex.feature.tripplan.itineraries

import android.os.Parcelable
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.model.ItineraryId
import kotlinx.parcelize.Parcelize

/**
 * Arguments for the Itineraries screen.
 *
 * @property tripPlanId Unique identifier for the trip plan
 * @property title The screen title
 * @property tripPlanConfig Configuration of the trip plan
 * @property itineraryIds Unique identifiers for the itineraries
 */
@Parcelize
data class ItinerariesArgs(
    val tripPlanId: String,
    val title: String,
    val tripPlanConfig: TripPlanConfig,
    val itineraryIds: List<ItineraryId>
) : Parcelable
