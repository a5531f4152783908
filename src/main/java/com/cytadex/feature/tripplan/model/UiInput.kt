/*
 * Stores the user's trip inputs (mode, locations and time); being Parcelable, it can be written to
 * a Bundle or Parcel.
 */
package com.cytadex.feature.tripplan.model

import android.os.Parcelable
import com.cytadex.data.tripplan.model.TripPlanTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiInput(
    val uiMode: TripPlanContentUiMode,
    val intermediateMode: TripPlanIntermediateLocationMode,
    val origin: TripPlanParamLocation?,
    val destination: TripPlanParamLocation?,
    val intermediate: TripPlanParamLocation?,
    val time: TripPlanTime,
) : Parcelable {
    /**
     * Defaults: MAP mode, no intermediate stop, no locations, and a departure time from
     * TripPlanTime.createDepart().
     */
    constructor() : this(
        uiMode = TripPlanContentUiMode.MAP,
        intermediateMode = TripPlanIntermediateLocationMode.DISABLED,
        origin = null,
        destination = null,
        intermediate = null,
        time = TripPlanTime.createDepart(),
    )
}
