/*
 * Builds a lookup table from fully qualified class-name strings to AnalyticsFlowKey values, so a
 * screen, fragment or service can be tagged with a flow key by its name. The constructor inserts
 * every entry into one public HashMap, in bare brace blocks that only group the entries and
 * declare no locals. Keys are compared as exact strings, so each must equal what Class.getName()
 * returns for the class it stands for. Several keys share one value where different classes report
 * under the same flow. Each instance builds its own fresh map.
 */
package app.analytics;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.home.HomeActivity;

import java.util.HashMap;

/**
 * Holds a single field filled in by the constructor, so its behaviour is fixed by the entries
 * below. A new screen that should report a flow key needs one more put in the constructor.
 */
public final class ActivityAnalyticsKeys {

    /**
     * Keys are fully qualified class names and values are the flow key for that class. The
     * reference is final, but the HashMap itself stays mutable, so any holder of an instance can
     * add, replace or remove entries after construction. A get with a name that was never put
     * returns null, so a caller must handle classes that are not listed.
     */
    @NonNull
    public final HashMap<String, AnalyticsFlowKey> keysByClassName = new HashMap<>();

    /**
     * Runs all insertions in order. HashMap.put replaces the value for an existing key, so a class
     * name listed twice would keep only the later flow key. Check a new entry against the existing
     * keys before adding it.
     */
    public ActivityAnalyticsKeys() {
        {
            // The brace blocks from here on introduce no variables and do nothing at runtime; they
            // only keep related put calls together.
            keysByClassName.put("com.cytadex.GooglePlayServicesUnavailableActivity", AnalyticsFlowKey.GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCREEN);
        }

        {
            // These keys are string literals rather than class references, so renaming or moving
            // one of these classes does not fail the build. The old string simply stops matching,
            // and a lookup under the new name returns null.
            keysByClassName.put("com.cytadex.web.WebViewActivity", AnalyticsFlowKey.WEB_VIEW_ACTIVITY);
            keysByClassName.put("com.cytadex.search.SearchLocationActivity", AnalyticsFlowKey.SEARCH_LOCATION_ACTIVITY);
            keysByClassName.put("com.cytadex.home.stops.search.SearchStopActivity", AnalyticsFlowKey.STOP_SEARCH_ACTIVITY);
            keysByClassName.put("com.cytadex.home.stops.search.SearchStopPagerActivity", AnalyticsFlowKey.STOP_SEARCH_PAGER_ACTIVITY);
            keysByClassName.put("com.cytadex.location.mappicker.MapLocationPickerActivity", AnalyticsFlowKey.MAP_LOCATION_PICKER_ACTIVITY);
            keysByClassName.put("com.cytadex.devices.HuaweiProtectedAppIntroActivity", AnalyticsFlowKey.HUAWEI_PROTECTED_APP_INTRO_ACTIVITY);
            keysByClassName.put("com.cytadex.offline.GraphBuildFailureActivity", AnalyticsFlowKey.GRAPH_BUILD_FAILURE_ACTIVITY);
            keysByClassName.put("com.cytadex.StopEmbarkationPopupActivity", AnalyticsFlowKey.PICKUP_DROP_OFF_POPUP);
            keysByClassName.put("com.cytadex.notifications.NotificationsPermissionActivity", AnalyticsFlowKey.NOTIFICATION_PERMISSION_FULL_SCREEN);
            keysByClassName.put("com.cytadex.search.FavoriteSearchLocationActivity", AnalyticsFlowKey.FAVORITE_SEARCH_LOCATION_ACTIVITY);
            // Not every key is a screen. This entry keys a class outside the com.cytadex packages,
            // and the map accepts any class name whose string matches.
            keysByClassName.put("app.metro3.MetroRevisionUpdater", AnalyticsFlowKey.METRO_UPDATE_SERVICE);
        }

        {
            // Built from the class reference, this key follows HomeActivity if the class is
            // renamed or moved, unlike the literal strings around it. It is the only entry tied to
            // its class through an import.
            keysByClassName.put(HomeActivity.class.getName(), AnalyticsFlowKey.HOME_ACTIVITY);
            // Fragment names sit in the same map as activity names, so a single lookup covers both
            // kinds of component.
            keysByClassName.put("com.cytadex.app.home.dashboard.DashboardFragment", AnalyticsFlowKey.DASHBOARD_HOME_FRAGMENT);
            keysByClassName.put("com.cytadex.app.home.dashboard.TripPlannerDashboardHomeFragment", AnalyticsFlowKey.TRIP_PLANNER_DASHBOARD_HOME_FRAGMENT);
            // This secondary fragment and the tertiary one below share the value of the home
            // trip-planner fragment above. The returned key alone therefore cannot tell these
            // three classes apart.
            keysByClassName.put("com.cytadex.app.home.dashboard.TripPlannerDashboardSecondaryFragment", AnalyticsFlowKey.TRIP_PLANNER_DASHBOARD_HOME_FRAGMENT);
            keysByClassName.put("com.cytadex.app.home.dashboard.TripPlannerDashboardTertiaryFragment", AnalyticsFlowKey.TRIP_PLANNER_DASHBOARD_HOME_FRAGMENT);
            // These keys carry short package prefixes without com.cytadex, and a lookup must use
            // exactly this string. For example, "lines.LinesHomeFragment" yields
            // LINES_HOME_FRAGMENT, while "com.cytadex.lines.LinesHomeFragment" yields null.
            keysByClassName.put("nearby.NearbyHomeFragment", AnalyticsFlowKey.NEARBY_HOME_FRAGMENT);
            keysByClassName.put("app.explore.ExploreHomeFragment", AnalyticsFlowKey.EXPLORE_HOME_FRAGMENT);
            keysByClassName.put("app.map.items.SearchStopsHomeFragment", AnalyticsFlowKey.TRANSIT_TYPE_STATIONS_HOME_FRAGMENT);
            keysByClassName.put("lines.LinesHomeFragment", AnalyticsFlowKey.LINES_HOME_FRAGMENT);
            keysByClassName.put("lines.TransitTypeLinesHomeFragment", AnalyticsFlowKey.TRANSIT_TYPE_LINES_HOME_FRAGMENT);
        }

        {
            // The stop screen and its map screen get separate keys, so each reports as its own
            // flow.
            keysByClassName.put("com.cytadex.app.selvoro.SelvoRoActivity", AnalyticsFlowKey.STOP_DETAIL_ACTIVITY);
            keysByClassName.put("com.cytadex.app.selvoro.SelvoRoMapActivity", AnalyticsFlowKey.STOP_DETAIL_MAP_ACTIVITY);
            keysByClassName.put("com.cytadex.app.linedetail.ui.LineDetailActivity", AnalyticsFlowKey.LINE_DETAIL_ACTIVITY);
            keysByClassName.put("com.cytadex.app.linedetail.ui.LineTripPatternActivity", AnalyticsFlowKey.LINE_TRIP_PATTERN_ACTIVITY);
            // The value name does not echo the class name here. Only the key string has to match
            // the class for the lookup to succeed.
            keysByClassName.put("com.cytadex.app.welvirio.WelviRioActivity", AnalyticsFlowKey.LINE_SCHEDULE_ACTIVITY);
        }

        {
            // The online and offline trip planners have distinct keys, so the two modes are
            // counted apart.
            keysByClassName.put("com.cytadex.app.lanlelin.SuggestRoutesActivity", AnalyticsFlowKey.SUGGEST_ROUTES_ACTIVITY);
            keysByClassName.put("com.cytadex.app.offline.tripplanner.OfflineTripPlannerActivity", AnalyticsFlowKey.OFFLINE_TRIP_PLANNER_ACTIVITY);
        }

        {
            // Each settings and general screen here is a distinct class with its own key. None of
            // them shares a value.
            keysByClassName.put("com.cytadex.app.general.settings.SettingsActivity", AnalyticsFlowKey.SETTINGS_ACTIVITY);
            keysByClassName.put("com.cytadex.app.general.settings.notifications.NotificationSettingsActivity", AnalyticsFlowKey.NOTIFICATION_SETTINGS_ACTIVITY);
            keysByClassName.put("com.cytadex.app.general.SpreadTheLoveActivity", AnalyticsFlowKey.SPREAD_THE_LOVE_ACTIVITY);
            keysByClassName.put("com.cytadex.app.general.transportationmaps.TransportationMapsActivity", AnalyticsFlowKey.TRANSPORTATION_MAPS_ACTIVITY);
            keysByClassName.put("com.cytadex.app.intro.UserCreationFailureActivity", AnalyticsFlowKey.USER_CREATION_FAILURE_ACTIVITY);
        }

        {
            // The line and stop report lists share a package but report distinct flows.
            keysByClassName.put("com.cytadex.app.reports.list.LinesReportsListActivity", AnalyticsFlowKey.LINE_REPORTS_LIST_ACTIVITY);
            keysByClassName.put("com.cytadex.app.reports.list.StopsReportsListActivity", AnalyticsFlowKey.STOP_REPORTS_LIST_ACTIVITY);
        }

        {
            // The alert list, the per-line selection and the detail view each map to their own
            // key, so the steps through alerts can be told apart.
            keysByClassName.put("com.cytadex.app.dordenex.DordeNexActivity", AnalyticsFlowKey.SERVICE_ALERTS);
            keysByClassName.put("com.cytadex.app.dordenex.LineServiceAlertSelectionActivity", AnalyticsFlowKey.SERVICE_ALERTS_SELECTION);
            keysByClassName.put("com.cytadex.app.dordenex.ServiceAlertDetailsActivity", AnalyticsFlowKey.SERVICE_ALERT_DETAIL_ACTIVITY);
        }

        {
            // The favorite editor lives in a dashboard package but is grouped here with trip
            // history. The grouping has no effect on lookups.
            keysByClassName.put("com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity", AnalyticsFlowKey.FAVORITE_LOCATION_EDITOR_ACTIVITY);
            keysByClassName.put("com.cytadex.app.history.TripHistoryActivity", AnalyticsFlowKey.TRIP_HISTORY_ACTIVITY);
        }

        {
            // The navigation class lives in a different package from the itinerary classes but is
            // grouped with them by flow. Its key is named for live directions rather than for the
            // class.
            keysByClassName.put("com.cytadex.app.itinerary.nogroup.ItineraryNoGroupActivity", AnalyticsFlowKey.ITINERARY_NO_GROUP_ACTIVITY);
            keysByClassName.put("com.cytadex.app.itinerary.StepByStepActivity", AnalyticsFlowKey.STEP_BY_STEP_ACTIVITY);
            keysByClassName.put("com.cytadex.app.navigation.MultiLegNavActivity", AnalyticsFlowKey.LIVE_DIRECTION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.itinerary.external.SelveToActivity", AnalyticsFlowKey.EXTERNAL_ITINERARY);
        }

        {
            // The map view of location search has its own entry, separate from the list search
            // keyed near the top, so the two report different flows.
            keysByClassName.put("com.cytadex.search.SearchLocationMapActivity", AnalyticsFlowKey.SHOW_ON_MAP);
            keysByClassName.put("com.cytadex.app.intro.FirstTimeUseActivityImpl", AnalyticsFlowKey.FIRST_TIME_USE_ACTIVITY);
        }

        {
            keysByClassName.put("com.cytadex.app.linedetail.ui.SelectFavoriteLineStopsActivity", AnalyticsFlowKey.ADD_FAVORITE_LINE_STOPS_ACTIVITY);
        }

        {
            keysByClassName.put("com.cytadex.app.itinerary.schedule.ItineraryScheduleActivity", AnalyticsFlowKey.ITINERARY_SCHEDULE_ACTIVITY);
        }

        {
            // The notification center and the privacy and map settings below share one block
            // although their packages differ. Blocks only group entries and do not change lookups.
            keysByClassName.put("com.cytadex.app.useraccount.notifications.UserNotificationsCenterActivity", AnalyticsFlowKey.NOTIFICATION_CENTER);

            keysByClassName.put("com.cytadex.app.general.settings.privacy.PrivacyUpdateActivity", AnalyticsFlowKey.PRIVACY_UPDATE);
            keysByClassName.put("com.cytadex.app.general.settings.privacy.PrivacySettingsActivity", AnalyticsFlowKey.PRIVACY_SETTINGS);
            keysByClassName.put("com.cytadex.app.general.settings.map.MapSettingsActivity", AnalyticsFlowKey.MAP_SETTINGS);

            // Each trip-plan option screen and the accessibility preference screen gets its own
            // key, so every preference screen reports separately.
            keysByClassName.put("com.cytadex.app.lanlelin.TripPlanOptionsActivity", AnalyticsFlowKey.TRIP_PLAN_OPTIONS_ACTIVITY);
            keysByClassName.put("com.cytadex.app.lanlelin.TripPlanWalkingPrefActivity", AnalyticsFlowKey.TRIP_PLAN_WALKING_PREF_ACTIVITY);
            keysByClassName.put("com.cytadex.app.accessibility.UserAccessibilityPrefActivity", AnalyticsFlowKey.USER_ACCESSIBILITY_PREF_ACTIVITY);
        }

        {
            // This payment settings entry stands apart from the larger payment block further down.
            // Since distinct keys in a HashMap are unordered, placement affects readability only.
            keysByClassName.put("com.cytadex.payment.account.settings.PaymentAccountSettingsActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_SETTINGS_ACTIVITY);
        }

        {
            // The pager and the plain line search screen have separate keys, as with the stop
            // search pair near the top.
            keysByClassName.put("com.cytadex.app.home.lines.search.SearchLinePagerActivity", AnalyticsFlowKey.LINE_SEARCH_PAGER_ACTIVITY);
            keysByClassName.put("com.cytadex.app.home.lines.search.SearchLineActivity", AnalyticsFlowKey.LINE_SEARCH_ACTIVITY);

            // The key and value names differ here. Only the class-name string has to match for
            // this screen to be found.
            keysByClassName.put("com.cytadex.app.itinerary.list.ItineraryListActivity", AnalyticsFlowKey.FULL_ROUTES_LIST_SCREEN);

            keysByClassName.put("com.cytadex.app.carpool.CarpoolTripPlanActivity", AnalyticsFlowKey.CARPOOL_ITINERARIES_ACTIVITY);

            // Community reports for lines and stops map to data-report keys distinct from the
            // report-list keys registered earlier.
            keysByClassName.put("com.cytadex.app.reports.community.CommunityLineReportsActivity", AnalyticsFlowKey.LINE_DATA_REPORTS);
            keysByClassName.put("com.cytadex.app.reports.community.CommunityStopReportsActivity", AnalyticsFlowKey.STOP_DATA_REPORTS);
        }

        {
            // These two gallery classes in different packages share GALLERY, so the returned key
            // alone does not show which gallery was open.
            keysByClassName.put("com.cytadex.app.gallery.GalleryActivity", AnalyticsFlowKey.GALLERY);
            keysByClassName.put("com.cytadex.app.selvoro.StopGalleryActivity", AnalyticsFlowKey.GALLERY);
            keysByClassName.put("com.cytadex.app.share.proxy.SharedEntityProxyActivity", AnalyticsFlowKey.SHARED_ENTITY_PROXY);
            keysByClassName.put("com.cytadex.app.intro.onboarding.OnboardingActivity", AnalyticsFlowKey.ONBOARDING_ACTIVITY);
            // This onboarding class reports under a payment-account key rather than an onboarding
            // key, so its events fall into that flow.
            keysByClassName.put("com.cytadex.app.intro.onboarding.OnboardingLoginActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_JOIN_PAYMENT_SERVICE);
            keysByClassName.put("com.cytadex.app.intro.onboarding.UserOnboardingActivity", AnalyticsFlowKey.USER_ONBOARDING);

            // The feedback form, its type selection and the help center each have their own key.
            keysByClassName.put("com.cytadex.app.help.feedback.FeedbackFormActivity", AnalyticsFlowKey.FEEDBACK_ACTIVITY);
            keysByClassName.put("com.cytadex.app.help.feedback.FeedbackTypeSelectionActivity", AnalyticsFlowKey.FEEDBACK_TYPE_SELECTION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.help.helpcenter.HelpCenterActivity", AnalyticsFlowKey.HELP_CENTER_ACTIVITY);
        }

        {
            // Every payment account class here has its own key. A new payment screen needs another
            // put, either with a new key or by deliberately reusing an existing one.
            keysByClassName.put("com.cytadex.payment.registration.PaymentRegistrationActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_REGISTRATION);
            keysByClassName.put("com.cytadex.payment.account.PaymentAccountActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.personalinfo.PaymentAccountDetailsActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_DETAILS_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_PROFILE_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.personalinfo.PaymentAccountEditDetailsActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_DETAILS_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_ADD_PROFILE_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.invoices.PaymentAccountUpcomingPaymentActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_UPCOMING_PAYMENT_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.invoices.AccountInvoicesActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_INVOICES_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.creditcard.PaymentCreditCardActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_CHANGE_CREDIT_CARD_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.PaymentAccountUpdateEmailActivity", AnalyticsFlowKey.PAYMENT_ACCOUNT_UPDATE_EMAIL_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.gateway.clearanceprovider.PaymentClearanceProviderActivity", AnalyticsFlowKey.PAYMENT_CLEARANCE_PROVIDER_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity", AnalyticsFlowKey.EXTERNAL_PAYMENT_ACCOUNT_ACTIVITY);
        }

        {
            // The ticketing purchase, validation and details screens each report distinct flows.
            keysByClassName.put("com.cytadex.ticketing.purchase.PurchaseTicketActivity", AnalyticsFlowKey.PURCHASE_TICKET_ACTIVITY);
            keysByClassName.put("com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity", AnalyticsFlowKey.PURCHASE_TICKET_CONFIRMED_ACTIVITY);
            // The plural confirmation screen shares PURCHASE_TICKET_CONFIRMED_ACTIVITY with the
            // singular one above, so both confirmations count as one flow.
            keysByClassName.put("com.cytadex.ticketing.purchase.fare.PurchaseTicketsConfirmedActivity", AnalyticsFlowKey.PURCHASE_TICKET_CONFIRMED_ACTIVITY);
            keysByClassName.put("com.cytadex.ticketing.validation.TicketValidationActivity", AnalyticsFlowKey.TICKET_VALIDATION_ACTIVITY);
            keysByClassName.put("com.cytadex.ticketing.ticket.TicketDetailsActivity", AnalyticsFlowKey.TICKET_DETAILS_ACTIVITY);
            keysByClassName.put("com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueConfirmedActivity", AnalyticsFlowKey.PURCHASE_STORED_VALUE_CONFIRMED_ACTIVITY);

            // The transaction history class sits in a payment package but is grouped with
            // ticketing. Only its string matters to lookups.
            keysByClassName.put("com.cytadex.payment.history.TransactionHistoryActivity", AnalyticsFlowKey.TRANSACTIONS);
            keysByClassName.put("com.cytadex.ticketing.purchase.extrainfo.split.PurchaseSplitActivity", AnalyticsFlowKey.PURCHASE_SPLIT_ACTIVITY);
            keysByClassName.put("com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity", AnalyticsFlowKey.PURCHASE_CART_ACTIVITY);
        }

        {
            // The Mot entries span app.mot, payment and barcode packages, and each needs its full
            // dotted name to match.
            keysByClassName.put("com.cytadex.app.mot.purchase.MotQrCodeScanActivity", AnalyticsFlowKey.MOT_QR_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.mot.welcome.MotAccountCreationWelcomeActivity", AnalyticsFlowKey.MOT_ACCOUNT_CREATION_WELCOME_ACTIVITY);
            keysByClassName.put("com.cytadex.app.mot.purchase.MotQrCodeActivationActivity", AnalyticsFlowKey.MOT_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.mot.activation.MotActivationConfirmationActivity", AnalyticsFlowKey.MOT_ACTIVATION_CONFIRMATION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.mot.activation.MotActivationDetailsActivity", AnalyticsFlowKey.MOT_ACTIVATION_DETAILS_ACTIVITY);
            keysByClassName.put("com.cytadex.app.mot.qr.MotQrCodeViewerActivity", AnalyticsFlowKey.MOT_QR_VIEWER_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.registration.steps.mot.payment.MotBitConnectResultActivity", AnalyticsFlowKey.MOT_BIT_CONNECT_ACTIVITY);
            keysByClassName.put("com.cytadex.payment.account.external.mot.RenviTraAccountActivity", AnalyticsFlowKey.MOT_ACCOUNT_ACTIVITY);

            // The three station activation variants have separate keys, so entrance, entrance-only
            // and exit activations are counted apart.
            keysByClassName.put("com.cytadex.app.mot.purchase.MotStationEntranceActivationActivity", AnalyticsFlowKey.MOT_ENTRANCE_STATION_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.mot.purchase.MotStationEntranceOnlyActivationActivity", AnalyticsFlowKey.MOT_ENTRANCE_ONLY_STATION_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.mot.purchase.MotStationExitActivationActivity", AnalyticsFlowKey.MOT_EXIT_STATION_RIDE_ACTIVATION_ACTIVITY);

            // The barcode scanner has its own package but is grouped with the Mot entries. It is
            // keyed like any other class.
            keysByClassName.put("com.cytadex.barcode.scan.BarcodeScannerActivity", AnalyticsFlowKey.QR_READER_ACTIVITY);
        }

        {
            // Each Tod screen maps to its own key, except the shuttle booking pair below.
            keysByClassName.put("com.cytadex.app.tod.order.TodOrderActivity", AnalyticsFlowKey.TOD_ORDER_ACTIVITY);
            keysByClassName.put("com.cytadex.app.tod.TodRideActivity", AnalyticsFlowKey.TOD_RIDE_ACTIVITY);
            keysByClassName.put("com.cytadex.app.tod.center.rides.TodRideDetailsActivity", AnalyticsFlowKey.TOD_RIDE_DETAILS_ACTIVITY);
            keysByClassName.put("com.cytadex.app.tod.shuttle.booking.TodShuttleBookingActivity", AnalyticsFlowKey.TOD_SHUTTLE_BOOKING_ACTIVITY);
            // The booking confirmation shares TOD_SHUTTLE_BOOKING_ACTIVITY with the booking screen
            // above, so both steps report as one flow.
            keysByClassName.put("com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity", AnalyticsFlowKey.TOD_SHUTTLE_BOOKING_ACTIVITY);
            keysByClassName.put("com.cytadex.app.tod.TodRideChangeDestinationConfirmationActivity", AnalyticsFlowKey.TOD_RIDE_CHANGE_DESTINATION_CONFIRMATION_ACTIVITY);
            keysByClassName.put("com.cytadex.app.tod.bookingflow.TodBookingOrderActivity", AnalyticsFlowKey.TOD_BOOKING_ORDER_ACTIVITY);
        }

        {
            // The FenteTix classes map to values named differently from the classes. Only the key
            // strings tie each class to its value.
            keysByClassName.put("com.cytadex.fentetix.FenteTixRideActivity", AnalyticsFlowKey.MICRO_MOBILITY_RIDE_ACTIVITY);
            keysByClassName.put("com.cytadex.fentetix.FenteTixRideDetailsActivity", AnalyticsFlowKey.MICRO_MOBILITY_RIDE_DETAILS_ACTIVITY);
            keysByClassName.put("com.cytadex.fentetix.purchase.FenteTixPurchaseActivity", AnalyticsFlowKey.MICRO_MOBILITY_PURCHASE_ACTIVITY);
            // The key ends in "2", so only a class with exactly this name matches; a class named
            // without the suffix would get null.
            keysByClassName.put("com.cytadex.app.home.wallet.WalletActivity2", AnalyticsFlowKey.WALLET_ACTIVITY);
            keysByClassName.put("com.cytadex.fentetix.damage.FenteTixReportDamageActivity", AnalyticsFlowKey.MICRO_MOBILITY_REPORT_DAMAGE_ACTIVITY);
            keysByClassName.put("com.cytadex.fentetix.damage.FenteTixReportedDamagesActivity", AnalyticsFlowKey.MICRO_MOBILITY_REPORTED_DAMAGES_ACTIVITY);
        }

        {
            // The two ads consent screens map to distinct keys, so each reports its own flow.
            keysByClassName.put("com.cytadex.app.cmp.cytadex.PrivacyPersonalizedAdsConsentActivity", AnalyticsFlowKey.PERSONALIZED_ADS_CONSENT_ACTIVITY);
            keysByClassName.put("com.cytadex.app.cmp.cytadex.AdjustAdsPreferencesActivity", AnalyticsFlowKey.ADJUST_ADS_PREFERENCES_ACTIVITY);
        }

        {
            // The subscription screen and its onboarding get separate keys, and the onboarding
            // value is named after the subscription rather than the class.
            keysByClassName.put("com.cytadex.app.plus.CytadexPlusActivity", AnalyticsFlowKey.CYTADEX_PLUS);
            keysByClassName.put("com.cytadex.app.plus.onboarding.CytadexPlusOnboardingActivity", AnalyticsFlowKey.ONBOARDING_SUBSCRIPTION);
        }

        {
            // The account action and subscription screens from the payment packages get their own
            // keys, apart from the payment block above.
            keysByClassName.put("com.cytadex.payment.account.actions.PaymentAccountActionActivity", AnalyticsFlowKey.ACCOUNT_ACTION);
            keysByClassName.put("com.cytadex.payment.account.subscription.AccountMySubscriptionActivity", AnalyticsFlowKey.ACCOUNT_SUBSCRIPTIONS);
        }

        {
            // The stop arrivals screen maps to a trip-arrivals key; the string must match the
            // class name exactly for the lookup to work.
            keysByClassName.put("com.cytadex.app.stoparrivals.StopArrivalsActivity", AnalyticsFlowKey.TRIP_ARRIVALS);
        }

        {
            // The contact details, add-contact and additional-info screens each report separately.
            keysByClassName.put("com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity", AnalyticsFlowKey.CONTACTS);
            keysByClassName.put("com.cytadex.payment.contacts.PaymentAccountAddContactActivity", AnalyticsFlowKey.ADD_CONTACT);
            keysByClassName.put("com.cytadex.payment.contacts.PaymentAccountContactAdditionalInfoActivity", AnalyticsFlowKey.CONTACT_INFO);
        }

        {
            // The itinerary compare-on-map screen has its own key, distinct from the itinerary
            // keys registered earlier.
            keysByClassName.put("com.cytadex.app.compare.ItineraryCompareOnMapActivity", AnalyticsFlowKey.COMPARE_ON_MAP);
        }

        {
            // This is the last insertion. Once the constructor returns, the map holds exactly the
            // entries above until outside code changes it.
            keysByClassName.put("com.cytadex.app.actions.notifydriver.NotifyDriverLineSelectionActivity", AnalyticsFlowKey.NOTIFY_DRIVER_LINE_SELECTION_ACTIVITY);
        }
    }
}
