package app.analytics;

import androidx.annotation.NonNull;

import com.cytadex.GooglePlayServicesUnavailableActivity;
import com.cytadex.StopEmbarkationPopupActivity;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.accessibility.UserAccessibilityPrefActivity;
import com.cytadex.app.actions.notifydriver.NotifyDriverLineSelectionActivity;
import com.cytadex.app.carpool.CarpoolTripPlanActivity;
import com.cytadex.app.cmp.cytadex.AdjustAdsPreferencesActivity;
import com.cytadex.app.cmp.cytadex.PrivacyPersonalizedAdsConsentActivity;
import com.cytadex.app.compare.ItineraryCompareOnMapActivity;
import com.cytadex.app.gallery.GalleryActivity;
import com.cytadex.app.general.SpreadTheLoveActivity;
import com.cytadex.app.general.settings.SettingsActivity;
import com.cytadex.app.general.settings.map.MapSettingsActivity;
import com.cytadex.app.general.settings.notifications.NotificationSettingsActivity;
import com.cytadex.app.general.settings.privacy.PrivacySettingsActivity;
import com.cytadex.app.general.settings.privacy.PrivacyUpdateActivity;
import com.cytadex.app.general.transportationmaps.TransportationMapsActivity;
import com.cytadex.app.help.feedback.FeedbackFormActivity;
import com.cytadex.app.help.feedback.FeedbackTypeSelectionActivity;
import com.cytadex.app.help.helpcenter.HelpCenterActivity;
import com.cytadex.app.history.TripHistoryActivity;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.dashboard.DashboardFragment;
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity;
import com.cytadex.app.home.dashboard.TripPlannerDashboardSecondaryFragment;
import com.cytadex.app.home.dashboard.TripPlannerDashboardTertiaryFragment;
import com.cytadex.app.home.dashboard.TripPlannerDashboardHomeFragment;
import com.cytadex.app.home.lines.search.SearchLineActivity;
import com.cytadex.app.home.lines.search.SearchLinePagerActivity;
import com.cytadex.app.home.wallet.WalletActivity2;
import com.cytadex.app.intro.FirstTimeUseActivityImpl;
import com.cytadex.app.intro.UserCreationFailureActivity;
import com.cytadex.app.intro.onboarding.OnboardingActivity;
import com.cytadex.app.intro.onboarding.OnboardingLoginActivity;
import com.cytadex.app.intro.onboarding.UserOnboardingActivity;
import com.cytadex.app.itinerary.StepByStepActivity;
import com.cytadex.app.itinerary.external.SelveToActivity;
import com.cytadex.app.itinerary.list.ItineraryListActivity;
import com.cytadex.app.itinerary.nogroup.ItineraryNoGroupActivity;
import com.cytadex.app.itinerary.schedule.ItineraryScheduleActivity;
import com.cytadex.app.linedetail.ui.LineDetailActivity;
import com.cytadex.app.linedetail.ui.LineTripPatternActivity;
import com.cytadex.app.linedetail.ui.SelectFavoriteLineStopsActivity;
import com.cytadex.app.welvirio.WelviRioActivity;
import com.cytadex.app.mot.activation.MotActivationConfirmationActivity;
import com.cytadex.app.mot.activation.MotActivationDetailsActivity;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.MotQrCodeScanActivity;
import com.cytadex.app.mot.purchase.MotStationEntranceActivationActivity;
import com.cytadex.app.mot.purchase.MotStationEntranceOnlyActivationActivity;
import com.cytadex.app.mot.purchase.MotStationExitActivationActivity;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.app.mot.welcome.MotAccountCreationWelcomeActivity;
import com.cytadex.app.navigation.MultiLegNavActivity;
import com.cytadex.app.offline.tripplanner.OfflineTripPlannerActivity;
import com.cytadex.app.reports.community.CommunityLineReportsActivity;
import com.cytadex.app.reports.community.CommunityStopReportsActivity;
import com.cytadex.app.reports.list.LinesReportsListActivity;
import com.cytadex.app.reports.list.StopsReportsListActivity;
import com.cytadex.app.dordenex.LineServiceAlertSelectionActivity;
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity;
import com.cytadex.app.dordenex.DordeNexActivity;
import com.cytadex.app.share.proxy.SharedEntityProxyActivity;
import com.cytadex.app.stoparrivals.StopArrivalsActivity;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.app.selvoro.SelvoRoMapActivity;
import com.cytadex.app.selvoro.StopGalleryActivity;
import com.cytadex.app.lanlelin.SuggestRoutesActivity;
import com.cytadex.app.lanlelin.TripPlanOptionsActivity;
import com.cytadex.app.lanlelin.TripPlanWalkingPrefActivity;
import com.cytadex.app.tod.TodRideActivity;
import com.cytadex.app.tod.TodRideChangeDestinationConfirmationActivity;
import com.cytadex.app.tod.bookingflow.TodBookingOrderActivity;
import com.cytadex.app.tod.center.rides.TodRideDetailsActivity;
import com.cytadex.app.tod.order.TodOrderActivity;
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingActivity;
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity;
import com.cytadex.app.useraccount.notifications.UserNotificationsCenterActivity;
import com.cytadex.barcode.scan.BarcodeScannerActivity;
import com.cytadex.devices.HuaweiProtectedAppIntroActivity;
import com.cytadex.home.stops.search.SearchStopActivity;
import com.cytadex.home.stops.search.SearchStopPagerActivity;
import com.cytadex.location.mappicker.MapLocationPickerActivity;
import com.cytadex.fentetix.FenteTixRideActivity;
import com.cytadex.fentetix.FenteTixRideDetailsActivity;
import com.cytadex.fentetix.damage.FenteTixReportDamageActivity;
import com.cytadex.fentetix.damage.FenteTixReportedDamagesActivity;
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity;
import com.cytadex.notifications.NotificationsPermissionActivity;
import com.cytadex.offline.GraphBuildFailureActivity;
import com.cytadex.payment.account.PaymentAccountActivity;
import com.cytadex.payment.account.PaymentAccountUpdateEmailActivity;
import com.cytadex.payment.account.actions.PaymentAccountActionActivity;
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity;
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity;
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity;
import com.cytadex.payment.account.personalinfo.PaymentAccountDetailsActivity;
import com.cytadex.payment.account.personalinfo.PaymentAccountEditDetailsActivity;
import com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity;
import com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity;
import com.cytadex.payment.account.settings.PaymentAccountSettingsActivity;
import com.cytadex.payment.account.subscription.AccountMySubscriptionActivity;
import com.cytadex.payment.contacts.PaymentAccountAddContactActivity;
import com.cytadex.payment.contacts.PaymentAccountContactAdditionalInfoActivity;
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity;
import com.cytadex.payment.gateway.clearanceprovider.PaymentClearanceProviderActivity;
import com.cytadex.payment.history.TransactionHistoryActivity;
import com.cytadex.payment.invoices.AccountInvoicesActivity;
import com.cytadex.payment.invoices.PaymentAccountUpcomingPaymentActivity;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.steps.mot.payment.MotBitConnectResultActivity;
import com.cytadex.search.FavoriteSearchLocationActivity;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchLocationMapActivity;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity;
import com.cytadex.ticketing.purchase.extrainfo.split.PurchaseSplitActivity;
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity;
import com.cytadex.ticketing.purchase.fare.PurchaseTicketsConfirmedActivity;
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueConfirmedActivity;
import com.cytadex.ticketing.ticket.TicketDetailsActivity;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.cytadex.web.WebViewActivity;

import java.util.HashMap;

import app.metro3.MetroRevisionUpdater;

import nearby.NearbyHomeFragment;

import app.explore.ExploreHomeFragment;

import app.map.items.SearchStopsHomeFragment;

import lines.LinesHomeFragment;

import lines.TransitTypeLinesHomeFragment;

/**
 * Maps screen, fragment and service class names to the analytics flow key reported for them. Every
 * instance builds its own full table in the constructor. Nothing in this class changes the map
 * after construction.
 */
public final class ActivityAnalyticsKeys {

    /**
     * Keyed by Class.getName(), so callers must look up with the same binary name form; a nested
     * class appears as Outer$Inner, not Outer.Inner. A lookup for a class with no entry returns
     * null from the HashMap, so callers must handle a missing key.
     */
    @NonNull
    public final HashMap<String, AnalyticsFlowKey> keysByClassName = new HashMap<>();

    /**
     * The braced blocks only group related entries for reading; they add no scope or ordering
     * rule. The order of puts matters only when a class name is put twice, because HashMap keeps
     * the last value.
     */
    public ActivityAnalyticsKeys() {
        {
            keysByClassName.put(GooglePlayServicesUnavailableActivity.class.getName(), AnalyticsFlowKey.GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCREEN);
        }

        {
            keysByClassName.put(WebViewActivity.class.getName(), AnalyticsFlowKey.WEB_VIEW_ACTIVITY);
            keysByClassName.put(SearchLocationActivity.class.getName(), AnalyticsFlowKey.SEARCH_LOCATION_ACTIVITY);
            keysByClassName.put(SearchStopActivity.class.getName(), AnalyticsFlowKey.STOP_SEARCH_ACTIVITY);
            keysByClassName.put(SearchStopPagerActivity.class.getName(), AnalyticsFlowKey.STOP_SEARCH_PAGER_ACTIVITY);
            keysByClassName.put(MapLocationPickerActivity.class.getName(), AnalyticsFlowKey.MAP_LOCATION_PICKER_ACTIVITY);
            keysByClassName.put(HuaweiProtectedAppIntroActivity.class.getName(), AnalyticsFlowKey.HUAWEI_PROTECTED_APP_INTRO_ACTIVITY);
            keysByClassName.put(GraphBuildFailureActivity.class.getName(), AnalyticsFlowKey.GRAPH_BUILD_FAILURE_ACTIVITY);
            keysByClassName.put(StopEmbarkationPopupActivity.class.getName(), AnalyticsFlowKey.PICKUP_DROP_OFF_POPUP);
            keysByClassName.put(NotificationsPermissionActivity.class.getName(), AnalyticsFlowKey.NOTIFICATION_PERMISSION_FULL_SCREEN);
            keysByClassName.put(FavoriteSearchLocationActivity.class.getName(), AnalyticsFlowKey.FAVORITE_SEARCH_LOCATION_ACTIVITY);
            // Not every key is an activity. This maps the revision updater, and the block below
            // maps fragments. Any class whose name is looked up can carry a flow key.
            keysByClassName.put(MetroRevisionUpdater.class.getName(), AnalyticsFlowKey.METRO_UPDATE_SERVICE);
        }

        {
            keysByClassName.put(HomeActivity.class.getName(), AnalyticsFlowKey.HOME_ACTIVITY);
            keysByClassName.put(DashboardFragment.class.getName(), AnalyticsFlowKey.DASHBOARD_HOME_FRAGMENT);
            keysByClassName.put(TripPlannerDashboardHomeFragment.class.getName(), AnalyticsFlowKey.TRIP_PLANNER_DASHBOARD_HOME_FRAGMENT);
            // The secondary and tertiary dashboard variants deliberately share the home fragment's
            // key, so all three report as one flow and cannot be told apart by key alone.
            keysByClassName.put(TripPlannerDashboardSecondaryFragment.class.getName(), AnalyticsFlowKey.TRIP_PLANNER_DASHBOARD_HOME_FRAGMENT);
            keysByClassName.put(TripPlannerDashboardTertiaryFragment.class.getName(), AnalyticsFlowKey.TRIP_PLANNER_DASHBOARD_HOME_FRAGMENT);
            keysByClassName.put(NearbyHomeFragment.class.getName(), AnalyticsFlowKey.NEARBY_HOME_FRAGMENT);
            keysByClassName.put(ExploreHomeFragment.class.getName(), AnalyticsFlowKey.EXPLORE_HOME_FRAGMENT);
            // This fragment reports under the transit type stations key, not a key derived from
            // its own class name.
            keysByClassName.put(SearchStopsHomeFragment.class.getName(), AnalyticsFlowKey.TRANSIT_TYPE_STATIONS_HOME_FRAGMENT);
            keysByClassName.put(LinesHomeFragment.class.getName(), AnalyticsFlowKey.LINES_HOME_FRAGMENT);
            keysByClassName.put(TransitTypeLinesHomeFragment.class.getName(), AnalyticsFlowKey.TRANSIT_TYPE_LINES_HOME_FRAGMENT);
        }

        {
            keysByClassName.put(SelvoRoActivity.class.getName(), AnalyticsFlowKey.STOP_DETAIL_ACTIVITY);
            keysByClassName.put(SelvoRoMapActivity.class.getName(), AnalyticsFlowKey.STOP_DETAIL_MAP_ACTIVITY);
            keysByClassName.put(LineDetailActivity.class.getName(), AnalyticsFlowKey.LINE_DETAIL_ACTIVITY);
            keysByClassName.put(LineTripPatternActivity.class.getName(), AnalyticsFlowKey.LINE_TRIP_PATTERN_ACTIVITY);
            keysByClassName.put(WelviRioActivity.class.getName(), AnalyticsFlowKey.LINE_SCHEDULE_ACTIVITY);
        }

        {
            keysByClassName.put(SuggestRoutesActivity.class.getName(), AnalyticsFlowKey.SUGGEST_ROUTES_ACTIVITY);
            keysByClassName.put(OfflineTripPlannerActivity.class.getName(), AnalyticsFlowKey.OFFLINE_TRIP_PLANNER_ACTIVITY);
        }

        {
            keysByClassName.put(SettingsActivity.class.getName(), AnalyticsFlowKey.SETTINGS_ACTIVITY);
            keysByClassName.put(NotificationSettingsActivity.class.getName(), AnalyticsFlowKey.NOTIFICATION_SETTINGS_ACTIVITY);
            keysByClassName.put(SpreadTheLoveActivity.class.getName(), AnalyticsFlowKey.SPREAD_THE_LOVE_ACTIVITY);
            keysByClassName.put(TransportationMapsActivity.class.getName(), AnalyticsFlowKey.TRANSPORTATION_MAPS_ACTIVITY);
            keysByClassName.put(UserCreationFailureActivity.class.getName(), AnalyticsFlowKey.USER_CREATION_FAILURE_ACTIVITY);
        }

        {
            keysByClassName.put(LinesReportsListActivity.class.getName(), AnalyticsFlowKey.LINE_REPORTS_LIST_ACTIVITY);
            keysByClassName.put(StopsReportsListActivity.class.getName(), AnalyticsFlowKey.STOP_REPORTS_LIST_ACTIVITY);
        }

        {
            keysByClassName.put(DordeNexActivity.class.getName(), AnalyticsFlowKey.SERVICE_ALERTS);
            keysByClassName.put(LineServiceAlertSelectionActivity.class.getName(), AnalyticsFlowKey.SERVICE_ALERTS_SELECTION);
            keysByClassName.put(ServiceAlertDetailsActivity.class.getName(), AnalyticsFlowKey.SERVICE_ALERT_DETAIL_ACTIVITY);
        }

        {
            keysByClassName.put(FavoriteLocationEditorActivity.class.getName(), AnalyticsFlowKey.FAVORITE_LOCATION_EDITOR_ACTIVITY);
            keysByClassName.put(TripHistoryActivity.class.getName(), AnalyticsFlowKey.TRIP_HISTORY_ACTIVITY);
        }

        {
            keysByClassName.put(ItineraryNoGroupActivity.class.getName(), AnalyticsFlowKey.ITINERARY_NO_GROUP_ACTIVITY);
            keysByClassName.put(StepByStepActivity.class.getName(), AnalyticsFlowKey.STEP_BY_STEP_ACTIVITY);
            // The analytics key name differs from the class name here, so search by key as well as
            // by class when tracing events.
            keysByClassName.put(MultiLegNavActivity.class.getName(), AnalyticsFlowKey.LIVE_DIRECTION_ACTIVITY);
            keysByClassName.put(SelveToActivity.class.getName(), AnalyticsFlowKey.EXTERNAL_ITINERARY);
        }

        {
            // Reported as SHOW_ON_MAP rather than a key named after the activity.
            keysByClassName.put(SearchLocationMapActivity.class.getName(), AnalyticsFlowKey.SHOW_ON_MAP);
            keysByClassName.put(FirstTimeUseActivityImpl.class.getName(), AnalyticsFlowKey.FIRST_TIME_USE_ACTIVITY);
        }

        {
            keysByClassName.put(SelectFavoriteLineStopsActivity.class.getName(), AnalyticsFlowKey.ADD_FAVORITE_LINE_STOPS_ACTIVITY);
        }

        {
            keysByClassName.put(ItineraryScheduleActivity.class.getName(), AnalyticsFlowKey.ITINERARY_SCHEDULE_ACTIVITY);
        }

        {
            keysByClassName.put(UserNotificationsCenterActivity.class.getName(), AnalyticsFlowKey.NOTIFICATION_CENTER);

            keysByClassName.put(PrivacyUpdateActivity.class.getName(), AnalyticsFlowKey.PRIVACY_UPDATE);
            keysByClassName.put(PrivacySettingsActivity.class.getName(), AnalyticsFlowKey.PRIVACY_SETTINGS);
            keysByClassName.put(MapSettingsActivity.class.getName(), AnalyticsFlowKey.MAP_SETTINGS);

            keysByClassName.put(TripPlanOptionsActivity.class.getName(), AnalyticsFlowKey.TRIP_PLAN_OPTIONS_ACTIVITY);
            keysByClassName.put(TripPlanWalkingPrefActivity.class.getName(), AnalyticsFlowKey.TRIP_PLAN_WALKING_PREF_ACTIVITY);
            keysByClassName.put(UserAccessibilityPrefActivity.class.getName(), AnalyticsFlowKey.USER_ACCESSIBILITY_PREF_ACTIVITY);
        }

        {
            keysByClassName.put(PaymentAccountSettingsActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_SETTINGS_ACTIVITY);
        }

        {
            keysByClassName.put(SearchLinePagerActivity.class.getName(), AnalyticsFlowKey.LINE_SEARCH_PAGER_ACTIVITY);
            keysByClassName.put(SearchLineActivity.class.getName(), AnalyticsFlowKey.LINE_SEARCH_ACTIVITY);

            // The itinerary list reports as the full routes list screen.
            keysByClassName.put(ItineraryListActivity.class.getName(), AnalyticsFlowKey.FULL_ROUTES_LIST_SCREEN);

            keysByClassName.put(CarpoolTripPlanActivity.class.getName(), AnalyticsFlowKey.CARPOOL_ITINERARIES_ACTIVITY);

            keysByClassName.put(CommunityLineReportsActivity.class.getName(), AnalyticsFlowKey.LINE_DATA_REPORTS);
            keysByClassName.put(CommunityStopReportsActivity.class.getName(), AnalyticsFlowKey.STOP_DATA_REPORTS);
        }

        {
            keysByClassName.put(GalleryActivity.class.getName(), AnalyticsFlowKey.GALLERY);
            // The stop gallery shares the general gallery key, so both screens land in one flow.
            keysByClassName.put(StopGalleryActivity.class.getName(), AnalyticsFlowKey.GALLERY);
            keysByClassName.put(SharedEntityProxyActivity.class.getName(), AnalyticsFlowKey.SHARED_ENTITY_PROXY);
            keysByClassName.put(OnboardingActivity.class.getName(), AnalyticsFlowKey.ONBOARDING_ACTIVITY);
            // The onboarding login screen reports under the payment service join key, not an
            // onboarding key.
            keysByClassName.put(OnboardingLoginActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_JOIN_PAYMENT_SERVICE);
            keysByClassName.put(UserOnboardingActivity.class.getName(), AnalyticsFlowKey.USER_ONBOARDING);

            keysByClassName.put(FeedbackFormActivity.class.getName(), AnalyticsFlowKey.FEEDBACK_ACTIVITY);
            keysByClassName.put(FeedbackTypeSelectionActivity.class.getName(), AnalyticsFlowKey.FEEDBACK_TYPE_SELECTION_ACTIVITY);
            keysByClassName.put(HelpCenterActivity.class.getName(), AnalyticsFlowKey.HELP_CENTER_ACTIVITY);
        }

        {
            keysByClassName.put(PaymentRegistrationActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_REGISTRATION);
            keysByClassName.put(PaymentAccountActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_ACTIVITY);
            keysByClassName.put(PaymentAccountDetailsActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_DETAILS_ACTIVITY);
            keysByClassName.put(PaymentAccountEditProfileActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_PROFILE_ACTIVITY);
            keysByClassName.put(PaymentAccountEditDetailsActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_DETAILS_ACTIVITY);
            keysByClassName.put(PaymentAccountAddProfileActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_ADD_PROFILE_ACTIVITY);
            keysByClassName.put(PaymentAccountUpcomingPaymentActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_UPCOMING_PAYMENT_ACTIVITY);
            keysByClassName.put(AccountInvoicesActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_INVOICES_ACTIVITY);
            keysByClassName.put(PaymentCreditCardActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_CHANGE_CREDIT_CARD_ACTIVITY);
            keysByClassName.put(PaymentAccountUpdateEmailActivity.class.getName(), AnalyticsFlowKey.PAYMENT_ACCOUNT_UPDATE_EMAIL_ACTIVITY);
            keysByClassName.put(PaymentClearanceProviderActivity.class.getName(), AnalyticsFlowKey.PAYMENT_CLEARANCE_PROVIDER_ACTIVITY);
            keysByClassName.put(ExternalPaymentAccountActivity.class.getName(), AnalyticsFlowKey.EXTERNAL_PAYMENT_ACCOUNT_ACTIVITY);
        }

        {
            keysByClassName.put(PurchaseTicketActivity.class.getName(), AnalyticsFlowKey.PURCHASE_TICKET_ACTIVITY);
            keysByClassName.put(PurchaseTicketConfirmedActivity.class.getName(), AnalyticsFlowKey.PURCHASE_TICKET_CONFIRMED_ACTIVITY);
            // The single-ticket and multi-ticket confirmation screens both report as
            // PURCHASE_TICKET_CONFIRMED_ACTIVITY.
            keysByClassName.put(PurchaseTicketsConfirmedActivity.class.getName(), AnalyticsFlowKey.PURCHASE_TICKET_CONFIRMED_ACTIVITY);
            keysByClassName.put(TicketValidationActivity.class.getName(), AnalyticsFlowKey.TICKET_VALIDATION_ACTIVITY);
            keysByClassName.put(TicketDetailsActivity.class.getName(), AnalyticsFlowKey.TICKET_DETAILS_ACTIVITY);
            keysByClassName.put(PurchaseStoredValueConfirmedActivity.class.getName(), AnalyticsFlowKey.PURCHASE_STORED_VALUE_CONFIRMED_ACTIVITY);

            keysByClassName.put(TransactionHistoryActivity.class.getName(), AnalyticsFlowKey.TRANSACTIONS);
            keysByClassName.put(PurchaseSplitActivity.class.getName(), AnalyticsFlowKey.PURCHASE_SPLIT_ACTIVITY);
            keysByClassName.put(PurchaseCartConfirmationActivity.class.getName(), AnalyticsFlowKey.PURCHASE_CART_ACTIVITY);
        }

        {
            // The QR scan screen reports as the QR ride activation key. The QR activation screen
            // on line 310 uses the plain ride activation key instead.
            keysByClassName.put(MotQrCodeScanActivity.class.getName(), AnalyticsFlowKey.MOT_QR_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put(MotAccountCreationWelcomeActivity.class.getName(), AnalyticsFlowKey.MOT_ACCOUNT_CREATION_WELCOME_ACTIVITY);
            keysByClassName.put(MotQrCodeActivationActivity.class.getName(), AnalyticsFlowKey.MOT_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put(MotActivationConfirmationActivity.class.getName(), AnalyticsFlowKey.MOT_ACTIVATION_CONFIRMATION_ACTIVITY);
            keysByClassName.put(MotActivationDetailsActivity.class.getName(), AnalyticsFlowKey.MOT_ACTIVATION_DETAILS_ACTIVITY);
            keysByClassName.put(MotQrCodeViewerActivity.class.getName(), AnalyticsFlowKey.MOT_QR_VIEWER_ACTIVITY);
            keysByClassName.put(MotBitConnectResultActivity.class.getName(), AnalyticsFlowKey.MOT_BIT_CONNECT_ACTIVITY);
            keysByClassName.put(RenviTraAccountActivity.class.getName(), AnalyticsFlowKey.MOT_ACCOUNT_ACTIVITY);

            keysByClassName.put(MotStationEntranceActivationActivity.class.getName(), AnalyticsFlowKey.MOT_ENTRANCE_STATION_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put(MotStationEntranceOnlyActivationActivity.class.getName(), AnalyticsFlowKey.MOT_ENTRANCE_ONLY_STATION_RIDE_ACTIVATION_ACTIVITY);
            keysByClassName.put(MotStationExitActivationActivity.class.getName(), AnalyticsFlowKey.MOT_EXIT_STATION_RIDE_ACTIVATION_ACTIVITY);

            // The generic barcode scanner reports as the QR reader flow wherever it is opened
            // from.
            keysByClassName.put(BarcodeScannerActivity.class.getName(), AnalyticsFlowKey.QR_READER_ACTIVITY);
        }

        {
            keysByClassName.put(TodOrderActivity.class.getName(), AnalyticsFlowKey.TOD_ORDER_ACTIVITY);
            keysByClassName.put(TodRideActivity.class.getName(), AnalyticsFlowKey.TOD_RIDE_ACTIVITY);
            keysByClassName.put(TodRideDetailsActivity.class.getName(), AnalyticsFlowKey.TOD_RIDE_DETAILS_ACTIVITY);
            keysByClassName.put(TodShuttleBookingActivity.class.getName(), AnalyticsFlowKey.TOD_SHUTTLE_BOOKING_ACTIVITY);
            // The shuttle booking confirmation shares the booking screen's key, so both steps
            // report as one flow.
            keysByClassName.put(TodShuttleBookingConfirmationActivity.class.getName(), AnalyticsFlowKey.TOD_SHUTTLE_BOOKING_ACTIVITY);
            keysByClassName.put(TodRideChangeDestinationConfirmationActivity.class.getName(), AnalyticsFlowKey.TOD_RIDE_CHANGE_DESTINATION_CONFIRMATION_ACTIVITY);
            keysByClassName.put(TodBookingOrderActivity.class.getName(), AnalyticsFlowKey.TOD_BOOKING_ORDER_ACTIVITY);
        }

        {
            keysByClassName.put(FenteTixRideActivity.class.getName(), AnalyticsFlowKey.MICRO_MOBILITY_RIDE_ACTIVITY);
            keysByClassName.put(FenteTixRideDetailsActivity.class.getName(), AnalyticsFlowKey.MICRO_MOBILITY_RIDE_DETAILS_ACTIVITY);
            keysByClassName.put(FenteTixPurchaseActivity.class.getName(), AnalyticsFlowKey.MICRO_MOBILITY_PURCHASE_ACTIVITY);
            // The wallet screen is registered with the micro mobility group but has its own key.
            keysByClassName.put(WalletActivity2.class.getName(), AnalyticsFlowKey.WALLET_ACTIVITY);
            keysByClassName.put(FenteTixReportDamageActivity.class.getName(), AnalyticsFlowKey.MICRO_MOBILITY_REPORT_DAMAGE_ACTIVITY);
            keysByClassName.put(FenteTixReportedDamagesActivity.class.getName(), AnalyticsFlowKey.MICRO_MOBILITY_REPORTED_DAMAGES_ACTIVITY);
        }

        {
            keysByClassName.put(PrivacyPersonalizedAdsConsentActivity.class.getName(), AnalyticsFlowKey.PERSONALIZED_ADS_CONSENT_ACTIVITY);
            keysByClassName.put(AdjustAdsPreferencesActivity.class.getName(), AnalyticsFlowKey.ADJUST_ADS_PREFERENCES_ACTIVITY);
        }

        {
            // These two entries use literal class names instead of class literals, so nothing here
            // depends on those classes at compile time. A rename or package move of either class
            // will not update these strings and will not fail the build; lookups for the renamed
            // class will simply miss.
            keysByClassName.put("com.cytadex.app.plus.CytadexPlusActivity", AnalyticsFlowKey.CYTADEX_PLUS);
            // Like the line above, this string must match exactly what Class.getName() returns for
            // the activity, including the full package, or the entry is never hit.
            keysByClassName.put("com.cytadex.app.plus.onboarding.CytadexPlusOnboardingActivity", AnalyticsFlowKey.ONBOARDING_SUBSCRIPTION);
        }

        {
            keysByClassName.put(PaymentAccountActionActivity.class.getName(), AnalyticsFlowKey.ACCOUNT_ACTION);
            keysByClassName.put(AccountMySubscriptionActivity.class.getName(), AnalyticsFlowKey.ACCOUNT_SUBSCRIPTIONS);
        }

        {
            // Stop arrivals reports under TRIP_ARRIVALS.
            keysByClassName.put(StopArrivalsActivity.class.getName(), AnalyticsFlowKey.TRIP_ARRIVALS);
        }

        {
            // The contact details screen reports as the general CONTACTS key, while adding a
            // contact and its extra info each get their own key.
            keysByClassName.put(PaymentAccountContactDetailsActivity.class.getName(), AnalyticsFlowKey.CONTACTS);
            keysByClassName.put(PaymentAccountAddContactActivity.class.getName(), AnalyticsFlowKey.ADD_CONTACT);
            keysByClassName.put(PaymentAccountContactAdditionalInfoActivity.class.getName(), AnalyticsFlowKey.CONTACT_INFO);
        }

        {
            keysByClassName.put(ItineraryCompareOnMapActivity.class.getName(), AnalyticsFlowKey.COMPARE_ON_MAP);
        }

        {
            keysByClassName.put(NotifyDriverLineSelectionActivity.class.getName(), AnalyticsFlowKey.NOTIFY_DRIVER_LINE_SELECTION_ACTIVITY);
        }
    }
}
