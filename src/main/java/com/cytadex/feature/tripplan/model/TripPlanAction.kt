/*
 * Defines the payloads a trip-plan action can carry, one data class per kind. Because the
 * interface is sealed, a when over TripPlanAction can be exhaustive without an else branch. Each
 * variant is a data class, so equality, hashCode and copy cover every constructor field.
 */
package com.cytadex.feature.tripplan.model

import androidx.collection.ArraySet
import kotlinx.collections.immutable.ImmutableList
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.data.tripplan.full.TripPlanFlexTimeBanner as FlexTimeBanner
import com.cytadex.data.tripplan.full.TripPlanConfig
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.full.TripPlanTodBanner as TripPlanTodBanner2
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.data.tripplan.model.leg.DocklessVehicleInfo
import app.model.AppDeepLink2
import taxi.launcher.TaxiLauncherParams

sealed interface TripPlanAction {
    /**
     * The search time is nullable, so a banner action can exist without one.
     */
    data class FlexTimeBannerActionData(
        val flexTimeBanner: FlexTimeBanner,
        val searchTime: TripPlanTime?
    ) : TripPlanAction

    /**
     * taxiProvidersAnalyticKeys is an ArraySet, so duplicate keys collapse and equality compares
     * contents. oldItinerary is typed Any, so it accepts any object.
     */
    data class TransitLineActionData(
        val itineraryId: ItineraryId,
        val isFavorite: Boolean,
        val serviceAlertCategory: ServiceAlertCategory?,
        val taxiProvidersAnalyticKeys: ArraySet<String>,
        val oldItinerary: Any
    ) : TripPlanAction

    data class BicycleRentalActionData(
        val itineraryId: ItineraryId,
        val oldItinerary: Any
    ) : TripPlanAction

    data class BicycleActionData(
        val itineraryId: ItineraryId,
        val oldItinerary: Any
    ) : TripPlanAction

    /**
     * Either deep link may be null independently, but provider is required.
     */
    data class CarpoolActionData(
        val itineraryId: ItineraryId,
        val deepLink: AppDeepLink2?,
        val installDeepLink: AppDeepLink2?,
        val containsTransitLeg: Boolean,
        val provider: CarpoolProvider
    ) : TripPlanAction

    data class DocklessActionData(
        val itineraryId: ItineraryId,
        val docklessInfo: DocklessVehicleInfo,
        val oldItinerary: Any
    ) : TripPlanAction

    /**
     * Its only field is nullable, so this action can carry no launcher parameters.
     */
    data class TaxiActionData(
        val taxiLauncherParams: TaxiLauncherParams?
    ) : TripPlanAction

    /**
     * itineraryIds is an ImmutableList, so the ids cannot change after the action is built.
     */
    data class ShowMoreActionData(
        val tripPlanId: String,
        val sectionId: String,
        val sectionTitle: String,
        val sectionType: TripPlanSection.SectionType,
        val tripPlanConfig: TripPlanConfig,
        val itineraryIds: ImmutableList<ItineraryId>
    ) : TripPlanAction

    /**
     * Carries only two plain string ids and no itinerary id.
     */
    data class NoGroupingItineraryActionData(
        val requestId: String,
        val sectionId: String
    ) : TripPlanAction

    data class WalkActionData(
        val itineraryId: ItineraryId,
        val oldItinerary: Any
    ) : TripPlanAction

    data class TodBannerActionData(
        val todBanner: TripPlanTodBanner2
    ) : TripPlanAction

    /**
     * deepLink is a raw String here, not an AppDeepLink2 as in CarpoolActionData.
     */
    data class PromotionBannerActionData(
        val deepLink: String,
        val analytic: String,
        val isRedirect: Boolean
    ) : TripPlanAction
}
