/*
 * Represents the trip plan content area as exactly one of five states: a cross-metro redirect,
 * empty, loading, results, or an error.
 */
package com.cytadex.feature.tripplan.model

import kotlinx.collections.immutable.ImmutableList
import imageresource.ImageResource
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanParams as TripPlanParams2
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import styledtext.UiText

sealed interface TripPlanContentUiState {

    /**
     * Holds the complete search input together with metroId: both endpoints, transport types, time
     * and route type.
     */
    data class CrossMetroRedirect(
        val metroId: String,
        val origin: TripPlanLocation,
        val destination: TripPlanLocation,
        val transportTypes: Set<TripPlanTransportType>,
        val tripPlanTime: TripPlanTime,
        val routeType: TripPlanRouteType
    ) : TripPlanContentUiState

    data object Empty : TripPlanContentUiState

    /**
     * Either endpoint may be null while loading.
     */
    data class Loading(
        val origin: TripPlanParamLocation?,
        val destination: TripPlanParamLocation?
    ) : TripPlanContentUiState

    /**
     * isRequestFinished defaults to false, so items can exist before the request completes;
     * searchParams is null unless supplied.
     */
    data class TripPlanResults(
        val id: String,
        val items: ImmutableList<TripPlanResultItem>,
        val isRequestFinished: Boolean = false,
        val searchParams: TripPlanParams2? = null,
    ) : TripPlanContentUiState

    /**
     * Every field has a default, so Error() alone is valid, with errorCode -1 and null texts,
     * icons and actionData.
     */
    data class Error(
        val errorCode: Int = -1,
        val isUserRequestError: Boolean = false,
        val icon: ImageResource? = null,
        val title: UiText? = null,
        val subtitle: UiText? = null,
        val actionText: UiText? = null,
        val actionIcon: ImageResource? = null,
        val actionData: TripPlanFailure? = null
    ) : TripPlanContentUiState
}
