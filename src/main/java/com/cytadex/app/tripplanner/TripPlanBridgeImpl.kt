/*
 * Turns trip-plan requests into Android intents for the itinerary, search, compare-on-map,
 * on-demand order, wallet and web view screens, and exposes two flows that re-check feature gates
 * on each metro id. Parameters typed as Any are cast to Itinerary or FeatureGate, and a failed
 * cast makes the call return without doing anything. The three location pickers use the same
 * callback flags and differ only in their hint string and source tag. Their results come back
 * through the caller's ActivityResultLauncher and are decoded by parseLocationResult.
 * showItinerary and both flows do their work off the calling thread, on the injected scope and
 * dispatcher.
 */
package com.cytadex.app.tripplanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import converters2.AppConfigKeys
import com.cytadex.CytadexExecutors
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.ads.promo.CytadexPlusBannerContentCardType
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.feature.FeatureAccessResult
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.feature.isAllowed
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.app.home.wallet.WalletActivity2
import com.cytadex.app.itinerary.StepByStepActivity
import com.cytadex.app.itinerary2.ItineraryActivity2.ItineraryIntentFactory
import com.cytadex.app.search.AppSearchLocationCallback
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.app.tod.bookingflow.model.TodLocation
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.app.tracking.TrackingCondition
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.data.tripplan.latest.LatestItineraryRepository
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import com.cytadex.extension.appDataManager
import com.cytadex.feature.tripplan.TripPlanLauncher
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import com.cytadex.search.SearchLocationActivity
import com.cytadex.transit.LocationDescriptor
import com.cytadex.web.WebViewActivity
import app.core.RequestHolder
import config.AppConfiguration
import com.passportparking.mobile.transit.jta.R
import subscription.freemium.FreemiumSubscriptionAction
import subscription.freemium.CytadexPlusPackageAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.itinerary.context.LatestItineraryResult
import app.util.ActivityLauncher
import log.Logger2
import subscription.SubscriptionManager
import feature.tripplan.action.TripPlanContentAction

/**
 * The application instance supplies the app data manager and the tracking marks, the scope runs
 * showItinerary, and defaultDispatcher runs both feature flows.
 */
class TripPlanBridgeImpl(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val scope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val latestItineraryRepository: LatestItineraryRepository,
    private val userMetroIdStreamUseCase: UserMetroIdStreamUseCase
) : TripPlanLauncher {
    override fun startTripPlan(
        context: Context,
        oldItinerary: Any,
        shouldTrackOperation: Boolean,
        isSaved: Boolean
    ) {
        // Anything other than an Itinerary is ignored, so no screen opens.
        val itinerary = oldItinerary as? Itinerary ?: return
        val intent = ItineraryIntentFactory.createIntent(
            context,
            itinerary,
            shouldTrackOperation,
            null,
            isSaved
        )
        ActivityLauncher.launch(context, intent)
    }

    override fun showItinerary(itineraryId: ItineraryId) {
        // Fire-and-forget: the call returns at once, and the caller learns of neither success nor
        // failure.
        scope.launch {
            try {
                val appData = context.appDataManager
                // Suspends until the app data part is available, so the coroutine can wait here
                // for a while.
                val latestItineraryController: LatestItineraryResult =
                    appData.awaitPart("LATEST_ITINERARY_CONTROLLER")

                // Only acts when a stored latest itinerary exists and its id equals the requested
                // one; a null repository result or another id leaves the controller untouched.
                latestItineraryRepository.getLatestItinerary()
                    ?.also { latestItinerary ->
                        if (itineraryId == latestItinerary.itinerary.itineraryId) {
                            // The cast of oldItinerary throws if it holds another type; that
                            // exception reaches the catch below and is only logged.
                            LatestItineraryItem(
                                creationTime = latestItinerary.creationTime,
                                tripPlannerTime = latestItinerary.tripPlanParams.time.toTripPlannerTime(),
                                itinerary = latestItinerary.itinerary.oldItinerary as Itinerary
                            ).also { item ->
                                latestItineraryController.latestItem = item
                                // The item is assigned directly and then again on the SINGLE
                                // executor, off this coroutine.
                                CytadexExecutors.SINGLE.submit { latestItineraryController.latestItem = item }
                            }
                        }
                    }
            } catch (t: Throwable) {
                // Every failure ends here and is logged, not rethrown, so callers of showItinerary
                // never see it.
                Logger2.warn(
                    "TripPlanBridgeImpl",
                    t,
                    "Failed to set latest itinerary!"
                )
            }
        }
    }

    /**
     * Returns null for a missing data intent or any result code other than RESULT_OK. The data
     * check runs first, so a cancelled result with no intent also returns null.
     */
    override fun parseLocationResult(activityResult: ActivityResult): TripPlanParamLocation? {
        val resultCode = activityResult.resultCode
        val data = activityResult.data ?: return null
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        // The metro id is optional and passes through as null when absent.
        val metroId = data.getParcelableExtra<ServerId>("search_metro_id")
        // An OK result must carry a "search_result" extra, or the non-null assertion throws.
        val locationDescriptor = data.getParcelableExtra<LocationDescriptor>("search_result")!!
        return locationDescriptor.toTripPlanParamLocation(metroId)
    }

    override fun launchLocationPicker(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        useAdaptiveContent: Boolean
    ) {
        // Destination picker; its flags match the origin and intermediate-stop pickers, and only
        // the hint string differs.
        val callback =
            AppSearchLocationCallback(
                R.string.trip_plan_destination_hint_short,
                0,
                useAdaptiveContent,
                true,
                true,
                false
            )
        // The source string tells this picker apart from the origin and intermediate-stop pickers.
        val intent = SearchLocationActivity.createStartIntent(
            context,
            callback,
            "suggested_routes_dest",
            SearchLocationActivity::class.java
        )

        // The chosen location comes back through the launcher's callback, where
        // parseLocationResult can turn it into a TripPlanParamLocation.
        launcher.launch(intent)
    }

    override fun showSuggestions(
        activity: FragmentActivity,
        compareOnMapFeatureGate: Any,
        oldItineraryList: Collection<Any>
    ) {
        // A gate of any other type returns without opening anything.
        val featureGate = compareOnMapFeatureGate as? FeatureGate ?: return
        // Non-Itinerary elements are dropped; for example, [itinerary, "x"] keeps one itinerary,
        // and a list with none left returns early.
        val itineraryList = oldItineraryList.mapNotNull { it as? Itinerary }.takeIf { it.isNotEmpty() } ?: return

        // Allowed opens the compare screen at once, ResolutionRequired hands off to the
        // resolution, and Disallowed does nothing.
        when (val accessResult = featureGate.resolve()) {
            FeatureAccessResult.Allowed -> {
                ActivityLauncher.launch(activity, ItineraryCompareOnMapActivity.createIntent(activity, itineraryList))
            }

            is FeatureAccessResult.ResolutionRequired -> {
                // A resolution of any other type matches no branch, so nothing is shown.
                when (val resolution = accessResult.resolution) {
                    is CytadexPlusPackageAction ->
                        resolution.showPackagePopup(activity)

                    is FreemiumSubscriptionAction -> {
                        // The compare screen opens once the access is granted.
                        resolution.requestAccess(activity) {
                            ActivityLauncher.launch(activity, ItineraryCompareOnMapActivity.createIntent(activity, itineraryList))
                        }
                    }
                }
            }

            // A disallowed gate ends the call silently with no message to the user.
            FeatureAccessResult.Disallowed -> {
            }
        }
    }

    /**
     * For each metro id it builds a compare-on-map gate and emits it when resolve() allows access,
     * and null otherwise. distinctUntilChanged drops a value equal to the previous one, so
     * back-to-back nulls reach collectors once.
     */
    override fun getEventFlow(): Flow<Any?> =
        userMetroIdStreamUseCase.metroIdStream()
            .map {
                // The app data parts are awaited again on each emission, so a metro change always
                // gets the current user context and configuration.
                val appData = context.appDataManager
                FeatureGate(
                    appData.awaitPart<RequestHolder>("USER_CONTEXT"),
                    appData.awaitPart<AppConfiguration>("CONFIGURATION"),
                    AppConfigKeys.IS_COMPARE_ON_MAP_FEATURE_SUPPORTED,
                    SubscriptionPackageType.COMPARE_ON_MAP,
                    null,
                    "trip_plan_result"
                ).takeIf { flow -> flow.resolve().isAllowed() }
            }.catch {
                // After an error the flow emits one null and then completes, so later metro id
                // changes are no longer observed.
                emit(null)
            }.distinctUntilChanged()
            .flowOn(defaultDispatcher)

    /**
     * Shows actionUrl in the web view under the given title; nothing is handed to a system share
     * sheet.
     */
    override fun shareTripPlan(context: Context, actionUrl: String, title: String?) {
        val intent = WebViewActivity.createIntent(
            context,
            title,
            actionUrl
        )
        ActivityLauncher.launch(context, intent)
    }

    /**
     * Origin picker; only the hint string and the source tag differ from the destination picker.
     */
    override fun launchTripPlanForResult(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        useAdaptiveContent: Boolean
    ) {
        val callback =
            AppSearchLocationCallback(
                R.string.trip_plan_source_hint_short,
                0,
                useAdaptiveContent,
                true,
                true,
                false
            )
        val intent = SearchLocationActivity.createStartIntent(
            context,
            callback,
            "suggested_routes_origin",
            SearchLocationActivity::class.java
        )

        launcher.launch(intent)
    }

    /**
     * Origin and destination are converted to transit locations, and only the origin is wrapped in
     * a TodLocation.
     */
    override fun startTripPlanSearch(
        context: Context,
        tripPlanTime: TripPlanTime,
        origin: TripPlanLocation,
        destination: TripPlanLocation,
        feature: String?,
        taxiProviderId: String
    ) {
        val from = origin.toTransitLocation()
        val to = destination.toTransitLocation()
        val timeInfo = tripPlanTime.toTripPlannerTime()
        // The order info carries the chosen time, feature and taxi provider id, and its last two
        // fields are left null.
        val orderInfo = TodOrderActivity.TodOrderInfo(
            TodLocation(null, from),
            to,
            timeInfo,
            feature,
            taxiProviderId,
            null,
            null
        )
        val intent = TodOrderActivity.createIntent(context, orderInfo, false)
        ActivityLauncher.launch(context, intent)
    }

    /**
     * The fragment is looked up by class name at runtime.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun getTripPlanFragment(): Pair<Class<out Fragment>, Bundle>? {
        // Resolved reflectively; a missing class yields no fragment.
        val planFragment: Class<out Fragment>? =
            try {
                // If the class is absent, Class.forName throws, the catch turns that into null,
                // and the method returns null. The cast to Class<out Fragment> is unchecked.
                Class.forName(
                    "com.cytadex.app.subscription.CytadexSubscriptionsPromoCellFragment"
                ) as Class<out Fragment>
            } catch (throwable: Throwable) {
                null
            }
        return planFragment?.let {
            // A bundle sized for its single argument, the banner card type under "cardType".
            val fragmentArgs = Bundle(1).also { bundle ->
                bundle.putParcelable(
                    "cardType",
                    CytadexPlusBannerContentCardType.DASHBOARD_HOME_BANNER
                )
            }
            it to fragmentArgs
        }
    }

    /**
     * Intermediate-stop picker; useListConfiguration fills the same callback slot that
     * useAdaptiveContent fills in the other pickers.
     */
    override fun launchTripPlanResultIntent(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        useListConfiguration: Boolean
    ) {
        val callback =
            AppSearchLocationCallback(
                R.string.search_intermediate_stop_placeholder,
                0,
                useListConfiguration,
                true,
                true,
                false
            )
        val intent = SearchLocationActivity.createStartIntent(
            context,
            callback,
            "search_location_source_suggested_routes_intermediate",
            SearchLocationActivity::class.java
        )

        launcher.launch(intent)
    }

    /**
     * Only marks the pay-button animation tracking condition on the application context; no other
     * state is cleared.
     */
    override fun reset() {
        TrackingCondition.TRIP_PLAN_PAY_BUTTON_ANIMATION.mark(context)
    }

    /**
     * Opens the wallet screen.
     */
    override fun openTripPlanner(context: Context) {
        ActivityLauncher.launch(context, WalletActivity2.createIntent(context))
    }

    /**
     * Emits true when the preferences gate resolves to Allowed for the current metro, and false
     * otherwise. Repeats are dropped, so true, true, false reaches collectors as true, false. An
     * error emits false and completes the flow.
     */
    override fun getAvailabilityFlow(): Flow<Boolean?> =
        userMetroIdStreamUseCase.metroIdStream()
            .map {
                val appData = context.appDataManager
                FeatureGate(
                    appData.awaitPart<RequestHolder>("USER_CONTEXT"),
                    appData.awaitPart<AppConfiguration>("CONFIGURATION"),
                    AppConfigKeys.IS_PREFERENCES_FEATURE_SUPPORTED,
                    SubscriptionPackageType.PREFERENCES,
                    null,
                    "trip_plan_result"
                ).resolve() is FeatureAccessResult.Allowed
            }.catch {
                emit(false)
            }.distinctUntilChanged()
            .flowOn(defaultDispatcher)

    override fun openTripPlanForLocation(
        context: Context,
        oldItinerary: Any,
        title: String
    ) {
        // Non-Itinerary input returns without launching.
        val itinerary = oldItinerary as? Itinerary ?: return
        val intent = StepByStepActivity.createStartIntent(
            context,
            itinerary,
            0,
            true,
            title
        )
        ActivityLauncher.launch(context, intent)
    }

    override fun handleEntryPoint(
        context: Context,
        uiEvent: TripPlanContentAction.TripPlanCrossMetroRedirect
    ) {
        // The path is built in the order metro, poi, destination, origin, language tag. For
        // metroId 5 and locale en-US it starts /metro-5/poi/<destination>/<origin>/en-US.
        // appendPath encodes each segment, so spaces or slashes in descriptions stay inside one
        // segment.
        val webUrl = Uri.parse("https://m.tripweb.example")
            .buildUpon()
            .appendPath("metro-${uiEvent.metroId}")
            .appendPath("poi")
            .appendPath(uiEvent.destination.description)
            .appendPath(uiEvent.origin.description)
            .appendPath(LocaleUtils.getLocale(context).toLanguageTag())
            .appendQueryParameter(
                "fll",
                "${uiEvent.origin.coordinates.latitudeE6}_${uiEvent.origin.coordinates.longitudeE6}"
            )
            .appendQueryParameter(
                "tll",
                "${uiEvent.destination.coordinates.latitudeE6}_${uiEvent.destination.coordinates.longitudeE6}"
            )
            .appendQueryParameter(
                "routeTypes",
                uiEvent.transportTypes.joinToString(",") { type -> type.name }
            )
            .appendQueryParameter(
                "timeType",
                when (uiEvent.tripPlanTime.type) {
                    TripPlanTime.Type.DEPART -> "depart"
                    TripPlanTime.Type.ARRIVE -> "arrive"
                    TripPlanTime.Type.LAST -> "last"
                }
            )
            .appendQueryParameter(
                "routePriority",
                when (uiEvent.routeType) {
                    TripPlanRouteType.FASTEST -> "bestRoute"
                    TripPlanRouteType.LEAST_TRANSFERS -> "leastTransfers"
                    TripPlanRouteType.LEAST_WALKING -> "leastWalking"
                }
            )
            .appendQueryParameter("embed", "1")
            .appendQueryParameter(
                "hasUserSubscription",
                SubscriptionManager.getInstance(context).hasSubscription().toString()
            )
        // Only a "last" trip omits timeUtc; depart and arrive times send their millis.
        if (uiEvent.tripPlanTime.isLast.not()) {
            webUrl.appendQueryParameter("timeUtc", uiEvent.tripPlanTime.millis.toString())
        }
        val url = webUrl.build().toString()

        // Uses an empty title and starts the activity directly on the given context, unlike the
        // other methods, which go through ActivityLauncher.
        val intent = WebViewActivity.createIntent(context, "", url)
        context.startActivity(intent)
    }
}
