/*
 * Defines the closed set of actions that the trip plan content screen can emit; each one is a data
 * class or data object that carries only the values needed to handle it. Because the interface is
 * sealed, an exhaustive when expression over it stops compiling until any newly added variant is
 * handled. Many variants carry the current TripPlanContentUiMode so that the handler knows which
 * mode the action came from.
 */
package feature.tripplan.action

import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanDay
import com.cytadex.feature.tripplan.model.TripPlanFailure
import com.cytadex.feature.tripplan.model.TripPlanIntermediateLocationMode
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import kotlinx.collections.immutable.ImmutableList as b_2

sealed interface TripPlanContentAction {
    data class ContentUiEvent(val event: TripPlanItemAction) :
        TripPlanContentAction

    /**
     * currentOrigin is nullable, so handlers must cope with there being no current origin.
     */
    data class ChangeOrigin(
        val contentUiMode: TripPlanContentUiMode,
        val currentOrigin: TripPlanParamLocation?,
    ) : TripPlanContentAction

    data class ChangeDestination(
        val contentUiMode: TripPlanContentUiMode,
        val currentDestination: TripPlanParamLocation?,
    ) : TripPlanContentAction

    data class ChangePreferences(val contentUiMode: TripPlanContentUiMode) : TripPlanContentAction

    data class ChangeIntermediate(
        val contentUiMode: TripPlanContentUiMode,
        val currentIntermediate: TripPlanParamLocation?,
    ) : TripPlanContentAction

    data class SwapLocations(val contentUiMode: TripPlanContentUiMode) :
        TripPlanContentAction

    data class SetTime(val time: TripPlanTime) : TripPlanContentAction
    /**
     * A data object carries no values, so it compares equal by type and gives a readable toString.
     */
    data object PayButtonClicked : TripPlanContentAction

    data class TripPlanErrorActionButtonClicked(val actionData: TripPlanFailure) :
        TripPlanContentAction

    data object PayButtonAnimationFinished : TripPlanContentAction

    data object NotSupported : TripPlanContentAction

    /**
     * tripPlanDays is an ImmutableList, imported under the alias b_2, so the list can't be changed
     * through this reference once the action exists.
     */
    data class SetTimeInterval(
        val contentUiMode: TripPlanContentUiMode,
        val tripPlanDays: b_2<TripPlanDay>,
        val timeIntervalMinutes: Int,
        val analytic: String,
    ) : TripPlanContentAction

    data class SetIntermediateLocationMode(
        val intermediateLocationMode: TripPlanIntermediateLocationMode,
    ) : TripPlanContentAction

    data class SetContentUiMode(val uiMode: TripPlanContentUiMode) : TripPlanContentAction

    /**
     * Unlike the Change variants, the locations here are non-null and are grouped with the
     * transport types, time and route type of a complete request.
     */
    data class TripPlanCrossMetroRedirect(
        val metroId: String,
        val origin: TripPlanLocation,
        val destination: TripPlanLocation,
        val transportTypes: Set<TripPlanTransportType>,
        val tripPlanTime: TripPlanTime,
        val routeType: TripPlanRouteType,
    ) : TripPlanContentAction
}
