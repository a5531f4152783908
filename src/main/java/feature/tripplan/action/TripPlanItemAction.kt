/*
 * Defines the closed set of actions a trip plan item can emit; because the interface is sealed, a
 * when over it can be exhaustive without an else branch.
 */
package feature.tripplan.action

import app.model.AppDeepLink2
import com.cytadex.feature.tripplan.model.TripPlanAction
import taxi.launcher.TaxiLauncherParams
import kotlinx.collections.immutable.ImmutableList

sealed interface TripPlanItemAction {
    data class TripPlanItemClicked(
        val actionData: TripPlanAction
    ) : TripPlanItemAction

    /**
     * The deep link may be null, and handlers must allow for that.
     */
    data class DownloadCarpoolClick(
        val installDeepLink: AppDeepLink2?
    ) : TripPlanItemAction

    data class DownloadTaxiAppClick(val params: TaxiLauncherParams) : TripPlanItemAction

    data object DownloadCarpoolDialogDismissed : TripPlanItemAction

    data object DownloadTaxiAppDialogDismissed : TripPlanItemAction

    /**
     * The gate and the itinerary entries are typed Any, so readers must cast them before use.
     */
    data class CompareOnMapClicked(
        val sectionId: String,
        val compareOnMapFeatureGate: Any,
        val oldItineraryList: ImmutableList<Any>,
    ) : TripPlanItemAction
}
