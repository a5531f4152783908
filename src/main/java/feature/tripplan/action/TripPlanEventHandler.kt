/*
 * Turns taps on trip plan items into analytics records and then into navigation. handleEvent is
 * the single entry point. It switches on the TripPlanItemAction subtype and, for item clicks, on
 * the TripPlanAction payload. Most branches record a BUTTON_CLICK or TAXI_CLICKED event through
 * analyticsRecorder, then act through tripPlanBridge, an activity intent or the view model. Two
 * Compose state holders, rideHailingState and taxiPopupState, carry a pending download prompt:
 * click handlers fill them when an app cannot be used, and the download and dismiss events reset
 * them to null. Transit line clicks go through onTransitLineAction, which is open, so a subclass
 * override replaces that whole path.
 */
package feature.tripplan.action

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.analytics2.LifecycleAnalyticsSession
import app.analytics4.AnalyticsEventLogger
import app.marketing.MarketingEvent
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.common.extension.startActivitySafely
import app.util.MiscUtils
import com.cytadex.core.common.util.toCsvLine
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.itinerary.toCarPoolSource
import com.cytadex.data.tripplan.model.leg.DocklessVehicleInfo.Type
import com.cytadex.feature.tripplan.TripPlanLauncher
import com.cytadex.feature.tripplan.TripPlanStringResourceIds
import com.cytadex.feature.tripplan.TripPlanViewModel
import com.cytadex.feature.tripplan.itineraries.ItinerariesActivity
import com.cytadex.feature.tripplan.itineraries.ItinerariesArgs
import com.cytadex.feature.tripplan.model.TripPlanAction
import com.cytadex.feature.tripplan.nogroup.ItinerariesNoGroupingActivity
import taxi.DefaultTaxiLauncher
import taxi.launcher.TaxiLauncherParams

/**
 * Holds the collaborators for every handler. analyticsMarketingManager and viewModel are nullable,
 * and when either is null the steps that use it are skipped without error while the rest of the
 * handler still runs.
 */
open class TripPlanEventHandler(
    val activity: FragmentActivity,
    val tripPlanBridge: TripPlanLauncher,
    val analyticsRecorder: LifecycleAnalyticsSession,
    val analyticsMarketingManager: AnalyticsEventLogger?,
    val viewModel: TripPlanViewModel?
) {
    /**
     * A non-null value is the carpool action whose provider app was not installed when its item
     * was clicked. It stays set until a DownloadCarpoolClick or DownloadCarpoolDialogDismissed
     * event writes null.
     */
    val rideHailingState = mutableStateOf<TripPlanAction.CarpoolActionData?>(null)
    /**
     * Set only from the taxi branch, when DefaultTaxiLauncher.canLaunch returned false and the
     * params carry a popupConfig. DownloadTaxiAppClick and DownloadTaxiAppDialogDismissed clear
     * it.
     */
    val taxiPopupState = mutableStateOf<TaxiLauncherParams?>(null)

    /**
     * Records the click, then logs a marketing event when taxi providers are present, then stores
     * and shows the itinerary through the view model, and finally starts the trip plan. Each step
     * runs in that order on every call.
     */
    open fun onTransitLineAction(transitLineActionData: TripPlanAction.TransitLineActionData) {
        val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, "itinerary_clicked")
            putString(AnalyticsAttributeKey.ITINERARY_GUID, transitLineActionData.itineraryId.id)
            // Maps the alert category to a fixed label, for example MODIFIED gives
            // "modified_service". A null category, or any value not listed, is reported as
            // "unknown".
            putString(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, when (transitLineActionData.serviceAlertCategory) {
                null -> "unknown"
                ServiceAlertCategory.CRITICAL -> "no_service"
                ServiceAlertCategory.MODIFIED -> "modified_service"
                ServiceAlertCategory.INFO -> "additional_service"
                ServiceAlertCategory.REGULAR -> "good_service"
                else -> "unknown"
            })
            putBoolean(AnalyticsAttributeKey.IS_FAVORITE, transitLineActionData.isFavorite)
        }.build()
        analyticsRecorder.record(analyticsEvent)

        // ifEmpty turns an empty provider list into null, so no marketing event is sent when no
        // taxi providers exist. With two provider keys, a single event is sent, and toCsvLine
        // joins both keys into one attribute value.
        transitLineActionData.taxiProvidersAnalyticKeys.ifEmpty { null }?.let {
            val event = MarketingEvent.Builder("taxi_cell_tap").apply {
                putAttribute("multi", "type")
                putAttribute(it.asSequence().toCsvLine(), "provider_id")
            }.build()
            analyticsMarketingManager?.logEvent(event)
        }

        // Runs only when a view model was supplied. The id is saved as the latest itinerary before
        // showItinerary is asked to display it. With a null view model both calls are skipped, but
        // startTripPlan below still runs.
        viewModel?.run {
            val itineraryId = transitLineActionData.itineraryId
            latestItineraryRepository.setLatestItineraryId(itineraryId)
            tripPlanBridge.showItinerary(itineraryId)
        }
        // Passes true as the third argument, whereas the bicycle rental and dockless branches pass
        // false for the same position.
        tripPlanBridge.startTripPlan(
            activity, transitLineActionData.oldItinerary, true, false
        )
    }

    /**
     * Every branch handles its event in place and returns nothing. Some branches only reset one of
     * the two prompt states. Others record analytics first and then navigate.
     */
    fun handleEvent(event: TripPlanItemAction) {
        when (event) {
            is TripPlanItemAction.CompareOnMapClicked -> {
                val oldItineraryList = event.oldItineraryList
                val analytics = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    putString(AnalyticsAttributeKey.TYPE, "compare_on_map_button_clicked")
                    putString(AnalyticsAttributeKey.ID, event.sectionId)
                }.build()
                analyticsRecorder.record(analytics)
                // The feature gate from the event is forwarded unchanged together with the
                // itinerary list.
                tripPlanBridge.showSuggestions(activity, event.compareOnMapFeatureGate, oldItineraryList)
            }

            is TripPlanItemAction.DownloadCarpoolClick -> {
                val deepLink = event.installDeepLink
                // The prompt state is cleared before the link is checked, so the prompt closes
                // even when installDeepLink is null and nothing is opened.
                rideHailingState.value = null

                if (deepLink != null) {
                    deepLink.open(activity)
                }
            }

            TripPlanItemAction.DownloadCarpoolDialogDismissed -> {
                rideHailingState.value = null
            }

            is TripPlanItemAction.DownloadTaxiAppClick -> {
                val params = event.params
                // Same pattern as the carpool download: the popup state is cleared first, then the
                // store link from the event's own params is opened.
                taxiPopupState.value = null
                val intent = Intent(Intent.ACTION_VIEW, params.downloadUriLink.toUri()).apply {
                    // FLAG_ACTIVITY_NEW_DOCUMENT lets the viewed link open as its own document
                    // task rather than inside this activity's task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                }
                activity.startActivitySafely(intent)
            }

            TripPlanItemAction.DownloadTaxiAppDialogDismissed -> {
                taxiPopupState.value = null
            }

            is TripPlanItemAction.TripPlanItemClicked -> {
                val action = event.actionData
                when (action) {
                    is TripPlanAction.BicycleActionData -> {
                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(AnalyticsAttributeKey.TYPE, "personal_bike_clicked")
                                putString(AnalyticsAttributeKey.ITINERARY_GUID, action.itineraryId.id)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)
                        tripPlanBridge.openTripPlanForLocation(
                            activity,
                            action.oldItinerary,
                            activity.getString(TripPlanStringResourceIds.bike_route_activity_title)
                        )
                    }

                    is TripPlanAction.BicycleRentalActionData -> {
                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(AnalyticsAttributeKey.TYPE, "hired_bike_clicked")
                                putString(AnalyticsAttributeKey.ITINERARY_GUID, action.itineraryId.id)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)

                        tripPlanBridge.startTripPlan(activity, action.oldItinerary, false, false)
                    }

                    is TripPlanAction.CarpoolActionData -> {
                        // This return leaves handleEvent entirely. A carpool item without a deep
                        // link therefore records no analytics and changes no state.
                        val deepLink = action.deepLink ?: return
                        // The install check is made once. The same value is both reported in the
                        // event and used to choose between opening the app and showing the prompt.
                        val isTaxiAppInstalled =
                            MiscUtils.isPackageInstalled(activity, deepLink.applicationId)

                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(AnalyticsAttributeKey.TYPE, "ride_hailing_clicked")
                                putString(AnalyticsAttributeKey.ITINERARY_GUID, action.itineraryId.id)
                                putBoolean(
                                    AnalyticsAttributeKey.CONTAINS_PUBLIC_TRANSPORTATION,
                                    action.containsTransitLeg
                                )
                                putString(
                                    AnalyticsAttributeKey.SOURCE,
                                    action.provider.toCarPoolSource().name
                                )
                                putUri(AnalyticsAttributeKey.URI, deepLink.deepLink)
                                putBoolean(AnalyticsAttributeKey.TAXI_APP_INSTALLED, isTaxiAppInstalled)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)

                        // When the app is installed, its deep link is opened directly. Otherwise
                        // the action is stored in rideHailingState. A later DownloadCarpoolClick
                        // reads the install link from its own event, not from this stored action.
                        if (isTaxiAppInstalled) {
                            deepLink.open(activity)
                        } else {
                            rideHailingState.value = action
                        }
                    }

                    is TripPlanAction.DocklessActionData -> {
                        val dockless = action.docklessInfo
                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(
                                    AnalyticsAttributeKey.TYPE, when (dockless.type) {
                                        Type.BIKE, Type.ELECTRIC_BIKE -> "dockless_bicycle_leg_clicked"
                                        Type.ELECTRIC_SCOOTER, Type.KICK_SCOOTER -> "dockless_scooter_leg_clicked"
                                        Type.MOPED -> "dockless_moped_leg_clicked"
                                        Type.CAR -> "dockless_car_leg_clicked"
                                    }
                                )
                                putString(AnalyticsAttributeKey.ITINERARY_GUID, action.itineraryId.id)
                                putString(AnalyticsAttributeKey.PROVIDER, dockless.operatorName)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)

                        tripPlanBridge.startTripPlan(activity, action.oldItinerary, false, false)
                    }

                    is TripPlanAction.FlexTimeBannerActionData -> {
                        val banner = action.flexTimeBanner
                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(AnalyticsAttributeKey.TYPE, "suggested_flex_time")
                                putString(AnalyticsAttributeKey.ID, banner.bannerId)
                                putInt(AnalyticsAttributeKey.TIME, banner.estimatedSaveTimeInMinutes)
                                // A missing search time is logged as 0. The chosen time is always
                                // the banner's suggested time.
                                putLong(AnalyticsAttributeKey.FROM, action.searchTime?.millis ?: 0L)
                                putLong(AnalyticsAttributeKey.CHOSEN_TIME, banner.suggestedSearchTime.millis)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)

                        // Applying the suggested time goes through the view model. Without a view
                        // model, only the analytics event is recorded.
                        viewModel?.setTime(banner.suggestedSearchTime)
                    }

                    is TripPlanAction.PromotionBannerActionData -> {
                        val intent = Intent(Intent.ACTION_VIEW, action.deepLink.toUri())
                        // isRedirect changes which attribute key is written, not only its value. A
                        // redirect logs under REDIRECT_TYPE, and a plain click logs under TYPE.
                        val (analyticsKey, analyticsName) = if (action.isRedirect) {
                            AnalyticsAttributeKey.REDIRECT_TYPE to "suggested_routes_promotion_banner_redirect"
                        } else {
                            AnalyticsAttributeKey.TYPE to "suggested_routes_promotion_banner_clicked"
                        }
                        val analyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(analyticsKey, analyticsName)
                            putString(AnalyticsAttributeKey.ID, action.analytic)
                        }.build()

                        analyticsRecorder.record(analyticsEvent)
                        // The event is recorded before the deep link is launched, so it is kept
                        // even if no activity handles the intent.
                        activity.startActivitySafely(intent)
                    }

                    is TripPlanAction.NoGroupingItineraryActionData -> {
                        // The request id is used both as the ITINERARY_GUID attribute and as the
                        // key for opening the ungrouped itineraries screen.
                        val requestId = action.requestId
                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(AnalyticsAttributeKey.TYPE, "itinerary_clicked")
                                putString(AnalyticsAttributeKey.ITINERARY_GUID, requestId)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)

                        ItinerariesNoGroupingActivity.intent(
                            activity,
                            requestId,
                            action.sectionId
                        ).run(activity::startActivity)
                    }

                    is TripPlanAction.TaxiActionData -> action.taxiLauncherParams?.let {
                        val packageId = it.applicationId
                        val isTaxiAppInstalled = MiscUtils.isPackageInstalled(activity, packageId)
                        val analyticEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TAXI_CLICKED).apply {
                                putString(AnalyticsAttributeKey.PROVIDER, it.providerAnalytic)
                                putBoolean(AnalyticsAttributeKey.TAXI_APP_INSTALLED, isTaxiAppInstalled)
                                putNullableString(AnalyticsAttributeKey.ITINERARY_GUID, it.itineraryGuid)
                            }.build()
                        analyticsRecorder.record(analyticEvent)

                        // A tap on a taxi cell sends a second, marketing-side event carrying only
                        // this one provider's key. The transit-line handler sends the
                        // multi-provider version.
                        val event = MarketingEvent.Builder("taxi_cell_tap").apply {
                            putAttribute("single", "type")
                            putAttribute(it.providerAnalytic, "provider_id")
                        }.build()
                        analyticsMarketingManager?.logEvent(event)

                        // When canLaunch returns false there is a fallback. If popupConfig is
                        // present, the params go into taxiPopupState. Otherwise the download link
                        // is opened directly, using the same intent flags as DownloadTaxiAppClick.
                        val isTaxiLaunched =
                            DefaultTaxiLauncher.canLaunch(activity, analyticsRecorder, it)
                        if (!isTaxiLaunched) {
                            if (it.popupConfig != null) {
                                taxiPopupState.value = it
                            } else {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, it.downloadUriLink.toUri()).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                                    }
                                activity.startActivitySafely(intent)
                            }
                        }
                    }

                    is TripPlanAction.TodBannerActionData -> {
                        val tod = action.todBanner
                        val todCard = tod.message

                        val taxiProvider = tod.taxiProvider
                        // With no message card, the click is recorded and a new trip plan search
                        // starts with the banner's time, endpoints, provider id and metro entity
                        // id. With a card, nothing is recorded, and sharing happens only when the
                        // card has an action URL. A card without a URL leaves the tap with no
                        // effect.
                        if (todCard == null) {
                            val analyticsEvent =
                                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                    putString(AnalyticsAttributeKey.TYPE, "tod_banner_clicked")
                                    putString(AnalyticsAttributeKey.PROVIDER, taxiProvider.analytic)
                                }.build()
                            analyticsRecorder.record(analyticsEvent)

                            tripPlanBridge.startTripPlanSearch(
                                activity,
                                tod.time,
                                tod.origin,
                                tod.destination,
                                tod.providerId,
                                taxiProvider.metroEntityId.id
                            )
                        } else {
                            val todActionUrl = todCard.actionUrl
                            if (todActionUrl != null) {
                                tripPlanBridge.shareTripPlan(
                                    activity, todActionUrl, todCard.messageActionText
                                )
                            }
                        }

                    }

                    is TripPlanAction.TransitLineActionData -> onTransitLineAction(action)

                    is TripPlanAction.WalkActionData -> {
                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(AnalyticsAttributeKey.TYPE, "walk_route_clicked")
                                putString(AnalyticsAttributeKey.ITINERARY_GUID, action.itineraryId.id)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)

                        tripPlanBridge.openTripPlanForLocation(
                            activity,
                            action.oldItinerary,
                            activity.getString(TripPlanStringResourceIds.walking_route_summary)
                        )
                    }

                    is TripPlanAction.ShowMoreActionData -> {
                        val analyticsEvent =
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                // Each section type has its own label. Any other type is logged as
                                // the literal string "null".
                                putString(AnalyticsAttributeKey.TYPE, when (action.sectionType) {
                                    TripPlanSection.SectionType.BICYCLE -> "show_more_biking_option_clicked"
                                    TripPlanSection.SectionType.BICYCLE_RENTAL -> "show_more_hired_biking_option_clicked"
                                    TripPlanSection.SectionType.CARPOOL -> "carpool_suggest_routes_section_clicked"
                                    TripPlanSection.SectionType.SUGGESTED_ROUTES -> "show_more_suggested_routes_option_clicked"
                                    TripPlanSection.SectionType.UNSPECIFIED -> "show_more_itineraries_clicked"
                                    else -> "null"
                                })
                                putString(AnalyticsAttributeKey.ID, action.sectionId)
                                // Logs how many itineraries the section holds; for example, four
                                // ids give 4.
                                putInt(AnalyticsAttributeKey.NUMBER_OF_ITINERARIES, action.itineraryIds.size)
                            }.build()
                        analyticsRecorder.record(analyticsEvent)

                        // The same id list that was counted above is handed to the itineraries
                        // screen along with the trip plan id, section title and config.
                        val args = ItinerariesArgs(
                            tripPlanId = action.tripPlanId,
                            title = action.sectionTitle,
                            tripPlanConfig = action.tripPlanConfig,
                            itineraryIds = action.itineraryIds
                        )

                        ItinerariesActivity.intent(activity, args)
                            .run(activity::startActivity)
                    }
                }
            }
        }
    }

}
