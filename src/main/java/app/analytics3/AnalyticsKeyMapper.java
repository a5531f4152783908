/*
 * Translates the app's own analytics enums into the matching protocol-side enums, with one table
 * each for flow, event and attribute keys, plus a table from two request classes to numeric server
 * service types. All four tables are public static fields, filled once by the static block when
 * the class is first initialized, and nothing in this class writes to them afterwards. Callers
 * read the maps directly, or for flow keys go through toMvFlowKey, which turns a missing mapping
 * into an IllegalStateException instead of a null. Several app keys share one protocol key, so the
 * tables cannot be inverted without losing information.
 */
package app.analytics3;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsAttributeKey;
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey;
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsFlowKey;
import com.telmezo.cytadex.protocol.kinesis.MVServerServiceType;

import arrivals.StopsScheduleRequest;
import taxi.TaxiRegistrationRequest;

import java.util.EnumMap;
import java.util.HashMap;

/**
 * Holds only static state and one static lookup. Declaring it final prevents subclassing. No
 * constructor is declared, so the implicit public one exists, but an instance would hold nothing.
 */
public final class AnalyticsKeyMapper {

    /**
     * Keyed by exact Class objects. Class equality is identity, so a subclass of either request
     * class gets no entry, and a get with it returns null. The map is created in this field
     * initializer, which runs before the static block because static initializers execute in
     * source order. The puts in that block rely on the map already existing.
     */
    public static final HashMap<Class<?>, Integer> serviceTypeByClass = new HashMap<>();
    /**
     * As a static final field, it must be assigned exactly once in the static block, which the
     * compiler checks. EnumMap keeps entries in the declaration order of AnalyticsFlowKey, not in
     * the order of the puts, so any iteration over it follows the enum.
     */
    public static final EnumMap<AnalyticsFlowKey, MVAnalyticsFlowKey> flowKeys;
    /**
     * Unlike flow keys, event keys have no accessor here that rejects a missing entry. Map.get on
     * an event constant that was never put returns null, so a reader must handle that case itself.
     */
    public static final EnumMap<AnalyticsEventKey, MVAnalyticsEventKey> eventKeys;
    /**
     * Several attribute constants share a name with an event constant, such as BUTTON_CLICK and
     * WEB_VIEW_LOAD. They belong to different enum types stored in different maps, so a change to
     * one table never affects the other.
     */
    public static final EnumMap<AnalyticsAttributeKey, MVAnalyticsAttributeKey> attributeKeys;

    static {
        // The stored value is the number returned by getValue(), autoboxed, not the enum constant
        // itself. serviceTypeByClass.get(StopsScheduleRequest.class) yields that Integer, and any
        // class not put here yields null.
        serviceTypeByClass.put(StopsScheduleRequest.class, MVServerServiceType.STOPS_SCHEDULE.getValue());
        // The request name and the protocol constant differ: TaxiRegistrationRequest maps to
        // TAXI_REGISTRATION_PHONE_NUMBER. A second put for the same class would replace this
        // value, because HashMap keeps only the last value per key.
        serviceTypeByClass.put(TaxiRegistrationRequest.class, MVServerServiceType.TAXI_REGISTRATION_PHONE_NUMBER.getValue());

        // The map is created here rather than at the declaration, so the final field is assigned
        // in the same block that fills it. EnumMap rejects a null key on put with a
        // NullPointerException. Every entry below therefore names a real constant of the key enum.
        flowKeys = new EnumMap<>(AnalyticsFlowKey.class);
        // Each put pairs one app constant with one protocol constant. Names often match, as here,
        // but many entries below rename, shorten or merge keys. The protocol name cannot be
        // derived from the app name, so look the pair up in this table before relying on it.
        flowKeys.put(AnalyticsFlowKey.APP, MVAnalyticsFlowKey.APP);
        flowKeys.put(AnalyticsFlowKey.CRASH, MVAnalyticsFlowKey.CRASH);
        flowKeys.put(AnalyticsFlowKey.ADS, MVAnalyticsFlowKey.ADS);
        // The screen-type suffix is dropped on the protocol side, so HOME_ACTIVITY becomes HOME.
        // The fragment keys that follow mostly lose _HOME_FRAGMENT in the same way, though not all
        // of them.
        flowKeys.put(AnalyticsFlowKey.HOME_ACTIVITY, MVAnalyticsFlowKey.HOME);
        flowKeys.put(AnalyticsFlowKey.DASHBOARD_HOME_FRAGMENT, MVAnalyticsFlowKey.DASHBOARD);
        flowKeys.put(AnalyticsFlowKey.TRIP_PLANNER_DASHBOARD_HOME_FRAGMENT, MVAnalyticsFlowKey.TRIP_PLANNER_DASHBOARD);
        // A full rename rather than a shortened name: NEARBY_HOME_FRAGMENT is reported as
        // MAP_VIEW. Searching the protocol enum for NEARBY finds nothing for this key.
        flowKeys.put(AnalyticsFlowKey.NEARBY_HOME_FRAGMENT, MVAnalyticsFlowKey.MAP_VIEW);
        flowKeys.put(AnalyticsFlowKey.TRANSIT_TYPE_STATIONS_HOME_FRAGMENT, MVAnalyticsFlowKey.TRANSIT_TYPE_STATIONS);
        flowKeys.put(AnalyticsFlowKey.LINES_HOME_FRAGMENT, MVAnalyticsFlowKey.LINES);
        flowKeys.put(AnalyticsFlowKey.TRANSIT_TYPE_LINES_HOME_FRAGMENT, MVAnalyticsFlowKey.TRANSIT_TYPE_LINES);
        flowKeys.put(AnalyticsFlowKey.EXPLORE_HOME_FRAGMENT, MVAnalyticsFlowKey.EXPLORE);
        // The two wallet fragment keys do not map by name. TICKETING_WALLET_HOME_FRAGMENT goes to
        // WALLET and UNIFIED_WALLET_HOME_FRAGMENT goes to PAY, while further down WALLET_ACTIVITY
        // goes to UNIFIED_WALLET. Matching keys by the word UNIFIED would pair the wrong entries.
        flowKeys.put(AnalyticsFlowKey.TICKETING_WALLET_HOME_FRAGMENT, MVAnalyticsFlowKey.WALLET);
        flowKeys.put(AnalyticsFlowKey.UNIFIED_WALLET_HOME_FRAGMENT, MVAnalyticsFlowKey.PAY);
        flowKeys.put(AnalyticsFlowKey.SEARCH_RIDE, MVAnalyticsFlowKey.SEARCH_RIDE);
        // SEARCH_LOCATION is also the target of FAVORITE_SEARCH_LOCATION_ACTIVITY at the end of
        // this table. On the protocol side the two app keys are indistinguishable, and toMvFlowKey
        // returns the same constant for both.
        flowKeys.put(AnalyticsFlowKey.SEARCH_LOCATION_ACTIVITY, MVAnalyticsFlowKey.SEARCH_LOCATION);
        flowKeys.put(AnalyticsFlowKey.STOP_DETAIL_ACTIVITY, MVAnalyticsFlowKey.STOP_DETAIL);
        flowKeys.put(AnalyticsFlowKey.STOP_DETAIL_MAP_ACTIVITY, MVAnalyticsFlowKey.MAP_STOP_DETAIL);
        flowKeys.put(AnalyticsFlowKey.LINE_DETAIL_ACTIVITY, MVAnalyticsFlowKey.LINE_DETAIL);
        // LINE_TRIP_PATTERN_ACTIVITY becomes LINE_TRIP_DETAIL. The word PATTERN has no counterpart
        // in the protocol name.
        flowKeys.put(AnalyticsFlowKey.LINE_TRIP_PATTERN_ACTIVITY, MVAnalyticsFlowKey.LINE_TRIP_DETAIL);
        flowKeys.put(AnalyticsFlowKey.LINE_SCHEDULE_ACTIVITY, MVAnalyticsFlowKey.LINE_SCHEDULE);
        // REAL_TIME_HELP_ACTIVITY is sent as REALTIME_EXPLAIN. The protocol name joins REALTIME
        // without an underscore, so a text search for REAL_TIME on that side misses it.
        flowKeys.put(AnalyticsFlowKey.REAL_TIME_HELP_ACTIVITY, MVAnalyticsFlowKey.REALTIME_EXPLAIN);
        flowKeys.put(AnalyticsFlowKey.SUGGEST_ROUTES_ACTIVITY, MVAnalyticsFlowKey.SUGGEST_ROUTES);
        flowKeys.put(AnalyticsFlowKey.OFFLINE_TRIP_PLANNER_ACTIVITY, MVAnalyticsFlowKey.OFFLINE_TRIP_PLANNER);
        flowKeys.put(AnalyticsFlowKey.SETTINGS_ACTIVITY, MVAnalyticsFlowKey.SETTINGS);
        flowKeys.put(AnalyticsFlowKey.NOTIFICATION_SETTINGS_ACTIVITY, MVAnalyticsFlowKey.NOTIFICATION_SETTINGS);
        // WEB_VIEW_ACTIVITY maps to WEB_VIEW_SCREEN, not to a key named WEB_VIEW. Here the suffix
        // is replaced rather than dropped.
        flowKeys.put(AnalyticsFlowKey.WEB_VIEW_ACTIVITY, MVAnalyticsFlowKey.WEB_VIEW_SCREEN);
        flowKeys.put(AnalyticsFlowKey.SPREAD_THE_LOVE_ACTIVITY, MVAnalyticsFlowKey.SPREAD_THE_LOVE);
        flowKeys.put(AnalyticsFlowKey.TRANSPORTATION_MAPS_ACTIVITY, MVAnalyticsFlowKey.TRANSPORTATION_MAPS);
        flowKeys.put(AnalyticsFlowKey.ABOUT_ACTIVITY, MVAnalyticsFlowKey.ABOUT);
        flowKeys.put(AnalyticsFlowKey.ACK_ACTIVITY, MVAnalyticsFlowKey.ACK);
        flowKeys.put(AnalyticsFlowKey.INTRO_ACTIVITY, MVAnalyticsFlowKey.INTRO);
        flowKeys.put(AnalyticsFlowKey.USER_CREATION_FAILURE_ACTIVITY, MVAnalyticsFlowKey.USER_CREATION_FAILURE);
        flowKeys.put(AnalyticsFlowKey.LINE_REPORTS_LIST_ACTIVITY, MVAnalyticsFlowKey.LINE_REPORTS_LIST);
        flowKeys.put(AnalyticsFlowKey.STOP_REPORTS_LIST_ACTIVITY, MVAnalyticsFlowKey.STOP_REPORTS_LIST);
        flowKeys.put(AnalyticsFlowKey.SERVICE_ALERTS, MVAnalyticsFlowKey.SERVICE_ALERTS);
        flowKeys.put(AnalyticsFlowKey.SERVICE_ALERTS_SELECTION, MVAnalyticsFlowKey.SERVICE_ALERTS_SELECTION);
        flowKeys.put(AnalyticsFlowKey.SERVICE_ALERT_DETAIL_ACTIVITY, MVAnalyticsFlowKey.SERVICE_ALERT_DETAIL);
        flowKeys.put(AnalyticsFlowKey.FAVORITE_LOCATION_EDITOR_ACTIVITY, MVAnalyticsFlowKey.FAVORITE_LOCATION_EDITOR);
        flowKeys.put(AnalyticsFlowKey.TRIP_HISTORY_ACTIVITY, MVAnalyticsFlowKey.TRIP_HISTORY);
        flowKeys.put(AnalyticsFlowKey.ITINERARY_ACTIVITY, MVAnalyticsFlowKey.ITINERARY);
        flowKeys.put(AnalyticsFlowKey.ITINERARY_NO_GROUP_ACTIVITY, MVAnalyticsFlowKey.ITINERARY_NO_GROUPING);
        // STEP_BY_STEP_ACTIVITY is reported as ROUTE_PREVIEW, a name with no shared word. Renaming
        // either constant requires updating this line by hand.
        flowKeys.put(AnalyticsFlowKey.STEP_BY_STEP_ACTIVITY, MVAnalyticsFlowKey.ROUTE_PREVIEW);
        flowKeys.put(AnalyticsFlowKey.LIVE_DIRECTION_ACTIVITY, MVAnalyticsFlowKey.LIVE_DIRECTION);
        flowKeys.put(AnalyticsFlowKey.MAP_SETTINGS, MVAnalyticsFlowKey.MAP_SETTINGS);
        flowKeys.put(AnalyticsFlowKey.EXTERNAL_ITINERARY, MVAnalyticsFlowKey.EXTERNAL_ITINERARY);
        // Both connect keys are reordered rather than shortened: CONNECT_LEGAL_ACTIVITY becomes
        // LEGAL_USER_LOGIN, and CONNECT_POPUP_ACTIVITY on the next line becomes USER_LOGIN_POPUP.
        flowKeys.put(AnalyticsFlowKey.CONNECT_LEGAL_ACTIVITY, MVAnalyticsFlowKey.LEGAL_USER_LOGIN);
        flowKeys.put(AnalyticsFlowKey.CONNECT_POPUP_ACTIVITY, MVAnalyticsFlowKey.USER_LOGIN_POPUP);
        flowKeys.put(AnalyticsFlowKey.GALLERY, MVAnalyticsFlowKey.GALLERY);
        flowKeys.put(AnalyticsFlowKey.LINE_SEARCH_ACTIVITY, MVAnalyticsFlowKey.LINE_SEARCH);
        // Stop search and line search are not symmetric. LINE_SEARCH_ACTIVITY keeps LINE_SEARCH,
        // but STOP_SEARCH_ACTIVITY becomes STATIONS_SEARCH, while the stop pager key two lines
        // down stays STOP_SEARCH_TABS.
        flowKeys.put(AnalyticsFlowKey.STOP_SEARCH_ACTIVITY, MVAnalyticsFlowKey.STATIONS_SEARCH);
        flowKeys.put(AnalyticsFlowKey.LINE_SEARCH_PAGER_ACTIVITY, MVAnalyticsFlowKey.LINE_SEARCH_TABS);
        flowKeys.put(AnalyticsFlowKey.STOP_SEARCH_PAGER_ACTIVITY, MVAnalyticsFlowKey.STOP_SEARCH_TABS);
        flowKeys.put(AnalyticsFlowKey.SHOW_ON_MAP, MVAnalyticsFlowKey.SHOW_ON_MAP);
        // Onboarding names cross over. FIRST_TIME_USE_ACTIVITY maps to ONBOARDING, whereas
        // ONBOARDING_ACTIVITY further down maps to TUTORIAL, and USER_ONBOARDING keeps its own
        // name. Pairing keys by the word ONBOARDING gives the wrong match.
        flowKeys.put(AnalyticsFlowKey.FIRST_TIME_USE_ACTIVITY, MVAnalyticsFlowKey.ONBOARDING);
        flowKeys.put(AnalyticsFlowKey.ADD_FAVORITE_LINE_STOPS_ACTIVITY, MVAnalyticsFlowKey.ADD_FAVORITE_LINE_STOPS);
        // MAP_LOCATION_PICKER_ACTIVITY becomes CHOOSE_ON_MAP, and the itinerary schedule key on
        // the next line becomes MORE_DETAILS_SCHEDULES. Both renames are recorded only in this
        // table.
        flowKeys.put(AnalyticsFlowKey.MAP_LOCATION_PICKER_ACTIVITY, MVAnalyticsFlowKey.CHOOSE_ON_MAP);
        flowKeys.put(AnalyticsFlowKey.ITINERARY_SCHEDULE_ACTIVITY, MVAnalyticsFlowKey.MORE_DETAILS_SCHEDULES);
        flowKeys.put(AnalyticsFlowKey.GRAPH_BUILD_FAILURE_ACTIVITY, MVAnalyticsFlowKey.GRAPH_BUILD_FAILURE);
        flowKeys.put(AnalyticsFlowKey.NOTIFICATION_CENTER, MVAnalyticsFlowKey.NOTIFICATION_CENTER);
        flowKeys.put(AnalyticsFlowKey.HUAWEI_PROTECTED_APP_INTRO_ACTIVITY, MVAnalyticsFlowKey.HUAWEI_PROTECTED_APP_INTRO_SCREEN);
        flowKeys.put(AnalyticsFlowKey.PRIVACY_UPDATE, MVAnalyticsFlowKey.PRIVACY_UPDATE);
        flowKeys.put(AnalyticsFlowKey.PRIVACY_SETTINGS, MVAnalyticsFlowKey.PRIVACY_SETTINGS);
        flowKeys.put(AnalyticsFlowKey.GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCREEN, MVAnalyticsFlowKey.GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCREEN);
        flowKeys.put(AnalyticsFlowKey.TRIP_PLAN_OPTIONS_ACTIVITY, MVAnalyticsFlowKey.TRIP_PLAN_OPTIONS);
        flowKeys.put(AnalyticsFlowKey.TRIP_PLAN_WALKING_PREF_ACTIVITY, MVAnalyticsFlowKey.TRIP_PLAN_WALKING_PREF);
        // USER_ACCESSIBILITY_PREF_ACTIVITY is reported under a settings name,
        // ACCESSIBILITY_SETTINGS. The two trip-plan preference keys just above keep their names
        // minus the suffix.
        flowKeys.put(AnalyticsFlowKey.USER_ACCESSIBILITY_PREF_ACTIVITY, MVAnalyticsFlowKey.ACCESSIBILITY_SETTINGS);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_SETTINGS_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_SETTINGS);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_CLEARANCE_PROVIDER_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_CLEARANCE_PROVIDER);
        flowKeys.put(AnalyticsFlowKey.CARPOOL_ITINERARIES_ACTIVITY, MVAnalyticsFlowKey.CARPOOL_ALL_SUGGSET_ROUTES);
        // Service keys get different protocol names: METRO_UPDATE_SERVICE becomes
        // METRO_REVISION_UPDATE, and NAVIGATION_SERVICE on the next line becomes
        // MULTILEG_NAVIGATION_SERVICE.
        flowKeys.put(AnalyticsFlowKey.METRO_UPDATE_SERVICE, MVAnalyticsFlowKey.METRO_REVISION_UPDATE);
        flowKeys.put(AnalyticsFlowKey.NAVIGATION_SERVICE, MVAnalyticsFlowKey.MULTILEG_NAVIGATION_SERVICE);
        flowKeys.put(AnalyticsFlowKey.PUSH, MVAnalyticsFlowKey.PUSH);
        flowKeys.put(AnalyticsFlowKey.PUSH_CLIENT, MVAnalyticsFlowKey.PUSH_CLIENT);
        flowKeys.put(AnalyticsFlowKey.BADGE, MVAnalyticsFlowKey.BADGE);
        flowKeys.put(AnalyticsFlowKey.MORE, MVAnalyticsFlowKey.MORE);
        flowKeys.put(AnalyticsFlowKey.POPUP, MVAnalyticsFlowKey.POPUP);
        // The popup teaser key is reported as a dialog, TRIP_PLAN_PREFERENCES_DIALOG. The message
        // bar key on the next line drops its GCM prefix and becomes MESSAGE_BAR.
        flowKeys.put(AnalyticsFlowKey.POPUP_TRIP_PLAN_PREFERENCES_TEASER, MVAnalyticsFlowKey.TRIP_PLAN_PREFERENCES_DIALOG);
        flowKeys.put(AnalyticsFlowKey.GCM_MESSAGE_BAR, MVAnalyticsFlowKey.MESSAGE_BAR);
        // ACTIVITY_LIFECYCLE keeps its name. The ACTIVITY_CREATED through ACTIVITY_DESTROYED event
        // keys in the event table also keep theirs.
        flowKeys.put(AnalyticsFlowKey.ACTIVITY_LIFECYCLE, MVAnalyticsFlowKey.ACTIVITY_LIFECYCLE);
        flowKeys.put(AnalyticsFlowKey.ORANGE, MVAnalyticsFlowKey.ORANGE);
        flowKeys.put(AnalyticsFlowKey.GENIE, MVAnalyticsFlowKey.GENIE);
        flowKeys.put(AnalyticsFlowKey.FAVORITE_STOP_GEOFENCE, MVAnalyticsFlowKey.FAVORITE_STOP_GEOFENCE);
        flowKeys.put(AnalyticsFlowKey.RECENT_ITINERARY_STOP_GEOFENCE, MVAnalyticsFlowKey.RECENT_ITINERARY_STOP_GEOFENCE);
        flowKeys.put(AnalyticsFlowKey.DATA_COLLECTION, MVAnalyticsFlowKey.DATA_COLLECTION);
        flowKeys.put(AnalyticsFlowKey.LINE_DATA_REPORTS, MVAnalyticsFlowKey.LINE_DATA_REPORTS);
        flowKeys.put(AnalyticsFlowKey.STOP_DATA_REPORTS, MVAnalyticsFlowKey.STOP_DATA_REPORTS);
        flowKeys.put(AnalyticsFlowKey.EDITOR_WELCOME, MVAnalyticsFlowKey.EDITOR_WELCOME);
        flowKeys.put(AnalyticsFlowKey.EDITOR_CONNECT, MVAnalyticsFlowKey.EDITOR_CONNECT);
        flowKeys.put(AnalyticsFlowKey.EDIT_STOP_OVERVIEW, MVAnalyticsFlowKey.EDIT_STOP_OVERVIEW);
        flowKeys.put(AnalyticsFlowKey.EDIT_LOCATION, MVAnalyticsFlowKey.EDIT_LOCATION);
        flowKeys.put(AnalyticsFlowKey.SHARED_ENTITY_PROXY, MVAnalyticsFlowKey.SHARED_ENTITY_PROXY);
        // ONBOARDING_ACTIVITY maps to TUTORIAL, not to ONBOARDING, which FIRST_TIME_USE_ACTIVITY
        // above already uses. The two app keys therefore stay distinguishable after translation.
        flowKeys.put(AnalyticsFlowKey.ONBOARDING_ACTIVITY, MVAnalyticsFlowKey.TUTORIAL);
        flowKeys.put(AnalyticsFlowKey.USER_ONBOARDING, MVAnalyticsFlowKey.USER_ONBOARDING);
        flowKeys.put(AnalyticsFlowKey.ONBOARDING_SUBSCRIPTION, MVAnalyticsFlowKey.ONBOARDING_SUBSCRIPTION);
        // FEEDBACK_ACTIVITY becomes FEEDBACK_FORM, while the type selection key on the next line
        // only loses its _ACTIVITY suffix.
        flowKeys.put(AnalyticsFlowKey.FEEDBACK_ACTIVITY, MVAnalyticsFlowKey.FEEDBACK_FORM);
        flowKeys.put(AnalyticsFlowKey.FEEDBACK_TYPE_SELECTION_ACTIVITY, MVAnalyticsFlowKey.FEEDBACK_TYPE_SELECTION);
        flowKeys.put(AnalyticsFlowKey.APPS_FLYER, MVAnalyticsFlowKey.APPS_FLYER);
        // The first two payment account keys break the pattern of the rest.
        // PAYMENT_ACCOUNT_REGISTRATION maps to plain PAYMENT_ACCOUNT, and PAYMENT_ACCOUNT_ACTIVITY
        // maps to MY_ACCOUNT_SCREEN. The keys after them mostly keep the PAYMENT_ACCOUNT_ prefix
        // and drop _ACTIVITY, apart from the two billing keys.
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_REGISTRATION, MVAnalyticsFlowKey.PAYMENT_ACCOUNT);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_ACTIVITY, MVAnalyticsFlowKey.MY_ACCOUNT_SCREEN);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_DETAILS_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_DETAILS);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_DETAILS_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_DETAILS);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_PROFILE_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_EDIT_PROFILE);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_ADD_PROFILE_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_ADD_PROFILE);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_PROFILE_CERTIFICATE_ADDRESS_SELECTION_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_PROFILE_CERTIFICATE_ADDRESS_SELECTION);
        // The billing keys get an MOT_ prefix that the app keys lack. The upcoming payment key
        // becomes MOT_UPCOMING_BILLS, and the invoices key on the next line becomes
        // MOT_FINALIZED_BILLS.
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_UPCOMING_PAYMENT_ACTIVITY, MVAnalyticsFlowKey.MOT_UPCOMING_BILLS);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_INVOICES_ACTIVITY, MVAnalyticsFlowKey.MOT_FINALIZED_BILLS);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_CHANGE_CREDIT_CARD_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_CHANGE_CREDIT_CARD);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_JOIN_PAYMENT_SERVICE, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_JOIN_PAYMENT_SERVICE);
        flowKeys.put(AnalyticsFlowKey.PAYMENT_ACCOUNT_UPDATE_EMAIL_ACTIVITY, MVAnalyticsFlowKey.PAYMENT_ACCOUNT_UPDATE_EMAIL);
        flowKeys.put(AnalyticsFlowKey.EXTERNAL_PAYMENT_ACCOUNT_ACTIVITY, MVAnalyticsFlowKey.EXTERNAL_ACCOUNT_SCREEN);
        // The ticket purchase keys swap word order, so PURCHASE_TICKET becomes TICKET_PURCHASE.
        // TICKET_VALIDATION_ACTIVITY two lines down is reported as TICKET_RECEIPT, which shares no
        // word with validation.
        flowKeys.put(AnalyticsFlowKey.PURCHASE_TICKET_ACTIVITY, MVAnalyticsFlowKey.TICKET_PURCHASE);
        flowKeys.put(AnalyticsFlowKey.PURCHASE_TICKET_CONFIRMED_ACTIVITY, MVAnalyticsFlowKey.TICKET_PURCHASE_CONFIRMED);
        flowKeys.put(AnalyticsFlowKey.TICKET_VALIDATION_ACTIVITY, MVAnalyticsFlowKey.TICKET_RECEIPT);
        flowKeys.put(AnalyticsFlowKey.TICKET_DETAILS_ACTIVITY, MVAnalyticsFlowKey.TICKET_DETAILS);
        flowKeys.put(AnalyticsFlowKey.WEB_TICKET_DETAILS_ACTIVITY, MVAnalyticsFlowKey.WEB_TICKET_DETAILS);
        flowKeys.put(AnalyticsFlowKey.TICKETS_CENTER_ACTIVITY, MVAnalyticsFlowKey.TICKETS_CENTER);
        flowKeys.put(AnalyticsFlowKey.TRANSIT_AGENCY_SELECTION_ACTIVITY, MVAnalyticsFlowKey.TRANSIT_AGENCY_SELECTION);
        flowKeys.put(AnalyticsFlowKey.PURCHASE_STORED_VALUE_CONFIRMED_ACTIVITY, MVAnalyticsFlowKey.STORED_VALUE_PURCHASE_CONFIRMED);
        flowKeys.put(AnalyticsFlowKey.TRANSACTIONS, MVAnalyticsFlowKey.TRANSACTIONS);
        flowKeys.put(AnalyticsFlowKey.PURCHASE_SPLIT_ACTIVITY, MVAnalyticsFlowKey.PURCHASE_SPLIT);
        // PURCHASE_CART_ACTIVITY becomes PURCHASE_SHOPPING_CART. The split and quick selection
        // keys around it only drop the suffix.
        flowKeys.put(AnalyticsFlowKey.PURCHASE_CART_ACTIVITY, MVAnalyticsFlowKey.PURCHASE_SHOPPING_CART);
        flowKeys.put(AnalyticsFlowKey.QUICK_PURCHASE_SELECTION_ACTIVITY, MVAnalyticsFlowKey.QUICK_PURCHASE_SELECTION);
        flowKeys.put(AnalyticsFlowKey.CANCEL_TICKET_ACTIVITY, MVAnalyticsFlowKey.CANCEL_TICKET);
        flowKeys.put(AnalyticsFlowKey.HELP_CENTER_ACTIVITY, MVAnalyticsFlowKey.HELP_CENTER);
        flowKeys.put(AnalyticsFlowKey.MOT_QR_RIDE_ACTIVATION_ACTIVITY, MVAnalyticsFlowKey.MOT_QR_RIDE_ACTIVATION);
        flowKeys.put(AnalyticsFlowKey.MOT_ACCOUNT_CREATION_WELCOME_ACTIVITY, MVAnalyticsFlowKey.MOT_ACCOUNT_CREATION_WELCOME);
        // The MOT_ prefix is dropped for this group: RIDE_ACTIVATION, ACTIVATION_CONFIRMATION,
        // ACTIVATION_DETAILS, ACTIVATION_CENTER and QR_VIEWER. It is kept for
        // MOT_QR_RIDE_ACTIVATION, MOT_ACCOUNT_CREATION_WELCOME, MOT_ACCOUNT_SCREEN and
        // MOT_RETRY_ACTIVATION. The prefix alone does not predict the protocol name.
        flowKeys.put(AnalyticsFlowKey.MOT_RIDE_ACTIVATION_ACTIVITY, MVAnalyticsFlowKey.RIDE_ACTIVATION);
        flowKeys.put(AnalyticsFlowKey.MOT_ACTIVATION_CONFIRMATION_ACTIVITY, MVAnalyticsFlowKey.ACTIVATION_CONFIRMATION);
        flowKeys.put(AnalyticsFlowKey.MOT_ACTIVATION_DETAILS_ACTIVITY, MVAnalyticsFlowKey.ACTIVATION_DETAILS);
        flowKeys.put(AnalyticsFlowKey.MOT_ACTIVATION_CENTER_ACTIVITY, MVAnalyticsFlowKey.ACTIVATION_CENTER);
        flowKeys.put(AnalyticsFlowKey.MOT_QR_VIEWER_ACTIVITY, MVAnalyticsFlowKey.QR_VIEWER);
        flowKeys.put(AnalyticsFlowKey.MOT_BIT_CONNECT_ACTIVITY, MVAnalyticsFlowKey.MOT_BIT_CONNECT);
        // MOT_ACCOUNT_ACTIVITY keeps its prefix and gains a _SCREEN suffix, like the
        // EXTERNAL_ACCOUNT_SCREEN and MY_ACCOUNT_SCREEN targets above.
        flowKeys.put(AnalyticsFlowKey.MOT_ACCOUNT_ACTIVITY, MVAnalyticsFlowKey.MOT_ACCOUNT_SCREEN);
        // Many-to-one: this key and MOT_ENTRANCE_ONLY_STATION_RIDE_ACTIVATION_ACTIVITY on the next
        // line both map to RIDE_ACTIVATION_ENTER_STATION. After translation the entrance-only
        // variant cannot be told apart. The exit variant has its own target,
        // RIDE_ACTIVATION_EXIT_STATION.
        flowKeys.put(AnalyticsFlowKey.MOT_ENTRANCE_STATION_RIDE_ACTIVATION_ACTIVITY, MVAnalyticsFlowKey.RIDE_ACTIVATION_ENTER_STATION);
        flowKeys.put(AnalyticsFlowKey.MOT_ENTRANCE_ONLY_STATION_RIDE_ACTIVATION_ACTIVITY, MVAnalyticsFlowKey.RIDE_ACTIVATION_ENTER_STATION);
        flowKeys.put(AnalyticsFlowKey.MOT_EXIT_STATION_RIDE_ACTIVATION_ACTIVITY, MVAnalyticsFlowKey.RIDE_ACTIVATION_EXIT_STATION);
        flowKeys.put(AnalyticsFlowKey.MOT_RETRY_ACTIVATION_ACTIVITY, MVAnalyticsFlowKey.MOT_RETRY_ACTIVATION);
        // The TOD_ keys keep their prefix and only drop _ACTIVITY. The exception is the change
        // destination confirmation key, which becomes TOD_RIDE_CHANGE_DESTINATION without the
        // confirmation part.
        flowKeys.put(AnalyticsFlowKey.TOD_RIDES_CENTER_ACTIVITY, MVAnalyticsFlowKey.TOD_RIDES_CENTER);
        flowKeys.put(AnalyticsFlowKey.TOD_ORDER_ACTIVITY, MVAnalyticsFlowKey.TOD_ORDER);
        flowKeys.put(AnalyticsFlowKey.TOD_RIDE_ACTIVITY, MVAnalyticsFlowKey.TOD_RIDE);
        flowKeys.put(AnalyticsFlowKey.TOD_RIDE_DETAILS_ACTIVITY, MVAnalyticsFlowKey.TOD_RIDE_DETAILS);
        flowKeys.put(AnalyticsFlowKey.TOD_SHUTTLE_BOOKING_ACTIVITY, MVAnalyticsFlowKey.TOD_SHUTTLE_BOOKING);
        flowKeys.put(AnalyticsFlowKey.TOD_RIDE_CHANGE_DESTINATION_CONFIRMATION_ACTIVITY, MVAnalyticsFlowKey.TOD_RIDE_CHANGE_DESTINATION);
        flowKeys.put(AnalyticsFlowKey.TOD_BOOKING_ORDER_ACTIVITY, MVAnalyticsFlowKey.TOD_BOOKING_ORDER);
        // The micro mobility keys map one to one by dropping _ACTIVITY. A new key in this family
        // can follow the pattern only if the protocol enum declares the matching constant, since a
        // put naming a missing constant does not compile.
        flowKeys.put(AnalyticsFlowKey.MICRO_MOBILITY_REPORT_DAMAGE_ACTIVITY, MVAnalyticsFlowKey.MICRO_MOBILITY_REPORT_DAMAGE);
        flowKeys.put(AnalyticsFlowKey.MICRO_MOBILITY_REPORTED_DAMAGES_ACTIVITY, MVAnalyticsFlowKey.MICRO_MOBILITY_REPORTED_DAMAGES);
        flowKeys.put(AnalyticsFlowKey.MICRO_MOBILITY_RIDE_ACTIVITY, MVAnalyticsFlowKey.MICRO_MOBILITY_RIDE);
        flowKeys.put(AnalyticsFlowKey.MICRO_MOBILITY_RIDE_DETAILS_ACTIVITY, MVAnalyticsFlowKey.MICRO_MOBILITY_RIDE_DETAILS);
        flowKeys.put(AnalyticsFlowKey.MICRO_MOBILITY_PURCHASE_ACTIVITY, MVAnalyticsFlowKey.MICRO_MOBILITY_PURCHASE);
        flowKeys.put(AnalyticsFlowKey.QR_READER_ACTIVITY, MVAnalyticsFlowKey.QR_READER);
        flowKeys.put(AnalyticsFlowKey.DRIVER_LICENSE_ACTIVITY, MVAnalyticsFlowKey.DRIVER_LICENSE);
        flowKeys.put(AnalyticsFlowKey.DRIVER_LOGIN_ACTIVITY, MVAnalyticsFlowKey.DRIVER_LOGIN);
        flowKeys.put(AnalyticsFlowKey.DRIVER_NAVIGATION_ACTIVITY, MVAnalyticsFlowKey.DRIVER_NAVIGATION);
        flowKeys.put(AnalyticsFlowKey.BRAZE_IAM, MVAnalyticsFlowKey.BRAZE_IAM);
        // WALLET_ACTIVITY goes to UNIFIED_WALLET, and WALLET_ITEMS_LIST_ACTIVITY on the next line
        // goes to WALLET_ITEMS. These are distinct from the WALLET and PAY targets of the wallet
        // fragments near the top.
        flowKeys.put(AnalyticsFlowKey.WALLET_ACTIVITY, MVAnalyticsFlowKey.UNIFIED_WALLET);
        flowKeys.put(AnalyticsFlowKey.WALLET_ITEMS_LIST_ACTIVITY, MVAnalyticsFlowKey.WALLET_ITEMS);
        flowKeys.put(AnalyticsFlowKey.PERSONALIZED_ADS_CONSENT_ACTIVITY, MVAnalyticsFlowKey.PERSONALIZED_ADS_CONSENT);
        flowKeys.put(AnalyticsFlowKey.ADJUST_ADS_PREFERENCES_ACTIVITY, MVAnalyticsFlowKey.ADJUST_ADS_PREFERENCES);
        flowKeys.put(AnalyticsFlowKey.SUBSCRIPTIONS, MVAnalyticsFlowKey.SUBSCRIPTIONS);
        // ACCOUNT_ACTION becomes plural on the protocol side, ACCOUNT_ACTIONS. The subscriptions
        // key on the next line keeps its name.
        flowKeys.put(AnalyticsFlowKey.ACCOUNT_ACTION, MVAnalyticsFlowKey.ACCOUNT_ACTIONS);
        flowKeys.put(AnalyticsFlowKey.ACCOUNT_SUBSCRIPTIONS, MVAnalyticsFlowKey.ACCOUNT_SUBSCRIPTIONS);
        flowKeys.put(AnalyticsFlowKey.TRIP_ARRIVALS, MVAnalyticsFlowKey.TRIP_ARRIVALS);
        flowKeys.put(AnalyticsFlowKey.SUPPORTED_TRANSIT_AGENCIES_ACTIVITY, MVAnalyticsFlowKey.SUPPORTED_TRANSIT_AGENCIES);
        flowKeys.put(AnalyticsFlowKey.CYTADEX_PLUS, MVAnalyticsFlowKey.CYTADEX_PLUS);
        flowKeys.put(AnalyticsFlowKey.CYTADEX_PLUS_REFERRAL, MVAnalyticsFlowKey.CYTADEX_PLUS_REFERRAL);
        flowKeys.put(AnalyticsFlowKey.CYTADEX_PLUS_REDEEM, MVAnalyticsFlowKey.CYTADEX_PLUS_REDEEM);
        flowKeys.put(AnalyticsFlowKey.CYTADEX_PLUS_AFTER_PURCHASE, MVAnalyticsFlowKey.CYTADEX_PLUS_AFTER_PURCHASE);
        flowKeys.put(AnalyticsFlowKey.CYTADEX_PLUS_ALL_PLANS, MVAnalyticsFlowKey.CYTADEX_PLUS_ALL_PLANS);
        flowKeys.put(AnalyticsFlowKey.CONTACTS, MVAnalyticsFlowKey.CONTACTS);
        flowKeys.put(AnalyticsFlowKey.ADD_CONTACT, MVAnalyticsFlowKey.ADD_CONTACT);
        flowKeys.put(AnalyticsFlowKey.CONTACT_INFO, MVAnalyticsFlowKey.CONTACT_INFO);
        flowKeys.put(AnalyticsFlowKey.COMPARE_ON_MAP, MVAnalyticsFlowKey.COMPARE_ON_MAP);
        flowKeys.put(AnalyticsFlowKey.PICKUP_DROP_OFF_POPUP, MVAnalyticsFlowKey.PICKUP_DROP_OFF_POPUP);
        flowKeys.put(AnalyticsFlowKey.NOTIFICATION_PERMISSION_FULL_SCREEN, MVAnalyticsFlowKey.NOTIFICATION_PERMISSION_FULL_SCREEN);
        flowKeys.put(AnalyticsFlowKey.TIME_COMPONENT_POPUP, MVAnalyticsFlowKey.TIME_COMPONENT_POPUP);
        // ZALRIRIX_FRAGMENT drops the fragment suffix, while the three ZALRIRIX_ keys after it
        // keep their full names.
        flowKeys.put(AnalyticsFlowKey.ZALRIRIX_FRAGMENT, MVAnalyticsFlowKey.ZALRIRIX);
        flowKeys.put(AnalyticsFlowKey.ZALRIRIX_CHOOSE_STATION, MVAnalyticsFlowKey.ZALRIRIX_CHOOSE_STATION);
        flowKeys.put(AnalyticsFlowKey.ZALRIRIX_TICKET_DETAILS, MVAnalyticsFlowKey.ZALRIRIX_TICKET_DETAILS);
        flowKeys.put(AnalyticsFlowKey.ZALRIRIX_ADDITIONAL_OPTIONS, MVAnalyticsFlowKey.ZALRIRIX_ADDITIONAL_OPTIONS);
        // CHAT_BOT_ACTIVITY becomes CHAT_BOT. The keys that follow either pass through unchanged
        // or, when they end in _ACTIVITY, lose that suffix.
        flowKeys.put(AnalyticsFlowKey.CHAT_BOT_ACTIVITY, MVAnalyticsFlowKey.CHAT_BOT);
        flowKeys.put(AnalyticsFlowKey.USE_BUTTON, MVAnalyticsFlowKey.USE_BUTTON);
        flowKeys.put(AnalyticsFlowKey.NOTIFY_DRIVER_LINE_SELECTION_ACTIVITY, MVAnalyticsFlowKey.NOTIFY_DRIVER_LINE_SELECTION);
        flowKeys.put(AnalyticsFlowKey.TRIP_NOTIFICATIONS, MVAnalyticsFlowKey.TRIP_NOTIFICATIONS);
        flowKeys.put(AnalyticsFlowKey.SHORTCUT, MVAnalyticsFlowKey.SHORTCUT);
        flowKeys.put(AnalyticsFlowKey.TICKETING_TRIP_SUMMARY_ACTIVITY, MVAnalyticsFlowKey.TICKETING_TRIP_SUMMARY);
        flowKeys.put(AnalyticsFlowKey.VOUCHER_MANAGEMENT_ACTIVITY, MVAnalyticsFlowKey.VOUCHER_MANAGEMENT);
        flowKeys.put(AnalyticsFlowKey.VOUCHER_DETAILS_ACTIVITY, MVAnalyticsFlowKey.VOUCHER_DETAILS);
        flowKeys.put(AnalyticsFlowKey.BENEFIT_REGISTRATION, MVAnalyticsFlowKey.BENEFIT_REGISTRATION);
        flowKeys.put(AnalyticsFlowKey.OFFERS, MVAnalyticsFlowKey.OFFERS);
        flowKeys.put(AnalyticsFlowKey.RATE_US, MVAnalyticsFlowKey.RATE_US);
        flowKeys.put(AnalyticsFlowKey.TRIP_CONFIRMATION, MVAnalyticsFlowKey.TRIP_CONFIRMATION);
        // FULL_ROUTES_LIST_SCREEN keeps _SCREEN on both sides, unlike the _ACTIVITY keys. The
        // suffix rule therefore cannot be applied mechanically.
        flowKeys.put(AnalyticsFlowKey.FULL_ROUTES_LIST_SCREEN, MVAnalyticsFlowKey.FULL_ROUTES_LIST_SCREEN);

        // Set apart from the rest, this is the second app key that maps to SEARCH_LOCATION, after
        // SEARCH_LOCATION_ACTIVITY above. EnumMap allows equal values under different keys; only a
        // second put of the same key would overwrite an entry.
        flowKeys.put(AnalyticsFlowKey.FAVORITE_SEARCH_LOCATION_ACTIVITY, MVAnalyticsFlowKey.SEARCH_LOCATION);

        // The event map is built the same way as the flow map, and the same rules hold. There is
        // one entry per app constant, a repeated key keeps the last put, and get returns null for
        // a constant never put.
        eventKeys = new EnumMap<>(AnalyticsEventKey.class);
        // The first events pass through by name. The renamed ones further down are where to check
        // before assuming a protocol key shares its app key's name.
        eventKeys.put(AnalyticsEventKey.FOREGROUND, MVAnalyticsEventKey.FOREGROUND);
        eventKeys.put(AnalyticsEventKey.BACKGROUND, MVAnalyticsEventKey.BACKGROUND);
        eventKeys.put(AnalyticsEventKey.IS_ALIVE, MVAnalyticsEventKey.IS_ALIVE);
        eventKeys.put(AnalyticsEventKey.CRASH, MVAnalyticsEventKey.CRASH);
        // The protocol key names the language by GTFS rather than by metro:
        // AUTO_CHOOSE_METRO_LANGUAGE is reported as AUTO_CHOOSE_GTFS_LANGUAGE.
        eventKeys.put(AnalyticsEventKey.AUTO_CHOOSE_METRO_LANGUAGE, MVAnalyticsEventKey.AUTO_CHOOSE_GTFS_LANGUAGE);
        eventKeys.put(AnalyticsEventKey.TASK_COMPLETED, MVAnalyticsEventKey.TASK_COMPLETED);
        eventKeys.put(AnalyticsEventKey.RESPONSE, MVAnalyticsEventKey.RESPONSE);
        eventKeys.put(AnalyticsEventKey.INSTANT_APP_INSTALL, MVAnalyticsEventKey.INSTANT_APP_INSTALL);
        // App activities become protocol screens: OPEN_ACTIVITY maps to OPEN_SCREEN, and
        // CLOSE_ACTIVITY on the next line maps to CLOSE_SCREEN. The attribute table renames
        // ACTIVITY_NAME to SCREEN_NAME the same way.
        eventKeys.put(AnalyticsEventKey.OPEN_ACTIVITY, MVAnalyticsEventKey.OPEN_SCREEN);
        eventKeys.put(AnalyticsEventKey.CLOSE_ACTIVITY, MVAnalyticsEventKey.CLOSE_SCREEN);
        eventKeys.put(AnalyticsEventKey.REQUEST_START, MVAnalyticsEventKey.REQUEST_START);
        eventKeys.put(AnalyticsEventKey.REQUEST_END, MVAnalyticsEventKey.REQUEST_END);
        eventKeys.put(AnalyticsEventKey.MAP_MOVED, MVAnalyticsEventKey.MAP_MOVED);
        eventKeys.put(AnalyticsEventKey.REFRESH_CLICKED, MVAnalyticsEventKey.REFRESH_CLICKED);
        eventKeys.put(AnalyticsEventKey.PULL_TO_REFRESH, MVAnalyticsEventKey.PULL_TO_REFRESH);
        // Of the three metro mismatch events, two keep their names. METRO_REVISION_MISMATCH on the
        // next line is shortened to METRO_MISMATCH, so the protocol key does not mention revision.
        eventKeys.put(AnalyticsEventKey.METRO_ID_MISMATCH, MVAnalyticsEventKey.METRO_ID_MISMATCH);
        eventKeys.put(AnalyticsEventKey.METRO_REVISION_MISMATCH, MVAnalyticsEventKey.METRO_MISMATCH);
        eventKeys.put(AnalyticsEventKey.METRO_CRITICAL_MISMATCH, MVAnalyticsEventKey.METRO_CRITICAL_MISMATCH);
        eventKeys.put(AnalyticsEventKey.METRO_UPDATE_DIALOG_SHOWN, MVAnalyticsEventKey.METRO_UPDATE_DIALOG_SHOWN);
        eventKeys.put(AnalyticsEventKey.FEEDBACK_CLICKED, MVAnalyticsEventKey.FEEDBACK_CLICKED);
        eventKeys.put(AnalyticsEventKey.RATE_US_CLICKED, MVAnalyticsEventKey.RATE_US_CLICKED);
        eventKeys.put(AnalyticsEventKey.NOTIFICATION_SETTINGS_CHANGED, MVAnalyticsEventKey.NOTIFICATION_SETTINGS_CHANGED);
        // TRANSPORTATION_MAP_CLICK gains a past tense on the protocol side,
        // TRANSPORTATION_MAP_CLICKED.
        eventKeys.put(AnalyticsEventKey.TRANSPORTATION_MAP_CLICK, MVAnalyticsEventKey.TRANSPORTATION_MAP_CLICKED);
        eventKeys.put(AnalyticsEventKey.USER_PROFILE_CHANGED, MVAnalyticsEventKey.USER_PROFILE_CHANGED);
        eventKeys.put(AnalyticsEventKey.SPREAD_THE_LOVE_SHARE, MVAnalyticsEventKey.SPREAD_THE_LOVE_SHARE);
        eventKeys.put(AnalyticsEventKey.SPREAD_THE_LOVE_SHARE_FOLLOW_ON_TWITTER, MVAnalyticsEventKey.SPREAD_THE_LOVE_FOLLOW_ON_TWITTER);
        eventKeys.put(AnalyticsEventKey.SPREAD_THE_LOVE_SHARE_FOLLOW_ON_INSTAGRAM, MVAnalyticsEventKey.SPREAD_THE_LOVE_SHARE_FOLLOW_ON_INSTAGRAM);
        eventKeys.put(AnalyticsEventKey.CHANGE_METRO, MVAnalyticsEventKey.CHANGE_METRO);
        eventKeys.put(AnalyticsEventKey.START_METRO_SWITCH, MVAnalyticsEventKey.START_METRO_SWITCH);
        eventKeys.put(AnalyticsEventKey.METRO_SYNC, MVAnalyticsEventKey.METRO_SYNC);
        eventKeys.put(AnalyticsEventKey.RATE_US_POPUP_DIALOG, MVAnalyticsEventKey.RATE_US_POPUP_DIALOG);
        eventKeys.put(AnalyticsEventKey.USER_CREATION_FAILURE, MVAnalyticsEventKey.USER_CREATION_FAILURE);
        eventKeys.put(AnalyticsEventKey.USER_CREATION_RETRY_CLICKED, MVAnalyticsEventKey.USER_CREATION_RETRY_CLICKED);
        eventKeys.put(AnalyticsEventKey.USER_CREATION_FAILURE_METRO_SELECTED, MVAnalyticsEventKey.USER_CREATION_FAILURE_METRO_SELECTED);
        eventKeys.put(AnalyticsEventKey.NETWORK_SETTINGS_CLICKED, MVAnalyticsEventKey.NETWORK_SETTINGS_CLICKED);
        eventKeys.put(AnalyticsEventKey.LOCATION_SETTINGS_CLICKED, MVAnalyticsEventKey.LOCATION_SETTINGS_CLICKED);
        eventKeys.put(AnalyticsEventKey.LOADER_START, MVAnalyticsEventKey.LOADER_START);
        eventKeys.put(AnalyticsEventKey.LOADER_END, MVAnalyticsEventKey.LOADER_END);
        eventKeys.put(AnalyticsEventKey.BUTTON_CLICK, MVAnalyticsEventKey.BUTTON_CLICK);
        eventKeys.put(AnalyticsEventKey.SWIPE, MVAnalyticsEventKey.SWIPE);
        eventKeys.put(AnalyticsEventKey.WEB_VIEW_LOAD, MVAnalyticsEventKey.WEB_VIEW_LOAD);
        eventKeys.put(AnalyticsEventKey.LAYOUT_CHANGED, MVAnalyticsEventKey.LAYOUT_CHANGED);
        eventKeys.put(AnalyticsEventKey.CONTENT_SHOWN, MVAnalyticsEventKey.CONTENT_SHOWN);
        eventKeys.put(AnalyticsEventKey.CLOCK, MVAnalyticsEventKey.CLOCK);
        eventKeys.put(AnalyticsEventKey.ON_FOCUS, MVAnalyticsEventKey.ON_FOCUS);
        // MESSAGE_BAR_SHOWN, and MESSAGE_BAR_TAPPED on the next line, are also the targets of
        // ALERT_MESSAGE_BAR_SHOWN and ALERT_MESSAGE_BAR_ACTION_TAPPED further down. After
        // translation the alert variants cannot be separated from these.
        eventKeys.put(AnalyticsEventKey.MESSAGE_BAR_SHOWN, MVAnalyticsEventKey.MESSAGE_BAR_SHOWN);
        eventKeys.put(AnalyticsEventKey.MESSAGE_BAR_TAPPED, MVAnalyticsEventKey.MESSAGE_BAR_TAPPED);
        eventKeys.put(AnalyticsEventKey.STATUS_CHANGED, MVAnalyticsEventKey.STATUS_CHANGED);
        // TAXI_CLICKED is reported as TAXI_CTA_CLICKED, while TAXI_EXPOSED on the next line keeps
        // its name.
        eventKeys.put(AnalyticsEventKey.TAXI_CLICKED, MVAnalyticsEventKey.TAXI_CTA_CLICKED);
        eventKeys.put(AnalyticsEventKey.TAXI_EXPOSED, MVAnalyticsEventKey.TAXI_EXPOSED);
        eventKeys.put(AnalyticsEventKey.PUSH_SCHEDULED, MVAnalyticsEventKey.PUSH_SCHEDULED);
        eventKeys.put(AnalyticsEventKey.PUSH_RECEIVED, MVAnalyticsEventKey.PUSH_RECEIVED);
        eventKeys.put(AnalyticsEventKey.PUSH_REJECTED, MVAnalyticsEventKey.PUSH_REJECTED);
        eventKeys.put(AnalyticsEventKey.PUSH_CLICKED, MVAnalyticsEventKey.PUSH_CLICKED);
        eventKeys.put(AnalyticsEventKey.PUSH_DISMISSED, MVAnalyticsEventKey.PUSH_DISMISSED);
        eventKeys.put(AnalyticsEventKey.PUSH_DELETED, MVAnalyticsEventKey.PUSH_DELETED);
        eventKeys.put(AnalyticsEventKey.PUSH_PAYLOAD_DOWNLOADED, MVAnalyticsEventKey.PUSH_PAYLOAD_DOWNLOADED);
        // The push popup event loses its PUSH_ prefix and becomes POPUP_SHOWN. Every other push
        // event around it keeps the prefix.
        eventKeys.put(AnalyticsEventKey.PUSH_POPUP_SHOWN, MVAnalyticsEventKey.POPUP_SHOWN);
        eventKeys.put(AnalyticsEventKey.PUSH_PARSE_ERROR, MVAnalyticsEventKey.PUSH_PARSE_ERROR);
        eventKeys.put(AnalyticsEventKey.OPEN_POPUP, MVAnalyticsEventKey.OPEN_POPUP);
        eventKeys.put(AnalyticsEventKey.CLOSE_POPUP, MVAnalyticsEventKey.CLOSE_POPUP);
        // This is the second mapping onto MESSAGE_BAR_SHOWN, and the next line is the second onto
        // MESSAGE_BAR_TAPPED. Removing the ALERT_ constants from the app enum would need these two
        // lines deleted, or the class would not compile.
        eventKeys.put(AnalyticsEventKey.ALERT_MESSAGE_BAR_SHOWN, MVAnalyticsEventKey.MESSAGE_BAR_SHOWN);
        eventKeys.put(AnalyticsEventKey.ALERT_MESSAGE_BAR_ACTION_TAPPED, MVAnalyticsEventKey.MESSAGE_BAR_TAPPED);
        eventKeys.put(AnalyticsEventKey.SEARCH_RIDE_SHOWN, MVAnalyticsEventKey.SEARCH_RIDE_SHOWN);
        eventKeys.put(AnalyticsEventKey.SEARCH_RIDE_SUCCEEDED, MVAnalyticsEventKey.SEARCH_RIDE_SUCCEEDED);
        eventKeys.put(AnalyticsEventKey.SEARCH_RIDE_FAILED, MVAnalyticsEventKey.SEARCH_RIDE_FAILED);
        eventKeys.put(AnalyticsEventKey.SEARCH_RIDE_LINE_CHOSEN, MVAnalyticsEventKey.SEARCH_RIDE_LINE_CHOSEN);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_SHOWN, MVAnalyticsEventKey.ACTIVE_RIDE_SHOWN);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_START, MVAnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_START);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_STOP, MVAnalyticsEventKey.ACTIVE_RIDE_NAVIGATION_STOP);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST_CLICKED, MVAnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST_CLICKED);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST, MVAnalyticsEventKey.ACTIVE_RIDE_CHANGE_DEST);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_DISMISS_CLICKED, MVAnalyticsEventKey.ACTIVE_RIDE_DISMISS_CLICKED);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_ADD_REPORT_CLICKED, MVAnalyticsEventKey.ACTIVE_RIDE_ADD_REPORT_CLICKED);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_LINE_NEWS_CLICKED, MVAnalyticsEventKey.ACTIVE_RIDE_LINE_NEWS_CLICKED);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_LINE_DETAILS_CLICKED, MVAnalyticsEventKey.ACTIVE_RIDE_LINE_DETAILS_CLICKED);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_NOTIFICATION_ALERTS, MVAnalyticsEventKey.ACTIVE_RIDE_NOTIFICATION_ALERTS);
        eventKeys.put(AnalyticsEventKey.ACTIVE_RIDE_PROGRESS_CHANGED, MVAnalyticsEventKey.ACTIVE_RIDE_PROGRESS_CHANGED);
        eventKeys.put(AnalyticsEventKey.START_NAVIGATION, MVAnalyticsEventKey.START_NAVIGATION);
        eventKeys.put(AnalyticsEventKey.RESUME_NAVIGATION, MVAnalyticsEventKey.RESUME_NAVIGATION);
        eventKeys.put(AnalyticsEventKey.STOP_NAVIGATION, MVAnalyticsEventKey.STOP_NAVIGATION);
        eventKeys.put(AnalyticsEventKey.USER_VISIBILITY_STATE_CHANGED, MVAnalyticsEventKey.USER_VISIBILITY_STATE_CHANGED);
        eventKeys.put(AnalyticsEventKey.FOREGROUND_STATE_CHANGED, MVAnalyticsEventKey.FOREGROUND_STATE_CHANGED);
        eventKeys.put(AnalyticsEventKey.NAVIGATION_PROGRESS_CHANGED, MVAnalyticsEventKey.NAVIGATION_PROGRESS_CHANGED);
        eventKeys.put(AnalyticsEventKey.HIGH_ACCURACY_STATE_CHANGED, MVAnalyticsEventKey.HIGH_ACCURACY_STATE_CHANGED);
        eventKeys.put(AnalyticsEventKey.PLUS_BUTTON_CLICKED, MVAnalyticsEventKey.PLUS_BUTTON_CLICKED);
        eventKeys.put(AnalyticsEventKey.ACTION_SHEET_CLICKED, MVAnalyticsEventKey.ACTION_SHEET_CLICKED);
        eventKeys.put(AnalyticsEventKey.FAVORITE_LINE_CLICKED, MVAnalyticsEventKey.FAVORITE_LINE_CLICKED);
        eventKeys.put(AnalyticsEventKey.LINE_SCHEDULE_CLICKED, MVAnalyticsEventKey.LINE_SCHEDULE_CLICKED);
        eventKeys.put(AnalyticsEventKey.STOP_DETAILS_CLICKED, MVAnalyticsEventKey.STOP_DETAILS_CLICKED);
        eventKeys.put(AnalyticsEventKey.ADD_LINE_REPORT_CLICKED, MVAnalyticsEventKey.ADD_LINE_REPORT_CLICKED);
        eventKeys.put(AnalyticsEventKey.VIEW_LINE_REPORTS_CLICKED, MVAnalyticsEventKey.VIEW_LINE_REPORTS_CLICKED);
        eventKeys.put(AnalyticsEventKey.ADD_STOP_REPORT_CLICKED, MVAnalyticsEventKey.ADD_STOP_REPORT_CLICKED);
        eventKeys.put(AnalyticsEventKey.VIEW_STOP_REPORTS_CLICKED, MVAnalyticsEventKey.VIEW_STOP_REPORTS_CLICKED);
        eventKeys.put(AnalyticsEventKey.REPORT_ITEM_CLICKED, MVAnalyticsEventKey.REPORT_ITEM_CLICKED);
        eventKeys.put(AnalyticsEventKey.REPORT_SEND_CLICKED, MVAnalyticsEventKey.REPORT_SEND_CLICKED);
        eventKeys.put(AnalyticsEventKey.ORDER_TAXI_CLICKED, MVAnalyticsEventKey.ORDER_TAXI_CLICKED);
        // START_RIDE_CLICKED is reported as RIDE_BUTTON_CLICKED, which names the control rather
        // than the action.
        eventKeys.put(AnalyticsEventKey.START_RIDE_CLICKED, MVAnalyticsEventKey.RIDE_BUTTON_CLICKED);
        // The seven lifecycle events map one to one, from ACTIVITY_CREATED through
        // ACTIVITY_DESTROYED, including ACTIVITY_SAVED_INSTANCE.
        eventKeys.put(AnalyticsEventKey.ACTIVITY_CREATED, MVAnalyticsEventKey.ACTIVITY_CREATED);
        eventKeys.put(AnalyticsEventKey.ACTIVITY_STARTED, MVAnalyticsEventKey.ACTIVITY_STARTED);
        eventKeys.put(AnalyticsEventKey.ACTIVITY_RESUMED, MVAnalyticsEventKey.ACTIVITY_RESUMED);
        eventKeys.put(AnalyticsEventKey.ACTIVITY_PAUSED, MVAnalyticsEventKey.ACTIVITY_PAUSED);
        eventKeys.put(AnalyticsEventKey.ACTIVITY_STOPPED, MVAnalyticsEventKey.ACTIVITY_STOPPED);
        eventKeys.put(AnalyticsEventKey.ACTIVITY_SAVED_INSTANCE, MVAnalyticsEventKey.ACTIVITY_SAVED_INSTANCE);
        eventKeys.put(AnalyticsEventKey.ACTIVITY_DESTROYED, MVAnalyticsEventKey.ACTIVITY_DESTROYED);
        eventKeys.put(AnalyticsEventKey.ON_READY, MVAnalyticsEventKey.ON_READY);
        eventKeys.put(AnalyticsEventKey.ON_ALL_DATA_PARTS_LOADED, MVAnalyticsEventKey.ON_ALL_DATA_PARTS_LOADED);
        eventKeys.put(AnalyticsEventKey.ON_DATA_PART_LOADING_FAILURE, MVAnalyticsEventKey.ON_DATA_PART_LOADING_FAILURE);
        eventKeys.put(AnalyticsEventKey.EDIT_ORIGIN_CLICKED, MVAnalyticsEventKey.EDIT_ORIGIN_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_DEST_CLICKED, MVAnalyticsEventKey.EDIT_DEST_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_INTERMEDIATE_CLICKED, MVAnalyticsEventKey.EDIT_INTERMEDIATE_CLICKED);
        eventKeys.put(AnalyticsEventKey.REFINE_ROUTES_CLICKED, MVAnalyticsEventKey.REFINE_ROUTES_CLICKED);
        eventKeys.put(AnalyticsEventKey.SWITCH_DIRECTIONS_CLICKED, MVAnalyticsEventKey.SWITCH_DIRECTIONS_CLICKED);
        eventKeys.put(AnalyticsEventKey.SEARCH_ROUTES_CLICKED, MVAnalyticsEventKey.SEARCH_ROUTES_CLICKED);
        eventKeys.put(AnalyticsEventKey.SEARCH_ROUTE_REQUEST, MVAnalyticsEventKey.SEARCH_ROUTE_REQUEST);
        // From here the edit events come in pairs, a _CLICKED key and a _DIALOG key, for time,
        // route type and transit types, and further down for days and day part. All of them keep
        // their names.
        eventKeys.put(AnalyticsEventKey.EDIT_TIME_CLICKED, MVAnalyticsEventKey.EDIT_TIME_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_TIME_DIALOG, MVAnalyticsEventKey.EDIT_TIME_DIALOG);
        eventKeys.put(AnalyticsEventKey.EDIT_ROUTE_TYPE_CLICKED, MVAnalyticsEventKey.EDIT_ROUTE_TYPE_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_ROUTE_TYPE_DIALOG, MVAnalyticsEventKey.EDIT_ROUTE_TYPE_DIALOG);
        eventKeys.put(AnalyticsEventKey.EDIT_TRANSIT_TYPES_CLICKED, MVAnalyticsEventKey.EDIT_TRANSIT_TYPES_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_TRANSIT_TYPES_DIALOG, MVAnalyticsEventKey.EDIT_TRANSIT_TYPES_DIALOG);
        // The three location ad events sit between the edit pairs. Their position has no effect,
        // since EnumMap order follows the enum, not the puts.
        eventKeys.put(AnalyticsEventKey.LOCATION_ADS_RECEIVED, MVAnalyticsEventKey.LOCATION_ADS_RECEIVED);
        eventKeys.put(AnalyticsEventKey.LOCATION_ADS_EXPOSED, MVAnalyticsEventKey.LOCATION_ADS_EXPOSED);
        eventKeys.put(AnalyticsEventKey.LOCATION_ADS_CLICKED, MVAnalyticsEventKey.LOCATION_ADS_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_DAYS_CLICKED, MVAnalyticsEventKey.EDIT_DAYS_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_DAYS_DIALOG, MVAnalyticsEventKey.EDIT_DAYS_DIALOG);
        eventKeys.put(AnalyticsEventKey.EDIT_DAY_PART_CLICKED, MVAnalyticsEventKey.EDIT_DAY_PART_CLICKED);
        eventKeys.put(AnalyticsEventKey.EDIT_DAY_PART_DIALOG, MVAnalyticsEventKey.EDIT_DAY_PART_DIALOG);
        eventKeys.put(AnalyticsEventKey.SEARCH_LOCATIONS, MVAnalyticsEventKey.SEARCH_LOCATIONS);
        eventKeys.put(AnalyticsEventKey.SEARCH_BOX, MVAnalyticsEventKey.SEARCH_BOX);
        eventKeys.put(AnalyticsEventKey.NEAR_ME_STOPS_SHOWN, MVAnalyticsEventKey.NEAR_ME_STOPS_SHOWN);
        eventKeys.put(AnalyticsEventKey.FACEBOOK_LIKE_RESULT, MVAnalyticsEventKey.FACEBOOK_LIKE_RESULT);
        eventKeys.put(AnalyticsEventKey.ORANGE_SNACK_BAR_SHOWN, MVAnalyticsEventKey.ORANGE_SNACK_BAR_SHOWN);
        eventKeys.put(AnalyticsEventKey.ITINERARY_LOADED, MVAnalyticsEventKey.ITINERARY_LOADED);
        eventKeys.put(AnalyticsEventKey.ITINERARY_LOAD_FAILED, MVAnalyticsEventKey.ITINERARY_LOAD_FAILED);
        eventKeys.put(AnalyticsEventKey.DROP_DOWN, MVAnalyticsEventKey.DROP_DOWN);
        eventKeys.put(AnalyticsEventKey.NAVIGATION_STARTED, MVAnalyticsEventKey.NAVIGATION_STARTED);
        eventKeys.put(AnalyticsEventKey.NAVIGATION_ENDED, MVAnalyticsEventKey.NAVIGATION_ENDED);
        eventKeys.put(AnalyticsEventKey.DEVIATION_SHOWN, MVAnalyticsEventKey.DEVIATION_SHOWN);
        eventKeys.put(AnalyticsEventKey.RETURN_TO_PATH, MVAnalyticsEventKey.RETURN_TO_PATH);
        eventKeys.put(AnalyticsEventKey.NAVIGATION_LEG_ADVANCE, MVAnalyticsEventKey.NAVIGATION_LEG_ADVANCE);
        eventKeys.put(AnalyticsEventKey.ETA_CHANGED, MVAnalyticsEventKey.ETA_CHANGED);
        eventKeys.put(AnalyticsEventKey.NAVIGATION_STATION_ADVANCE, MVAnalyticsEventKey.NAVIGATION_STATION_ADVANCE);
        eventKeys.put(AnalyticsEventKey.WAS_LINE_CHANGED, MVAnalyticsEventKey.WAS_LINE_CHANGED);
        eventKeys.put(AnalyticsEventKey.MAXIMIZE, MVAnalyticsEventKey.MAXIMIZE);
        eventKeys.put(AnalyticsEventKey.USER_CREATION_FAILURE_SELECT_METRO_CLICKED, MVAnalyticsEventKey.USER_CREATION_FAILURE_SELECT_METRO_CLICKED);
        // ARRIVAL_REPORT_LIKED becomes LIKE_LINE_REPORT, a different wording that only this line
        // ties together.
        eventKeys.put(AnalyticsEventKey.ARRIVAL_REPORT_LIKED, MVAnalyticsEventKey.LIKE_LINE_REPORT);
        eventKeys.put(AnalyticsEventKey.EXTERNAL_INITIATOR, MVAnalyticsEventKey.EXTERNAL_INITIATOR);
        eventKeys.put(AnalyticsEventKey.FAVORITE_SET, MVAnalyticsEventKey.FAVORITE_SET);
        eventKeys.put(AnalyticsEventKey.EXTERNAL_ITINERARY_REDIRECT, MVAnalyticsEventKey.EXTERNAL_ITINERARY_REDIRECT);
        // EXTERNAL_ITINERARY_FALLBACK gains a suffix in its protocol name,
        // EXTERNAL_ITINERARY_FALLBACK_TO_NEARME. The redirect event above keeps its name.
        eventKeys.put(AnalyticsEventKey.EXTERNAL_ITINERARY_FALLBACK, MVAnalyticsEventKey.EXTERNAL_ITINERARY_FALLBACK_TO_NEARME);
        eventKeys.put(AnalyticsEventKey.DATA_COLLECTION_TRIGGER_CANCELED, MVAnalyticsEventKey.DATA_COLLECTION_TRIGGER_CANCELED);
        eventKeys.put(AnalyticsEventKey.DATA_COLLECTION_TRIGGER_STARTED, MVAnalyticsEventKey.DATA_COLLECTION_TRIGGER_STARTED);
        eventKeys.put(AnalyticsEventKey.SPIDER_LOGIC_FINISHED, MVAnalyticsEventKey.SPIDER_LOGIC_FINISHED);
        eventKeys.put(AnalyticsEventKey.DATA_COLLECTION_GEOFENCES_STATUS, MVAnalyticsEventKey.DATA_COLLECTION_GEOFENCES_STATUS);
        eventKeys.put(AnalyticsEventKey.LOGIN, MVAnalyticsEventKey.LOGIN);
        eventKeys.put(AnalyticsEventKey.LOGOUT, MVAnalyticsEventKey.LOGOUT);
        eventKeys.put(AnalyticsEventKey.SMART_FEEDBACK_YES, MVAnalyticsEventKey.SMART_FEEDBACK_YES);
        eventKeys.put(AnalyticsEventKey.SMART_FEEDBACK_NO, MVAnalyticsEventKey.SMART_FEEDBACK_NO);
        eventKeys.put(AnalyticsEventKey.VIEW_TYPE_SHOWN, MVAnalyticsEventKey.VIEW_TYPE_SHOWN);
        eventKeys.put(AnalyticsEventKey.SERVICE_ALERT_SHOWN, MVAnalyticsEventKey.SERVICE_ALERT_SHOWN);
        // SERVICE_ALERT_MENU_SHOWN is reported as SERVICE_ALERT_STATUS_SHOWN. The plain
        // SERVICE_ALERT_SHOWN above keeps its name.
        eventKeys.put(AnalyticsEventKey.SERVICE_ALERT_MENU_SHOWN, MVAnalyticsEventKey.SERVICE_ALERT_STATUS_SHOWN);
        eventKeys.put(AnalyticsEventKey.PHOTO_SENT, MVAnalyticsEventKey.PHOTO_SENT);
        eventKeys.put(AnalyticsEventKey.MAP_ICON_SHOWN, MVAnalyticsEventKey.MAP_ICON_SHOWN);
        eventKeys.put(AnalyticsEventKey.TOP_UP_SECTION_SHOWN, MVAnalyticsEventKey.TOP_UP_SECTION_SHOWN);
        eventKeys.put(AnalyticsEventKey.COMMUNITY_SECTION_SHOWN, MVAnalyticsEventKey.COMMUNITY_SECTION_SHOWN);
        eventKeys.put(AnalyticsEventKey.FAVORITES_LOADED, MVAnalyticsEventKey.FAVORITES_LOADED);
        eventKeys.put(AnalyticsEventKey.SHARED_ENTITY_RECEIVED, MVAnalyticsEventKey.SHARED_ENTITY_RECEIVED);
        eventKeys.put(AnalyticsEventKey.SHARED_ENTITY_ERROR_SHOWN, MVAnalyticsEventKey.SHARED_ENTITY_ERROR_SHOWN);
        eventKeys.put(AnalyticsEventKey.SHARED_ENTITY_SHOWN, MVAnalyticsEventKey.SHARED_ENTITY_SHOWN);
        eventKeys.put(AnalyticsEventKey.BEST_WAY_STATE, MVAnalyticsEventKey.BEST_WAY_STATE);
        eventKeys.put(AnalyticsEventKey.EDUCATIONAL_POPUP_SHOWN, MVAnalyticsEventKey.EDUCATIONAL_POPUP_SHOWN);
        eventKeys.put(AnalyticsEventKey.LOCATION_SHEET_SHOWN, MVAnalyticsEventKey.LOCATION_SHEET_SHOWN);
        eventKeys.put(AnalyticsEventKey.SET_AS_DESTINATION_CLICKED, MVAnalyticsEventKey.SET_AS_DESTINATION_CLICKED);
        eventKeys.put(AnalyticsEventKey.SET_AS_ORIGIN_CLICKED, MVAnalyticsEventKey.SET_AS_ORIGIN_CLICKED);
        eventKeys.put(AnalyticsEventKey.SET_AS_FAVORITE_CLICKED, MVAnalyticsEventKey.SET_AS_FAVORITE_CLICKED);
        eventKeys.put(AnalyticsEventKey.STOP_LOADED, MVAnalyticsEventKey.STOP_LOADED);
        eventKeys.put(AnalyticsEventKey.SWIPE_CARD, MVAnalyticsEventKey.SWIPE_CARD);
        eventKeys.put(AnalyticsEventKey.BOOK_RESULT, MVAnalyticsEventKey.BOOK_RESULT);
        eventKeys.put(AnalyticsEventKey.RED_BADGE_EXIST, MVAnalyticsEventKey.RED_BADGE_EXIST);
        eventKeys.put(AnalyticsEventKey.SURVEY_NOTIFICATION_RECEIVED, MVAnalyticsEventKey.SURVEY_NOTIFICATION_RECEIVED);
        eventKeys.put(AnalyticsEventKey.SURVEY_SHOWN, MVAnalyticsEventKey.SURVEY_SHOWN);
        // The three RT_HELP_ events get short, generic protocol names. The banner link becomes
        // EXPLAIN_TIME_CLICKED, the banner dismiss becomes DISSMIS_CLICKED, and the action becomes
        // GOT_IT_CLICKED. Nothing in those protocol names mentions the help banner.
        eventKeys.put(AnalyticsEventKey.RT_HELP_BANNER_LINK_CLICKED, MVAnalyticsEventKey.EXPLAIN_TIME_CLICKED);
        eventKeys.put(AnalyticsEventKey.RT_HELP_BANNER_DISMISS_CLICKED, MVAnalyticsEventKey.DISSMIS_CLICKED);
        eventKeys.put(AnalyticsEventKey.RT_HELP_ACTIVITY_ACTION_CLICKED, MVAnalyticsEventKey.GOT_IT_CLICKED);
        eventKeys.put(AnalyticsEventKey.LINE_SELECTED, MVAnalyticsEventKey.LINE_SELECTED);
        eventKeys.put(AnalyticsEventKey.FORWARD_GEOCODER, MVAnalyticsEventKey.FORWARD_GEOCODER);
        eventKeys.put(AnalyticsEventKey.REVERSE_GEOCODER, MVAnalyticsEventKey.REVERSE_GEOCODER);
        eventKeys.put(AnalyticsEventKey.DEEP_LINK_LOADED, MVAnalyticsEventKey.DEEP_LINK_LOADED);
        eventKeys.put(AnalyticsEventKey.DEEP_LINK_INSTALL_IGNORED, MVAnalyticsEventKey.DEEP_LINK_INSTALL_IGNORED);
        // IMAGE_ZOOM is sent as ZOOM_DONE. The attribute table also has a ZOOM_DONE, mapped from
        // ZOOM_IN, but that is the attribute enum's constant, not this one.
        eventKeys.put(AnalyticsEventKey.IMAGE_ZOOM, MVAnalyticsEventKey.ZOOM_DONE);
        // STEP_COMPLETED and STEPS_COMPLETED differ by one letter on both sides, and each maps to
        // its own protocol key. Swapping them would not fail to compile.
        eventKeys.put(AnalyticsEventKey.STEP_COMPLETED, MVAnalyticsEventKey.STEP_COMPLETED);
        eventKeys.put(AnalyticsEventKey.STEPS_COMPLETED, MVAnalyticsEventKey.STEPS_COMPLETED);
        eventKeys.put(AnalyticsEventKey.STEP_SKIPPED, MVAnalyticsEventKey.STEP_SKIPPED);
        eventKeys.put(AnalyticsEventKey.TICKET_PURCHASE_RESULT, MVAnalyticsEventKey.TICKET_PURCHASE_RESULT);
        eventKeys.put(AnalyticsEventKey.WALLET_CONTENT, MVAnalyticsEventKey.WALLET_CONTENT);
        eventKeys.put(AnalyticsEventKey.PHONE_CODE_VERIFIED, MVAnalyticsEventKey.PHONE_CODE_VERIFIED);
        eventKeys.put(AnalyticsEventKey.PHOTO_TAKEN, MVAnalyticsEventKey.PHOTO_TAKEN);
        eventKeys.put(AnalyticsEventKey.SET_PANGO_CARD_RESULT, MVAnalyticsEventKey.SET_PANGO_CARD_RESULT);
        eventKeys.put(AnalyticsEventKey.PAY_WITH_BIT_DEEPLINK_RESULT, MVAnalyticsEventKey.PAY_WITH_BIT_DEEPLINK_RESULT);
        eventKeys.put(AnalyticsEventKey.SET_CREDIT_CARD_RESULT, MVAnalyticsEventKey.SET_CREDIT_CARD_RESULT);
        eventKeys.put(AnalyticsEventKey.MOT_TRIP_ALGORITHM, MVAnalyticsEventKey.MOT_TRIP_ALGORITHM);
        eventKeys.put(AnalyticsEventKey.BOTTOM_SHEET_STATE_CHANGED, MVAnalyticsEventKey.BOTTOM_SHEET_STATE_CHANGED);
        eventKeys.put(AnalyticsEventKey.WEB_AUTH_VERIFIED, MVAnalyticsEventKey.WEB_AUTH_VERIFIED);
        eventKeys.put(AnalyticsEventKey.LICENSE_SET, MVAnalyticsEventKey.LICENSE_SET);
        eventKeys.put(AnalyticsEventKey.OFF_ROUTE_DETECTED, MVAnalyticsEventKey.OFF_ROUTE_DETECTED);
        eventKeys.put(AnalyticsEventKey.REPORT_CLICK, MVAnalyticsEventKey.REPORT_CLICK);
        eventKeys.put(AnalyticsEventKey.QR_READ, MVAnalyticsEventKey.QR_READ);
        eventKeys.put(AnalyticsEventKey.AD, MVAnalyticsEventKey.AD);
        eventKeys.put(AnalyticsEventKey.AD_NOT_REQUESTED, MVAnalyticsEventKey.AD_NOT_REQUESTED);
        eventKeys.put(AnalyticsEventKey.IAM_RECEIVED, MVAnalyticsEventKey.IAM_RECEIVED);
        eventKeys.put(AnalyticsEventKey.IAM_SHOWN, MVAnalyticsEventKey.IAM_SHOWN);
        eventKeys.put(AnalyticsEventKey.IAM_CLOSED, MVAnalyticsEventKey.IAM_CLOSED);
        eventKeys.put(AnalyticsEventKey.IAM_DISMISSED, MVAnalyticsEventKey.IAM_DISMISSED);
        eventKeys.put(AnalyticsEventKey.IAM_MESSAGE_CLICK, MVAnalyticsEventKey.IAM_MESSAGE_CLICK);
        eventKeys.put(AnalyticsEventKey.IAM_BUTTON_CLICK, MVAnalyticsEventKey.IAM_BUTTON_CLICK);
        eventKeys.put(AnalyticsEventKey.IAM_DISPLAY_NOW, MVAnalyticsEventKey.IAM_DISPLAY_NOW);
        eventKeys.put(AnalyticsEventKey.IAM_DISPLAY_LATER, MVAnalyticsEventKey.IAM_DISPLAY_LATER);
        eventKeys.put(AnalyticsEventKey.IAM_DISCARD, MVAnalyticsEventKey.IAM_DISCARD);
        eventKeys.put(AnalyticsEventKey.CONTENT_CARDS_RECEIVED, MVAnalyticsEventKey.CONTENT_CARDS_RECEIVED);
        eventKeys.put(AnalyticsEventKey.MICRO_MOBILITY_PURCHASE_RESULT, MVAnalyticsEventKey.MICRO_MOBILITY_PURCHASE_RESULT);
        eventKeys.put(AnalyticsEventKey.MICRO_MOBILITY_ACTION_RESULT, MVAnalyticsEventKey.MICRO_MOBILITY_ACTION_RESULT);
        eventKeys.put(AnalyticsEventKey.EMAIL_AUTH_VERIFIED, MVAnalyticsEventKey.EMAIL_AUTH_VERIFIED);
        eventKeys.put(AnalyticsEventKey.WEB_RESULT, MVAnalyticsEventKey.WEB_RESULT);
        eventKeys.put(AnalyticsEventKey.WEB_LOGIN, MVAnalyticsEventKey.WEB_LOGIN);
        eventKeys.put(AnalyticsEventKey.SUBSCRIPTION_RESULT, MVAnalyticsEventKey.SUBSCRIPTION_RESULT);
        eventKeys.put(AnalyticsEventKey.SUBSCRIPTION_RESTORE_RESULT, MVAnalyticsEventKey.SUBSCRIPTION_RESTORE_RESULT);
        eventKeys.put(AnalyticsEventKey.SUBSCRIPTIONS_OFFERS, MVAnalyticsEventKey.SUBSCRIPTIONS_OFFERS);
        eventKeys.put(AnalyticsEventKey.NOTIFY_DRIVER_SUCCESS, MVAnalyticsEventKey.NOTIFY_DRIVER_SUCCESS);
        eventKeys.put(AnalyticsEventKey.NOTIFY_DRIVER_FAILED, MVAnalyticsEventKey.NOTIFY_DRIVER_FAILED);
        eventKeys.put(AnalyticsEventKey.EXPERIMENT_DATA, MVAnalyticsEventKey.EXPERIMENT_DATA);
        eventKeys.put(AnalyticsEventKey.DATA_LOADED, MVAnalyticsEventKey.DATA_LOADED);
        // Both trip-on-map popup events become LIVE_LOCATION_ events on the protocol side: the
        // shown event here and the clicked event on the next line.
        eventKeys.put(AnalyticsEventKey.TRIP_ON_MAP_NO_LINES_POPUP_SHOWN, MVAnalyticsEventKey.LIVE_LOCATION_NO_LINES_POPUP_SHOWN);
        eventKeys.put(AnalyticsEventKey.TRIP_ON_MAP_NO_LINES_POPUP_CLICKED, MVAnalyticsEventKey.LIVE_LOCATION_NO_LINES_POPUP_CLICKED);
        eventKeys.put(AnalyticsEventKey.ITINERARY_SELECTED, MVAnalyticsEventKey.ITINERARY_SELECTED);
        eventKeys.put(AnalyticsEventKey.TRIP_NOTIFICATIONS_ACTIVATION, MVAnalyticsEventKey.TRIP_NOTIFICATIONS_ACTIVATION);
        eventKeys.put(AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION, MVAnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION);
        eventKeys.put(AnalyticsEventKey.CMP, MVAnalyticsEventKey.CMP);
        eventKeys.put(AnalyticsEventKey.NETWORK_BANDWIDTH, MVAnalyticsEventKey.NETWORK_BANDWIDTH);
        eventKeys.put(AnalyticsEventKey.INSTALL_REFERRER, MVAnalyticsEventKey.INSTALL_REFERRER);
        // OUT_OF_METRO_DETECTION_TRIGGERED is shortened to OUT_OF_METRO_DETECTED.
        eventKeys.put(AnalyticsEventKey.OUT_OF_METRO_DETECTION_TRIGGERED, MVAnalyticsEventKey.OUT_OF_METRO_DETECTED);
        eventKeys.put(AnalyticsEventKey.BRAZE_RECOVERY_STARTED, MVAnalyticsEventKey.BRAZE_RECOVERY_STARTED);
        eventKeys.put(AnalyticsEventKey.BRAZE_RECOVERY_COMPLETED, MVAnalyticsEventKey.BRAZE_RECOVERY_COMPLETED);
        // Success and failure are separate events rather than one event with a status attribute.
        // Benefit registration and ticket cancellation each have such a pair.
        eventKeys.put(AnalyticsEventKey.BENEFIT_REGISTRATION_SUCCESS, MVAnalyticsEventKey.BENEFIT_REGISTRATION_SUCCESS);
        eventKeys.put(AnalyticsEventKey.BENEFIT_REGISTRATION_FAILURE, MVAnalyticsEventKey.BENEFIT_REGISTRATION_FAILURE);
        eventKeys.put(AnalyticsEventKey.CANCEL_TICKET_SUCCESS, MVAnalyticsEventKey.CANCEL_TICKET_SUCCESS);
        eventKeys.put(AnalyticsEventKey.CANCEL_TICKET_FAILURE, MVAnalyticsEventKey.CANCEL_TICKET_FAILURE);
        // The three ad outcome events keep their names. AD and AD_NOT_REQUESTED earlier in the
        // table are separate keys.
        eventKeys.put(AnalyticsEventKey.AD_AVAILABLE, MVAnalyticsEventKey.AD_AVAILABLE);
        eventKeys.put(AnalyticsEventKey.AD_EXHAUSTED, MVAnalyticsEventKey.AD_EXHAUSTED);
        eventKeys.put(AnalyticsEventKey.AD_FAILED, MVAnalyticsEventKey.AD_FAILED);
        eventKeys.put(AnalyticsEventKey.TRIP_CONFIRMATION_ANSWERED, MVAnalyticsEventKey.TRIP_CONFIRMATION_ANSWERED);
        eventKeys.put(AnalyticsEventKey.EXTERNAL_APPS_INSTALLED, MVAnalyticsEventKey.EXTERNAL_APPS_INSTALLED);
        // This is the last event entry. A new AnalyticsEventKey constant has no mapping until a
        // put is added here, and a plain get returns null for it.
        eventKeys.put(AnalyticsEventKey.PAYMENT_DATA_UPDATED, MVAnalyticsEventKey.PAYMENT_DATA_UPDATED);

        // The attribute map is created last. If any put in this block threw, class initialization
        // would fail. The first use would throw ExceptionInInitializerError and every later use
        // NoClassDefFoundError.
        attributeKeys = new EnumMap<>(AnalyticsAttributeKey.class);
        // FLOW_KEY_ID and ANALYTICS_FLOW_KEY_ID, further down, are two separate attributes, each
        // mapped to its same-named protocol key. Neither one is computed from flowKeys in this
        // class.
        attributeKeys.put(AnalyticsAttributeKey.FLOW_KEY_ID, MVAnalyticsAttributeKey.FLOW_KEY_ID);
        attributeKeys.put(AnalyticsAttributeKey.REQUEST_SEQUENCE_ID, MVAnalyticsAttributeKey.REQUEST_SEQUENCE_ID);
        // The renamed attributes start here. REQUEST_SERVICE_ID becomes
        // REQUEST_SERVER_SERVICE_TYPE_ID, and ACTIVITY_NAME on the next line becomes SCREEN_NAME,
        // in step with OPEN_ACTIVITY mapping to OPEN_SCREEN in the event table.
        attributeKeys.put(AnalyticsAttributeKey.REQUEST_SERVICE_ID, MVAnalyticsAttributeKey.REQUEST_SERVER_SERVICE_TYPE_ID);
        attributeKeys.put(AnalyticsAttributeKey.ACTIVITY_NAME, MVAnalyticsAttributeKey.SCREEN_NAME);
        // The six read count attributes drop the word TRANSIT. READ_TRANSIT_STOPS_LOCAL_COUNT
        // becomes READ_STOPS_LOCAL_COUNT, and the remote counts and the line and line group counts
        // change the same way.
        attributeKeys.put(AnalyticsAttributeKey.READ_TRANSIT_STOPS_LOCAL_COUNT, MVAnalyticsAttributeKey.READ_STOPS_LOCAL_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.READ_TRANSIT_STOPS_REMOTE_COUNT, MVAnalyticsAttributeKey.READ_STOPS_REMOTE_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.READ_TRANSIT_LINES_LOCAL_COUNT, MVAnalyticsAttributeKey.READ_LINES_LOCAL_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.READ_TRANSIT_LINES_REMOTE_COUNT, MVAnalyticsAttributeKey.READ_LINES_REMOTE_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.READ_TRANSIT_LINE_GROUPS_LOCAL_COUNT, MVAnalyticsAttributeKey.READ_LINE_GROUPS_LOCAL_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.READ_TRANSIT_LINE_GROUPS_REMOTE_COUNT, MVAnalyticsAttributeKey.READ_LINE_GROUPS_REMOTE_COUNT);
        // Status attributes are reported as states: MAP_FOLLOW_MODE becomes MAP_FOLLOW_MODE_STATE,
        // and GPS_STATUS two lines down becomes GPS_STATE.
        attributeKeys.put(AnalyticsAttributeKey.MAP_FOLLOW_MODE, MVAnalyticsAttributeKey.MAP_FOLLOW_MODE_STATE);
        attributeKeys.put(AnalyticsAttributeKey.MAP_ZOOM, MVAnalyticsAttributeKey.MAP_ZOOM);
        attributeKeys.put(AnalyticsAttributeKey.GPS_STATUS, MVAnalyticsAttributeKey.GPS_STATE);
        attributeKeys.put(AnalyticsAttributeKey.GOOGLE_PLAY_ACTION, MVAnalyticsAttributeKey.GOOGLE_PLAY_ACTION);
        attributeKeys.put(AnalyticsAttributeKey.GOOGLE_PLAY_DATA, MVAnalyticsAttributeKey.GOOGLE_PLAY_DATA);
        attributeKeys.put(AnalyticsAttributeKey.GOOGLE_PLAY_ERROR_MESSAGE, MVAnalyticsAttributeKey.GOOGLE_PLAY_ERROR_MESSAGE);
        attributeKeys.put(AnalyticsAttributeKey.GOOGLE_PLAY_ERROR_TYPE, MVAnalyticsAttributeKey.GOOGLE_PLAY_ERROR_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.GOOGLE_PLAY_STATUS_CODE, MVAnalyticsAttributeKey.GOOGLE_PLAY_STATUS_CODE);
        attributeKeys.put(AnalyticsAttributeKey.METRO_ID, MVAnalyticsAttributeKey.METRO_ID);
        attributeKeys.put(AnalyticsAttributeKey.METRO_REVISION, MVAnalyticsAttributeKey.METRO_REVISION);
        attributeKeys.put(AnalyticsAttributeKey.SUCCESS, MVAnalyticsAttributeKey.SUCCESS);
        attributeKeys.put(AnalyticsAttributeKey.CHANGES_SUM, MVAnalyticsAttributeKey.CHANGES_SUM);
        attributeKeys.put(AnalyticsAttributeKey.STATE, MVAnalyticsAttributeKey.STATE);
        attributeKeys.put(AnalyticsAttributeKey.SHARE_VIA, MVAnalyticsAttributeKey.SHARE_VIA);
        attributeKeys.put(AnalyticsAttributeKey.WEB_VIEW_URL, MVAnalyticsAttributeKey.WEB_VIEW_URL);
        attributeKeys.put(AnalyticsAttributeKey.FROM_METRO, MVAnalyticsAttributeKey.FROM_METRO);
        attributeKeys.put(AnalyticsAttributeKey.TO_METRO, MVAnalyticsAttributeKey.TO_METRO);
        attributeKeys.put(AnalyticsAttributeKey.MAP_ID, MVAnalyticsAttributeKey.MAP_ID);
        // This BUTTON_CLICK is the attribute constant; the event of the same name lives in
        // eventKeys. The two are keyed by different enums, so they never collide.
        attributeKeys.put(AnalyticsAttributeKey.BUTTON_CLICK, MVAnalyticsAttributeKey.BUTTON_CLICK);
        // REQUEST_RESPONSE_CODE loses its REQUEST_ prefix and becomes RESPONSE_CODE.
        attributeKeys.put(AnalyticsAttributeKey.REQUEST_RESPONSE_CODE, MVAnalyticsAttributeKey.RESPONSE_CODE);
        attributeKeys.put(AnalyticsAttributeKey.STOP_ID, MVAnalyticsAttributeKey.STOP_ID);
        attributeKeys.put(AnalyticsAttributeKey.STOP_NAME, MVAnalyticsAttributeKey.STOP_NAME);
        attributeKeys.put(AnalyticsAttributeKey.LINE_ID, MVAnalyticsAttributeKey.LINE_ID);
        attributeKeys.put(AnalyticsAttributeKey.STOPS_COUNT, MVAnalyticsAttributeKey.STOPS_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.LINES_COUNT, MVAnalyticsAttributeKey.LINES_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.COUNT, MVAnalyticsAttributeKey.COUNT);
        attributeKeys.put(AnalyticsAttributeKey.INTRO_STEPS_SEEN, MVAnalyticsAttributeKey.INTRO_STEPS_SEEN);
        attributeKeys.put(AnalyticsAttributeKey.USER_CREATION_FAILURE_REASON, MVAnalyticsAttributeKey.USER_CREATION_FAILURE_REASON);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_METRO_ID, MVAnalyticsAttributeKey.SELECTED_METRO_ID);
        attributeKeys.put(AnalyticsAttributeKey.TYPE, MVAnalyticsAttributeKey.TYPE);
        attributeKeys.put(AnalyticsAttributeKey.REASON, MVAnalyticsAttributeKey.REASON);
        attributeKeys.put(AnalyticsAttributeKey.ACTION, MVAnalyticsAttributeKey.ACTION);
        attributeKeys.put(AnalyticsAttributeKey.SECONDARY_ACTION, MVAnalyticsAttributeKey.SECONDARY_ACTION);
        attributeKeys.put(AnalyticsAttributeKey.AVAILABLE_MAP_SETTINGS, MVAnalyticsAttributeKey.AVAILABLE_MAP_SETTINGS);
        attributeKeys.put(AnalyticsAttributeKey.SET_MAP_SETTINGS, MVAnalyticsAttributeKey.SET_MAP_SETTINGS);
        attributeKeys.put(AnalyticsAttributeKey.CHOSEN_TIME, MVAnalyticsAttributeKey.CHOSEN_TIME);
        // IS_LOCATION_SET is reordered to LOCATION_IS_SET, while IS_FAVORITE on the next line
        // keeps its name. The IS_ prefix is not moved uniformly.
        attributeKeys.put(AnalyticsAttributeKey.IS_LOCATION_SET, MVAnalyticsAttributeKey.LOCATION_IS_SET);
        attributeKeys.put(AnalyticsAttributeKey.IS_FAVORITE, MVAnalyticsAttributeKey.IS_FAVORITE);
        // PUBLISHER gains a suffix, PUBLISHER_NAME. CURRENCY_CODE three lines down is reported as
        // BALANCE_CURRENCY_CODE, while AMOUNT between them is unchanged.
        attributeKeys.put(AnalyticsAttributeKey.PUBLISHER, MVAnalyticsAttributeKey.PUBLISHER_NAME);
        attributeKeys.put(AnalyticsAttributeKey.BALANCE, MVAnalyticsAttributeKey.BALANCE);
        attributeKeys.put(AnalyticsAttributeKey.AMOUNT, MVAnalyticsAttributeKey.AMOUNT);
        attributeKeys.put(AnalyticsAttributeKey.CURRENCY_CODE, MVAnalyticsAttributeKey.BALANCE_CURRENCY_CODE);
        attributeKeys.put(AnalyticsAttributeKey.ACCURACY, MVAnalyticsAttributeKey.ACCURACY);
        attributeKeys.put(AnalyticsAttributeKey.TRANSIT_TYPE, MVAnalyticsAttributeKey.TRANSIT_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.SCHEDULE_TYPE, MVAnalyticsAttributeKey.SCHEDULE_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.IS_RECENT, MVAnalyticsAttributeKey.IS_RECENT);
        attributeKeys.put(AnalyticsAttributeKey.ADDRESS_TYPE, MVAnalyticsAttributeKey.ADDRESS_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.MAX, MVAnalyticsAttributeKey.MAX);
        attributeKeys.put(AnalyticsAttributeKey.URI, MVAnalyticsAttributeKey.URI);
        attributeKeys.put(AnalyticsAttributeKey.URL, MVAnalyticsAttributeKey.URL);
        attributeKeys.put(AnalyticsAttributeKey.DISTANCE, MVAnalyticsAttributeKey.DISTANCE);
        attributeKeys.put(AnalyticsAttributeKey.IS_SCROLLED, MVAnalyticsAttributeKey.IS_SCROLLED);
        attributeKeys.put(AnalyticsAttributeKey.FULL_SCHEDULE_DISPLAY_TYPE, MVAnalyticsAttributeKey.FULL_SCHEDULE_DISPLAY_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.SOURCE, MVAnalyticsAttributeKey.SOURCE);
        attributeKeys.put(AnalyticsAttributeKey.ID, MVAnalyticsAttributeKey.ID);
        attributeKeys.put(AnalyticsAttributeKey.ITEM_ID, MVAnalyticsAttributeKey.ITEM_ID);
        attributeKeys.put(AnalyticsAttributeKey.VEHICLE_TYPE_ID, MVAnalyticsAttributeKey.VEHICLE_TYPE_ID);
        attributeKeys.put(AnalyticsAttributeKey.VEHICLE_TYPE_NAME, MVAnalyticsAttributeKey.VEHICLE_TYPE_NAME);
        // The settings masks keep their names. This class translates keys only and never sees the
        // attribute values paired with them.
        attributeKeys.put(AnalyticsAttributeKey.AVAILABLE_SETTINGS_MASK, MVAnalyticsAttributeKey.AVAILABLE_SETTINGS_MASK);
        attributeKeys.put(AnalyticsAttributeKey.SET_SETTINGS_MASK, MVAnalyticsAttributeKey.SET_SETTINGS_MASK);
        attributeKeys.put(AnalyticsAttributeKey.PROVIDER, MVAnalyticsAttributeKey.PROVIDER);
        attributeKeys.put(AnalyticsAttributeKey.SECONDS, MVAnalyticsAttributeKey.SECONDS);
        attributeKeys.put(AnalyticsAttributeKey.LATENCY, MVAnalyticsAttributeKey.LATENCY);
        attributeKeys.put(AnalyticsAttributeKey.FROM, MVAnalyticsAttributeKey.FROM);
        attributeKeys.put(AnalyticsAttributeKey.TO, MVAnalyticsAttributeKey.TO);
        attributeKeys.put(AnalyticsAttributeKey.DEEP_LINK, MVAnalyticsAttributeKey.DEEP_LINK);
        attributeKeys.put(AnalyticsAttributeKey.TICKET, MVAnalyticsAttributeKey.TICKET);
        attributeKeys.put(AnalyticsAttributeKey.IS_VALID, MVAnalyticsAttributeKey.IS_VALID);
        attributeKeys.put(AnalyticsAttributeKey.ERROR_CODE, MVAnalyticsAttributeKey.ERROR_CODE);
        attributeKeys.put(AnalyticsAttributeKey.ERROR_MESSAGE, MVAnalyticsAttributeKey.ERROR_MESSAGE);
        attributeKeys.put(AnalyticsAttributeKey.ERROR_TYPE, MVAnalyticsAttributeKey.ERROR_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.IS_CHECKED, MVAnalyticsAttributeKey.IS_CHECKED);
        attributeKeys.put(AnalyticsAttributeKey.FROM_STOP, MVAnalyticsAttributeKey.FROM_STOP);
        attributeKeys.put(AnalyticsAttributeKey.TO_STOP, MVAnalyticsAttributeKey.TO_STOP);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_ITEM, MVAnalyticsAttributeKey.SELECTED_ITEM);
        attributeKeys.put(AnalyticsAttributeKey.LOCALE, MVAnalyticsAttributeKey.LOCALE);
        attributeKeys.put(AnalyticsAttributeKey.RADIUS, MVAnalyticsAttributeKey.RADIUS);
        attributeKeys.put(AnalyticsAttributeKey.IS_REAL_TIME, MVAnalyticsAttributeKey.IS_REAL_TIME);
        attributeKeys.put(AnalyticsAttributeKey.RIDE_ID, MVAnalyticsAttributeKey.RIDE_ID);
        attributeKeys.put(AnalyticsAttributeKey.SORT_TYPE, MVAnalyticsAttributeKey.SORT_TYPE);
        // This is a second flow key attribute, separate from FLOW_KEY_ID at the top of this table.
        attributeKeys.put(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, MVAnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID);
        attributeKeys.put(AnalyticsAttributeKey.TAGS, MVAnalyticsAttributeKey.TAGS);
        attributeKeys.put(AnalyticsAttributeKey.LAST_TAGS, MVAnalyticsAttributeKey.LAST_TAGS);
        attributeKeys.put(AnalyticsAttributeKey.SESSION_ID, MVAnalyticsAttributeKey.SESSION_ID);
        attributeKeys.put(AnalyticsAttributeKey.POPULAR, MVAnalyticsAttributeKey.POPULAR);
        attributeKeys.put(AnalyticsAttributeKey.IS_DARK_MODE, MVAnalyticsAttributeKey.IS_DARK_MODE);
        attributeKeys.put(AnalyticsAttributeKey.QR_CODE, MVAnalyticsAttributeKey.QR_CODE);
        attributeKeys.put(AnalyticsAttributeKey.NUM_OF_APPROVED, MVAnalyticsAttributeKey.NUM_OF_APPROVED);
        attributeKeys.put(AnalyticsAttributeKey.BUTTON_ENABLED, MVAnalyticsAttributeKey.BUTTON_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.PAYMENT_CONTEXT, MVAnalyticsAttributeKey.PAYMENT_CONTEXT);
        attributeKeys.put(AnalyticsAttributeKey.PICKUP_TYPE, MVAnalyticsAttributeKey.PICKUP_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.DROP_OFF_TYPE, MVAnalyticsAttributeKey.DROP_OFF_TYPE);
        // WEB_VIEW_LOAD exists as both an event and an attribute; this entry is the attribute one.
        attributeKeys.put(AnalyticsAttributeKey.WEB_VIEW_LOAD, MVAnalyticsAttributeKey.WEB_VIEW_LOAD);
        attributeKeys.put(AnalyticsAttributeKey.DESCRIPTION_SHOWN, MVAnalyticsAttributeKey.DESCRIPTION_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.DATE_SHOWN, MVAnalyticsAttributeKey.DATE_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.SERVER_RESPONSE, MVAnalyticsAttributeKey.SERVER_RESPONSE);
        // The taxi registration attributes keep their names. TaxiRegistrationRequest is also
        // linked in serviceTypeByClass to TAXI_REGISTRATION_PHONE_NUMBER, a constant of a
        // different enum with the same name.
        attributeKeys.put(AnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER_VALIDATION, MVAnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER_VALIDATION);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER, MVAnalyticsAttributeKey.TAXI_REGISTRATION_PHONE_NUMBER);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_ORDER_ORIGIN_ADDRESS, MVAnalyticsAttributeKey.TAXI_ORDER_ORIGIN_ADDRESS);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_ORDER_LOCATION_TYPE, MVAnalyticsAttributeKey.TAXI_ORDER_LOCATION_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_ORDER_HOUSE_NUMBER, MVAnalyticsAttributeKey.TAXI_ORDER_HOUSE_NUMBER);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_ORDER_MAP_MOVES, MVAnalyticsAttributeKey.TAXI_ORDER_MAP_MOVES);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_ORDER_ID, MVAnalyticsAttributeKey.TAXI_ORDER_ID);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_ORDER_PREVIOUS_ID, MVAnalyticsAttributeKey.TAXI_ORDER_PREVIOUS_ID);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_ORDER_STATUS, MVAnalyticsAttributeKey.TAXI_ORDER_STATUS);
        attributeKeys.put(AnalyticsAttributeKey.TAXI_APP_INSTALLED, MVAnalyticsAttributeKey.TAXI_APP_INSTALLED);
        attributeKeys.put(AnalyticsAttributeKey.OPEN_TAXI_PROVIDER_APP, MVAnalyticsAttributeKey.OPEN_TAXI_PROVIDER_APP);
        attributeKeys.put(AnalyticsAttributeKey.HAS_PROMOTION, MVAnalyticsAttributeKey.HAS_PROMOTION);
        attributeKeys.put(AnalyticsAttributeKey.PUSH_ID, MVAnalyticsAttributeKey.PUSH_ID);
        attributeKeys.put(AnalyticsAttributeKey.PUSH_TYPE, MVAnalyticsAttributeKey.PUSH_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.PUSH_TOPIC, MVAnalyticsAttributeKey.PUSH_TOPIC);
        attributeKeys.put(AnalyticsAttributeKey.PUSH_NOTIFICATIONS_ENABLED, MVAnalyticsAttributeKey.PUSH_NOTIFICATIONS_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ID, MVAnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ID);
        attributeKeys.put(AnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ENABLED, MVAnalyticsAttributeKey.PUSH_CHANNEL_NOTIFICATIONS_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.NAVIGABLE_ID, MVAnalyticsAttributeKey.NAVIGABLE_ID);
        attributeKeys.put(AnalyticsAttributeKey.NAVIGATION_PROGRESS_TYPE, MVAnalyticsAttributeKey.NAVIGATION_PROGRESS_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.CLOSE_NAVIGABLE, MVAnalyticsAttributeKey.CLOSE_NAVIGABLE);
        attributeKeys.put(AnalyticsAttributeKey.IS_NOTIFICATION_ALERTS_ENABLED, MVAnalyticsAttributeKey.IS_NOTIFICATION_ALERTS_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.IS_USER_VISIBLE, MVAnalyticsAttributeKey.IS_USER_VISIBLE);
        attributeKeys.put(AnalyticsAttributeKey.IS_FOREGROUND, MVAnalyticsAttributeKey.IS_FOREGROUND);
        attributeKeys.put(AnalyticsAttributeKey.ADD_FAVORITE, MVAnalyticsAttributeKey.ADD_FAVORITE);
        attributeKeys.put(AnalyticsAttributeKey.REPORT_TYPE, MVAnalyticsAttributeKey.REPORT_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME, MVAnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME);
        attributeKeys.put(AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE, MVAnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE);
        attributeKeys.put(AnalyticsAttributeKey.IS_ONBOARDING, MVAnalyticsAttributeKey.IS_ONBOARDING);
        attributeKeys.put(AnalyticsAttributeKey.IS_LIVE_LOCATION_ENABLED, MVAnalyticsAttributeKey.IS_LIVE_LOCATION_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.DIALOG_ACTION_TYPE, MVAnalyticsAttributeKey.DIALOG_ACTION_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.IS_LOCATION_DESCRIPTORS_SET, MVAnalyticsAttributeKey.IS_LOCATION_DESCRIPTORS_SET);
        attributeKeys.put(AnalyticsAttributeKey.IS_IN_REFINE_MODE, MVAnalyticsAttributeKey.IS_IN_REFINE_MODE);
        attributeKeys.put(AnalyticsAttributeKey.SET_AS_DEFAULT, MVAnalyticsAttributeKey.SET_AS_DEFAULT);
        // SELECTED_FROM_TOP_LOCATION becomes plural, SELECTED_FROM_TOP_LOCATIONS.
        // IS_SHOW_DETAILS_ACTION_CLICKED on the next line is reported as STOP_VIEW_ICON, a name
        // with no shared words.
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_FROM_TOP_LOCATION, MVAnalyticsAttributeKey.SELECTED_FROM_TOP_LOCATIONS);
        attributeKeys.put(AnalyticsAttributeKey.IS_SHOW_DETAILS_ACTION_CLICKED, MVAnalyticsAttributeKey.STOP_VIEW_ICON);
        attributeKeys.put(AnalyticsAttributeKey.TRIP_PLAN_TIME_TYPE, MVAnalyticsAttributeKey.TRIP_PLAN_TIME_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.ARRIVING, MVAnalyticsAttributeKey.ARRIVING);
        attributeKeys.put(AnalyticsAttributeKey.QUERY_STRING, MVAnalyticsAttributeKey.QUERY_STRING);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_TYPE, MVAnalyticsAttributeKey.SELECTED_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_ID, MVAnalyticsAttributeKey.SELECTED_ID);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_CAPTION, MVAnalyticsAttributeKey.SELECTED_CAPTION);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_GEOCODER_ID, MVAnalyticsAttributeKey.SELECTED_GEOCODER_ID);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_INDEX, MVAnalyticsAttributeKey.SELECTED_INDEX);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_INACCURATE, MVAnalyticsAttributeKey.SELECTED_INACCURATE);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_FROM_HISTORY, MVAnalyticsAttributeKey.SELECTED_FROM_HISTORY);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_LOCATION, MVAnalyticsAttributeKey.SELECTED_LOCATION);
        attributeKeys.put(AnalyticsAttributeKey.NUMBER_OF_RESULTS, MVAnalyticsAttributeKey.NUMBER_OF_RESULTS);
        attributeKeys.put(AnalyticsAttributeKey.BACKSPACES_COUNT, MVAnalyticsAttributeKey.BACKSPACES_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.CLEAR_TEXT_COUNT, MVAnalyticsAttributeKey.CLEAR_TEXT_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.UP_ARROW_COUNT, MVAnalyticsAttributeKey.UP_ARROW_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.RATING, MVAnalyticsAttributeKey.RATING);
        attributeKeys.put(AnalyticsAttributeKey.FACEBOOK_IS_LIKED, MVAnalyticsAttributeKey.FACEBOOK_IS_LIKED);
        attributeKeys.put(AnalyticsAttributeKey.FACEBOOK_COMPLETION, MVAnalyticsAttributeKey.FACEBOOK_COMPLETION);
        attributeKeys.put(AnalyticsAttributeKey.ITINERARY_STEP_INDEX, MVAnalyticsAttributeKey.ITINERARY_STEP_INDEX);
        attributeKeys.put(AnalyticsAttributeKey.ITINERARY_STEP_TYPE, MVAnalyticsAttributeKey.ITINERARY_STEP_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.ITINERARY_INDEX, MVAnalyticsAttributeKey.ITINERARY_INDEX);
        attributeKeys.put(AnalyticsAttributeKey.NUMBER_OF_ITINERARIES, MVAnalyticsAttributeKey.NUMBER_OF_ITINERARIES);
        attributeKeys.put(AnalyticsAttributeKey.NUMBER_OF_STEPS, MVAnalyticsAttributeKey.NUMBER_OF_STEPS);
        attributeKeys.put(AnalyticsAttributeKey.ITINERARY_GUID, MVAnalyticsAttributeKey.ITINERARY_GUID);
        attributeKeys.put(AnalyticsAttributeKey.NEW_ETA, MVAnalyticsAttributeKey.NEW_ETA);
        attributeKeys.put(AnalyticsAttributeKey.BATTERY_CONSUMPTION, MVAnalyticsAttributeKey.BATTERY_CONSUMPTION);
        attributeKeys.put(AnalyticsAttributeKey.TOTAL_STOPS_IN_STEP, MVAnalyticsAttributeKey.TOTAL_STOPS_IN_STEP);
        attributeKeys.put(AnalyticsAttributeKey.TOTAL_TIME_IN_STEP_MINUTES, MVAnalyticsAttributeKey.TOTAL_TIME_IN_STEP_MINUTES);
        // STOP_INDEX gains a PATH_ prefix on the protocol side, so a search for STOP_INDEX there
        // finds only the longer name.
        attributeKeys.put(AnalyticsAttributeKey.STOP_INDEX, MVAnalyticsAttributeKey.PATH_STOP_INDEX);
        attributeKeys.put(AnalyticsAttributeKey.REPORT_ID, MVAnalyticsAttributeKey.REPORT_ID);
        attributeKeys.put(AnalyticsAttributeKey.CUSTOMER_ID, MVAnalyticsAttributeKey.CUSTOMER_ID);
        attributeKeys.put(AnalyticsAttributeKey.IS_LOCATION_SEARCH, MVAnalyticsAttributeKey.IS_LOCATION_SEARCH);
        attributeKeys.put(AnalyticsAttributeKey.NUM_OF_ALTERNATIVES, MVAnalyticsAttributeKey.NUM_OF_ALTERNATIVES);
        attributeKeys.put(AnalyticsAttributeKey.LINE_CHANGED, MVAnalyticsAttributeKey.LINE_CHANGED);
        attributeKeys.put(AnalyticsAttributeKey.LEGS_WITH_ALTERNATIVES, MVAnalyticsAttributeKey.LEGS_WITH_ALTERNATIVES);
        attributeKeys.put(AnalyticsAttributeKey.ROUTE_TYPE, MVAnalyticsAttributeKey.ROUTE_TYPE);
        // NUM_OF_WAIT_ON_VEHICLE_LEGS is reported as NUM_OF_BLOCK_ID_LEGS.
        // CONTAINS_PUBLIC_TRANSPORTATION two lines down is shortened to CONTAINS_PUBLIC_TRANS.
        attributeKeys.put(AnalyticsAttributeKey.NUM_OF_WAIT_ON_VEHICLE_LEGS, MVAnalyticsAttributeKey.NUM_OF_BLOCK_ID_LEGS);
        attributeKeys.put(AnalyticsAttributeKey.CARPOOL_NUM_RIDES, MVAnalyticsAttributeKey.CARPOOL_NUM_RIDES);
        attributeKeys.put(AnalyticsAttributeKey.CONTAINS_PUBLIC_TRANSPORTATION, MVAnalyticsAttributeKey.CONTAINS_PUBLIC_TRANS);
        attributeKeys.put(AnalyticsAttributeKey.IS_WAZE_CARPOOL_INSTALLED, MVAnalyticsAttributeKey.IS_WAZE_CARPOOL_INSTALLED);
        attributeKeys.put(AnalyticsAttributeKey.REDIRECT_TYPE, MVAnalyticsAttributeKey.REDIRECT_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.LOCATIONS_COUNT, MVAnalyticsAttributeKey.LOCATIONS_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.SCORE, MVAnalyticsAttributeKey.SCORE);
        attributeKeys.put(AnalyticsAttributeKey.STATUS, MVAnalyticsAttributeKey.STATUS);
        attributeKeys.put(AnalyticsAttributeKey.TIME, MVAnalyticsAttributeKey.TIME);
        attributeKeys.put(AnalyticsAttributeKey.DATE, MVAnalyticsAttributeKey.DATE);
        attributeKeys.put(AnalyticsAttributeKey.TRIGGER_TYPE_ID, MVAnalyticsAttributeKey.TRIGGER_TYPE_ID);
        attributeKeys.put(AnalyticsAttributeKey.CUSTOM_DATA, MVAnalyticsAttributeKey.CUSTOM_DATA);
        attributeKeys.put(AnalyticsAttributeKey.USER_STATUS, MVAnalyticsAttributeKey.USER_STATUS);
        attributeKeys.put(AnalyticsAttributeKey.IS_LOGGED_IN, MVAnalyticsAttributeKey.IS_LOGGED_IN);
        attributeKeys.put(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, MVAnalyticsAttributeKey.SERVICE_ALERT_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.LINE_GROUP_ID, MVAnalyticsAttributeKey.LINE_GROUP_ID);
        attributeKeys.put(AnalyticsAttributeKey.TWITTER_SHOWN, MVAnalyticsAttributeKey.TWITTER_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.AGENCY_NAME, MVAnalyticsAttributeKey.AGENCY_NAME);
        attributeKeys.put(AnalyticsAttributeKey.AGENCY_ID, MVAnalyticsAttributeKey.AGENCY_ID);
        attributeKeys.put(AnalyticsAttributeKey.ALERT_ID, MVAnalyticsAttributeKey.ALERT_ID);
        attributeKeys.put(AnalyticsAttributeKey.NEW_ENTITY, MVAnalyticsAttributeKey.NEW_ENTITY);
        attributeKeys.put(AnalyticsAttributeKey.SHARED_ENTITY_TYPE, MVAnalyticsAttributeKey.SHARED_ENTITY_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.SHARED_ENTITY_ID, MVAnalyticsAttributeKey.SHARED_ENTITY_ID);
        attributeKeys.put(AnalyticsAttributeKey.FAVORITE_TYPE, MVAnalyticsAttributeKey.FAVORITE_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.FAVORITE_LINES_COUNT, MVAnalyticsAttributeKey.FAVORITE_LINES_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.FREQUENT_LINES_COUNT, MVAnalyticsAttributeKey.FREQUENT_LINES_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.FAVORITE_STOP_DISPLAY_COUNT, MVAnalyticsAttributeKey.FAVORITE_STOP_DISPLAY_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.IS_CONNECTED_TO_STOP, MVAnalyticsAttributeKey.IS_CONNECTED_TO_STOP);
        attributeKeys.put(AnalyticsAttributeKey.LABEL_EDIT, MVAnalyticsAttributeKey.LABEL_EDIT);
        attributeKeys.put(AnalyticsAttributeKey.LOCATION_EDIT, MVAnalyticsAttributeKey.LOCATION_EDIT);
        attributeKeys.put(AnalyticsAttributeKey.IS_EMPTY, MVAnalyticsAttributeKey.IS_EMPTY);
        attributeKeys.put(AnalyticsAttributeKey.EMPTY_STATE_SHOWN, MVAnalyticsAttributeKey.EMPTY_STATE_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.IS_FIRST_TIME, MVAnalyticsAttributeKey.IS_FIRST_TIME);
        attributeKeys.put(AnalyticsAttributeKey.REFERRAL_CODE, MVAnalyticsAttributeKey.REFERRAL_CODE);
        attributeKeys.put(AnalyticsAttributeKey.ORIGIN, MVAnalyticsAttributeKey.ORIGIN);
        attributeKeys.put(AnalyticsAttributeKey.AUTO_SEND, MVAnalyticsAttributeKey.AUTO_SEND);
        attributeKeys.put(AnalyticsAttributeKey.WALKING_ROUTE, MVAnalyticsAttributeKey.WALKING_ROUTE);
        attributeKeys.put(AnalyticsAttributeKey.WHEELCHAIR_ACCESSIBLE, MVAnalyticsAttributeKey.WHEELCHAIR_ACCESSIBLE);
        // The device capacity attributes, for cores, supported ABIs, memory and internal storage,
        // pass through by name.
        attributeKeys.put(AnalyticsAttributeKey.NUM_OF_CORES, MVAnalyticsAttributeKey.NUM_OF_CORES);
        attributeKeys.put(AnalyticsAttributeKey.SUPPORTED_ABIS, MVAnalyticsAttributeKey.SUPPORTED_ABIS);
        attributeKeys.put(AnalyticsAttributeKey.TOTAL_MEMORY, MVAnalyticsAttributeKey.TOTAL_MEMORY);
        attributeKeys.put(AnalyticsAttributeKey.AVAILABLE_MEMORY, MVAnalyticsAttributeKey.AVAILABLE_MEMORY);
        attributeKeys.put(AnalyticsAttributeKey.TOTAL_INTERNAL_STORAGE, MVAnalyticsAttributeKey.TOTAL_INTERNAL_STORAGE);
        attributeKeys.put(AnalyticsAttributeKey.AVAILABLE_INTERNAL_STORAGE, MVAnalyticsAttributeKey.AVAILABLE_INTERNAL_STORAGE);
        attributeKeys.put(AnalyticsAttributeKey.REQUEST_ID, MVAnalyticsAttributeKey.REQUEST_ID);
        attributeKeys.put(AnalyticsAttributeKey.RED_BADGE_COUNT, MVAnalyticsAttributeKey.RED_BADGE_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.UNREAD_MESSAGES_COUNT, MVAnalyticsAttributeKey.UNREAD_MESSAGES_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.TOTAL_MESSAGES_COUNT, MVAnalyticsAttributeKey.TOTAL_MESSAGES_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.NOTIFICATION_ENTITY_ID, MVAnalyticsAttributeKey.NOTIFICATION_ENTITY_ID);
        attributeKeys.put(AnalyticsAttributeKey.BACKGROUND_LOCATION_TRACKING_STATE, MVAnalyticsAttributeKey.BACKGROUND_LOCATION_TRACKING_STATE);
        // SELLING_DATA_STATE is reported as SELL_DATA_STATE. The state keys just before and after
        // it keep their names.
        attributeKeys.put(AnalyticsAttributeKey.SELLING_DATA_STATE, MVAnalyticsAttributeKey.SELL_DATA_STATE);
        attributeKeys.put(AnalyticsAttributeKey.PERSONALIZED_ADS_STATE, MVAnalyticsAttributeKey.PERSONALIZED_ADS_STATE);
        attributeKeys.put(AnalyticsAttributeKey.GEOCODER_ENGINE, MVAnalyticsAttributeKey.GEOCODER_ENGINE);
        attributeKeys.put(AnalyticsAttributeKey.INACCURATE_COORDS, MVAnalyticsAttributeKey.INACCURATE_COORDS);
        attributeKeys.put(AnalyticsAttributeKey.ACCURATE_COORDS, MVAnalyticsAttributeKey.ACCURATE_COORDS);
        attributeKeys.put(AnalyticsAttributeKey.IS_LOCATION_ENABLED, MVAnalyticsAttributeKey.IS_LOCATION_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.LOCATION_PERMISSIONS, MVAnalyticsAttributeKey.LOCATION_PERMISSIONS);
        attributeKeys.put(AnalyticsAttributeKey.LOCATION_PROVIDERS, MVAnalyticsAttributeKey.LOCATION_PROVIDERS);
        attributeKeys.put(AnalyticsAttributeKey.HAS_CAMERA_PERMISSION, MVAnalyticsAttributeKey.HAS_CAMERA_PERMISSION);
        // ZOOM_IN maps to the attribute ZOOM_DONE. IMAGE_ZOOM maps to the same name in eventKeys,
        // but that is a constant of a different enum.
        attributeKeys.put(AnalyticsAttributeKey.ZOOM_IN, MVAnalyticsAttributeKey.ZOOM_DONE);
        attributeKeys.put(AnalyticsAttributeKey.PROVIDER_VALIDATION_COUNT, MVAnalyticsAttributeKey.PROVIDER_VALIDATION_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.ACTIVE_COUNT, MVAnalyticsAttributeKey.ACTIVE_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.VALID_COUNT, MVAnalyticsAttributeKey.VALID_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.PASSBOOK_VALID_COUNT, MVAnalyticsAttributeKey.PASSBOOK_VALID_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.ACTIVATION_DIALOG_STATE, MVAnalyticsAttributeKey.ACTIVATION_DIALOG_STATE);
        attributeKeys.put(AnalyticsAttributeKey.IS_STORED_VALUE_SUPPORTED, MVAnalyticsAttributeKey.IS_STORED_VALUE_SUPPORTED);
        attributeKeys.put(AnalyticsAttributeKey.STORED_VALUE_STATUS, MVAnalyticsAttributeKey.STORED_VALUE_STATUS);
        attributeKeys.put(AnalyticsAttributeKey.TRIP_ADDITIONS, MVAnalyticsAttributeKey.TRIP_ADDITIONS);
        attributeKeys.put(AnalyticsAttributeKey.IS_MIGRATED_USER, MVAnalyticsAttributeKey.IS_MIGRATED_USER);
        attributeKeys.put(AnalyticsAttributeKey.HAS_BIT_INSTALLED, MVAnalyticsAttributeKey.HAS_BIT_INSTALLED);
        attributeKeys.put(AnalyticsAttributeKey.MANUAL_SELECTION, MVAnalyticsAttributeKey.MANUAL_SELECTION);
        attributeKeys.put(AnalyticsAttributeKey.PREDICTED_LINE_ID, MVAnalyticsAttributeKey.PREDICTED_LINE_ID);
        attributeKeys.put(AnalyticsAttributeKey.NO_GPS, MVAnalyticsAttributeKey.NO_GPS);
        attributeKeys.put(AnalyticsAttributeKey.IS_ORIGIN, MVAnalyticsAttributeKey.IS_ORIGIN);
        attributeKeys.put(AnalyticsAttributeKey.IS_PRIMARY_CREDIT_CARD, MVAnalyticsAttributeKey.IS_PRIMARY_CREDIT_CARD);
        attributeKeys.put(AnalyticsAttributeKey.PRIMARY_AMOUNT, MVAnalyticsAttributeKey.PRIMARY_AMOUNT);
        attributeKeys.put(AnalyticsAttributeKey.SECONDARY_AMOUNT, MVAnalyticsAttributeKey.SECONDARY_AMOUNT);
        // IS_RESERVATION is reported as IS_FUTURE_RIDE, one of the few boolean attributes whose
        // protocol name shares no word with the app name.
        attributeKeys.put(AnalyticsAttributeKey.IS_RESERVATION, MVAnalyticsAttributeKey.IS_FUTURE_RIDE);
        attributeKeys.put(AnalyticsAttributeKey.DURATION, MVAnalyticsAttributeKey.DURATION);
        attributeKeys.put(AnalyticsAttributeKey.TIME_TO_PICKUP, MVAnalyticsAttributeKey.TIME_TO_PICKUP);
        attributeKeys.put(AnalyticsAttributeKey.DESTINATION, MVAnalyticsAttributeKey.DESTINATION);
        attributeKeys.put(AnalyticsAttributeKey.DEPARTURE_TIME, MVAnalyticsAttributeKey.DEPARTURE_TIME);
        attributeKeys.put(AnalyticsAttributeKey.ARRIVAL_TIME, MVAnalyticsAttributeKey.ARRIVAL_TIME);
        attributeKeys.put(AnalyticsAttributeKey.PICK_UP, MVAnalyticsAttributeKey.PICK_UP);
        attributeKeys.put(AnalyticsAttributeKey.DROP_OFF, MVAnalyticsAttributeKey.DROP_OFF);
        attributeKeys.put(AnalyticsAttributeKey.WALK_TO_PICKUP_TIME, MVAnalyticsAttributeKey.WALK_TO_PICKUP_TIME);
        attributeKeys.put(AnalyticsAttributeKey.WALK_TO_DESTINATION_TIME, MVAnalyticsAttributeKey.WALK_TO_DESTINATION_TIME);
        attributeKeys.put(AnalyticsAttributeKey.TOD_RIDE_ACTION, MVAnalyticsAttributeKey.TOD_RIDE_ACTION);
        attributeKeys.put(AnalyticsAttributeKey.TOD_VEHICLE_ACTION, MVAnalyticsAttributeKey.TOD_VEHICLE_ACTION);
        attributeKeys.put(AnalyticsAttributeKey.TOD_PROVIDER_NAME, MVAnalyticsAttributeKey.TOD_PROVIDER_NAME);
        attributeKeys.put(AnalyticsAttributeKey.TOD_VEHICLE_LICENSE_PLATE, MVAnalyticsAttributeKey.TOD_VEHICLE_LICENSE_PLATE);
        // TOD_COLOR_ARGB keeps its name. This class maps only the key, so any colour encoding is
        // up to whoever supplies the value.
        attributeKeys.put(AnalyticsAttributeKey.TOD_COLOR_ARGB, MVAnalyticsAttributeKey.TOD_COLOR_ARGB);
        attributeKeys.put(AnalyticsAttributeKey.TOD_AC_FAN, MVAnalyticsAttributeKey.TOD_AC_FAN);
        attributeKeys.put(AnalyticsAttributeKey.TOD_AC_TEMP, MVAnalyticsAttributeKey.TOD_AC_TEMP);
        attributeKeys.put(AnalyticsAttributeKey.TOD_AC_ENABLED, MVAnalyticsAttributeKey.TOD_AC_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.NUMBER_OF_ACCESSIBLE_SEATS, MVAnalyticsAttributeKey.NUMBER_OF_ACCESSIBLE_SEATS);
        attributeKeys.put(AnalyticsAttributeKey.DEPART_NOW, MVAnalyticsAttributeKey.DEPART_NOW);
        attributeKeys.put(AnalyticsAttributeKey.SELECTED_DAYS, MVAnalyticsAttributeKey.SELECTED_DAYS);
        attributeKeys.put(AnalyticsAttributeKey.FROM_TOD_FLOW, MVAnalyticsAttributeKey.FROM_TOD_FLOW);
        attributeKeys.put(AnalyticsAttributeKey.RATABLE, MVAnalyticsAttributeKey.RATABLE);
        attributeKeys.put(AnalyticsAttributeKey.HAS_COMMENT, MVAnalyticsAttributeKey.HAS_COMMENT);
        attributeKeys.put(AnalyticsAttributeKey.BOTTOM_SHEET_STATE, MVAnalyticsAttributeKey.BOTTOM_SHEET_STATE);
        attributeKeys.put(AnalyticsAttributeKey.BREAK_STATUS, MVAnalyticsAttributeKey.BREAK_STATUS);
        // The waypoint and order id attributes keep their names. They come in current and
        // navigable, pickup and drop off variants, and each variant is a separate key.
        attributeKeys.put(AnalyticsAttributeKey.CURRENT_WAYPOINT_ID, MVAnalyticsAttributeKey.CURRENT_WAYPOINT_ID);
        attributeKeys.put(AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_ID, MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_ID);
        attributeKeys.put(AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_PICK_UPS, MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_PICK_UPS);
        attributeKeys.put(AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_DROP_OFFS, MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_NUM_DROP_OFFS);
        attributeKeys.put(AnalyticsAttributeKey.NUM_ORDERS_IN_VEHICLE, MVAnalyticsAttributeKey.NUM_ORDERS_IN_VEHICLE);
        attributeKeys.put(AnalyticsAttributeKey.CURRENT_WAYPOINT_PICKUP_ORDER_IDS, MVAnalyticsAttributeKey.CURRENT_WAYPOINT_PICKUP_ORDER_IDS);
        attributeKeys.put(AnalyticsAttributeKey.CURRENT_WAYPOINT_DROP_OFF_ORDER_IDS, MVAnalyticsAttributeKey.CURRENT_WAYPOINT_DROP_OFF_ORDER_IDS);
        attributeKeys.put(AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_PICKUP_ORDER_IDS, MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_PICKUP_ORDER_IDS);
        attributeKeys.put(AnalyticsAttributeKey.NAVIGABLE_WAYPOINT_DROP_OFF_ORDER_IDS, MVAnalyticsAttributeKey.NAVIGABLE_WAYPOINT_DROP_OFF_ORDER_IDS);
        attributeKeys.put(AnalyticsAttributeKey.HAS_ARRIVAL_REPORTED, MVAnalyticsAttributeKey.HAS_ARRIVAL_REPORTED);
        attributeKeys.put(AnalyticsAttributeKey.PICKUP_ORDER_IDS, MVAnalyticsAttributeKey.PICKUP_ORDER_IDS);
        attributeKeys.put(AnalyticsAttributeKey.DROP_OFF_ORDER_IDS, MVAnalyticsAttributeKey.DROP_OFF_ORDER_IDS);
        attributeKeys.put(AnalyticsAttributeKey.PICKUP_ORDER_IDS_ACCEPTED, MVAnalyticsAttributeKey.PICKUP_ORDER_IDS_ACCEPTED);
        attributeKeys.put(AnalyticsAttributeKey.PICKUP_ORDER_IDS_REJECTED, MVAnalyticsAttributeKey.PICKUP_ORDER_IDS_REJECTED);
        attributeKeys.put(AnalyticsAttributeKey.HAS_UPCOMING_BREAK, MVAnalyticsAttributeKey.HAS_UPCOMING_BREAK);
        attributeKeys.put(AnalyticsAttributeKey.HAS_ACTIVE_BREAK, MVAnalyticsAttributeKey.HAS_ACTIVE_BREAK);
        attributeKeys.put(AnalyticsAttributeKey.ZONE_ID, MVAnalyticsAttributeKey.ZONE_ID);
        attributeKeys.put(AnalyticsAttributeKey.TRIP_ID, MVAnalyticsAttributeKey.TRIP_ID);
        attributeKeys.put(AnalyticsAttributeKey.ORIGIN_INDEX, MVAnalyticsAttributeKey.ORIGIN_INDEX);
        attributeKeys.put(AnalyticsAttributeKey.DESTINATION_INDEX, MVAnalyticsAttributeKey.DESTINATION_INDEX);
        attributeKeys.put(AnalyticsAttributeKey.IS_CLOSEST_STATION, MVAnalyticsAttributeKey.IS_CLOSEST_STATION);
        attributeKeys.put(AnalyticsAttributeKey.IS_TEST_DEVICE, MVAnalyticsAttributeKey.IS_TEST_DEVICE);
        attributeKeys.put(AnalyticsAttributeKey.BANNER_TYPE, MVAnalyticsAttributeKey.BANNER_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.AD_ID, MVAnalyticsAttributeKey.AD_ID);
        attributeKeys.put(AnalyticsAttributeKey.AD_ID_KEY, MVAnalyticsAttributeKey.AD_ID_KEY);
        attributeKeys.put(AnalyticsAttributeKey.LAST_LEAVE_DURATION, MVAnalyticsAttributeKey.LAST_LEAVE_DURATION);
        attributeKeys.put(AnalyticsAttributeKey.AD_CLICKED_DURATION, MVAnalyticsAttributeKey.AD_CLICKED_DURATION);
        attributeKeys.put(AnalyticsAttributeKey.FORMAT, MVAnalyticsAttributeKey.FORMAT);
        attributeKeys.put(AnalyticsAttributeKey.BUTTON_ID, MVAnalyticsAttributeKey.BUTTON_ID);
        attributeKeys.put(AnalyticsAttributeKey.BUTTON_TEXT, MVAnalyticsAttributeKey.BUTTON_TEXT);
        attributeKeys.put(AnalyticsAttributeKey.CAMPAIGN, MVAnalyticsAttributeKey.CAMPAIGN);
        attributeKeys.put(AnalyticsAttributeKey.IAM_ID, MVAnalyticsAttributeKey.IAM_ID);
        attributeKeys.put(AnalyticsAttributeKey.IAM_TYPE, MVAnalyticsAttributeKey.IAM_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.IAM_TP, MVAnalyticsAttributeKey.IAM_TP);
        attributeKeys.put(AnalyticsAttributeKey.PRIORITY, MVAnalyticsAttributeKey.PRIORITY);
        attributeKeys.put(AnalyticsAttributeKey.DATA_SHARING_STATE, MVAnalyticsAttributeKey.DATA_SHARING_STATE);
        attributeKeys.put(AnalyticsAttributeKey.NUMBER_OF_OPTIONS, MVAnalyticsAttributeKey.NUMBER_OF_OPTIONS);
        attributeKeys.put(AnalyticsAttributeKey.RESULTS_QUERY_STRING, MVAnalyticsAttributeKey.RESULTS_QUERY_STRING);
        attributeKeys.put(AnalyticsAttributeKey.IS_DEFERRED, MVAnalyticsAttributeKey.IS_DEFERRED);
        attributeKeys.put(AnalyticsAttributeKey.IS_BLOCKED, MVAnalyticsAttributeKey.IS_BLOCKED);
        attributeKeys.put(AnalyticsAttributeKey.FIRST_TIME_TYPE, MVAnalyticsAttributeKey.FIRST_TIME_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.FIRST_TIME_QUALITY, MVAnalyticsAttributeKey.FIRST_TIME_QUALITY);
        attributeKeys.put(AnalyticsAttributeKey.CODE, MVAnalyticsAttributeKey.CODE);
        attributeKeys.put(AnalyticsAttributeKey.CMP_PROVIDER, MVAnalyticsAttributeKey.CMP_PROVIDER);
        attributeKeys.put(AnalyticsAttributeKey.VALIDATION_TYPE, MVAnalyticsAttributeKey.VALIDATION_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.BANDWIDTH, MVAnalyticsAttributeKey.BANDWIDTH);
        attributeKeys.put(AnalyticsAttributeKey.NETWORK_TYPE, MVAnalyticsAttributeKey.NETWORK_TYPE);
        attributeKeys.put(AnalyticsAttributeKey.IS_TRAFFIC_ENABLED, MVAnalyticsAttributeKey.IS_TRAFFIC_ENABLED);
        attributeKeys.put(AnalyticsAttributeKey.FROM_LOCATION_SHOWN, MVAnalyticsAttributeKey.FROM_LOCATION_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.TO_LOCATION_SHOWN, MVAnalyticsAttributeKey.TO_LOCATION_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.PRICE_SHOWN, MVAnalyticsAttributeKey.PRICE_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.INFO_BOX_SHOWN, MVAnalyticsAttributeKey.INFO_BOX_SHOWN);
        attributeKeys.put(AnalyticsAttributeKey.IS_AGREED, MVAnalyticsAttributeKey.IS_AGREED);
        attributeKeys.put(AnalyticsAttributeKey.LATITUDE, MVAnalyticsAttributeKey.LATITUDE);
        attributeKeys.put(AnalyticsAttributeKey.LONGITUDE, MVAnalyticsAttributeKey.LONGITUDE);
        attributeKeys.put(AnalyticsAttributeKey.AGE, MVAnalyticsAttributeKey.AGE);
        attributeKeys.put(AnalyticsAttributeKey.VOUCHERS_COUNT, MVAnalyticsAttributeKey.VOUCHERS_COUNT);
        attributeKeys.put(AnalyticsAttributeKey.CARBON_CONSENT_STATE, MVAnalyticsAttributeKey.CARBON_CONSENT_STATE);
        // The four metro and country id attributes keep their names. They are separate from
        // METRO_ID and SELECTED_METRO_ID near the top of this table.
        attributeKeys.put(AnalyticsAttributeKey.CURRENT_METRO_ID, MVAnalyticsAttributeKey.CURRENT_METRO_ID);
        attributeKeys.put(AnalyticsAttributeKey.INSTALL_METRO_ID, MVAnalyticsAttributeKey.INSTALL_METRO_ID);
        attributeKeys.put(AnalyticsAttributeKey.ESTIMATED_METRO_ID, MVAnalyticsAttributeKey.ESTIMATED_METRO_ID);
        attributeKeys.put(AnalyticsAttributeKey.ESTIMATED_COUNTRY_ID, MVAnalyticsAttributeKey.ESTIMATED_COUNTRY_ID);
        attributeKeys.put(AnalyticsAttributeKey.IS_RECOVERED, MVAnalyticsAttributeKey.IS_RECOVERED);
        attributeKeys.put(AnalyticsAttributeKey.EMAIL, MVAnalyticsAttributeKey.EMAIL);
        attributeKeys.put(AnalyticsAttributeKey.IS_MARKETING_ALLOWED, MVAnalyticsAttributeKey.IS_MARKETING_ALLOWED);
        attributeKeys.put(AnalyticsAttributeKey.SCANNED_LINE_ID, MVAnalyticsAttributeKey.SCANNED_LINE_ID);
        attributeKeys.put(AnalyticsAttributeKey.IS_SUBSCRIBED, MVAnalyticsAttributeKey.IS_SUBSCRIBED);
        attributeKeys.put(AnalyticsAttributeKey.CITY_ID, MVAnalyticsAttributeKey.CITY_ID);
        attributeKeys.put(AnalyticsAttributeKey.STREET_ID, MVAnalyticsAttributeKey.STREET_ID);
        attributeKeys.put(AnalyticsAttributeKey.HOUSE_NUMBER, MVAnalyticsAttributeKey.HOUSE_NUMBER);
        attributeKeys.put(AnalyticsAttributeKey.ADDRESS, MVAnalyticsAttributeKey.ADDRESS);
        attributeKeys.put(AnalyticsAttributeKey.TICKET_ID_LIST, MVAnalyticsAttributeKey.TICKET_ID_LIST);
        attributeKeys.put(AnalyticsAttributeKey.BUFFER_SIZE, MVAnalyticsAttributeKey.BUFFER_SIZE);
        attributeKeys.put(AnalyticsAttributeKey.PERCENTAGE, MVAnalyticsAttributeKey.PERCENTAGE);
        attributeKeys.put(AnalyticsAttributeKey.AUTO_LINE_SELECTED, MVAnalyticsAttributeKey.AUTO_LINE_SELECTED);
        attributeKeys.put(AnalyticsAttributeKey.ACTIVE_CARDS, MVAnalyticsAttributeKey.ACTIVE_CARDS);
        attributeKeys.put(AnalyticsAttributeKey.OPTIONS, MVAnalyticsAttributeKey.OPTIONS);
        attributeKeys.put(AnalyticsAttributeKey.CONTACT_ID, MVAnalyticsAttributeKey.CONTACT_ID);
        attributeKeys.put(AnalyticsAttributeKey.PAYMENT_OPTIONS, MVAnalyticsAttributeKey.PAYMENT_OPTIONS);
        attributeKeys.put(AnalyticsAttributeKey.AVAILABLE_PAYMENT_OPTIONS, MVAnalyticsAttributeKey.AVAILABLE_PAYMENT_OPTIONS);
        attributeKeys.put(AnalyticsAttributeKey.MISSING_STEPS, MVAnalyticsAttributeKey.MISSING_STEPS);
        attributeKeys.put(AnalyticsAttributeKey.IS_AUTOFILL_ENABLED, MVAnalyticsAttributeKey.IS_AUTOFILL_ENABLED);
        // This is the last attribute entry, and the static block ends here with all four tables
        // complete. An AnalyticsAttributeKey constant with no put reads back as null from
        // attributeKeys.
        attributeKeys.put(AnalyticsAttributeKey.IS_AUTOFILL_USED, MVAnalyticsAttributeKey.IS_AUTOFILL_USED);
    }

    /**
     * Looks the key up in flowKeys and returns the protocol constant. A key with no put in the
     * static block throws IllegalStateException with the enum name in the message. Calling this
     * static method initializes the class first, so the static block has filled flowKeys before
     * the lookup. A null argument gets null from EnumMap.get and then fails with a
     * NullPointerException when key.name() builds the message.
     */
    @NonNull
    public static MVAnalyticsFlowKey toMvFlowKey(@NonNull AnalyticsFlowKey key) {
        // EnumMap.get returns null both for a constant that was never put and for one mapped to
        // null. No put in this class stores null, so a null here means the key is unmapped.
        MVAnalyticsFlowKey mvFlowKey = flowKeys.get(key);
        if (mvFlowKey == null) {
            // Failing here keeps the @NonNull promise on the return type. For an absent key named
            // NEW_SCREEN, the message reads "Unknown flow key NEW_SCREEN".
            throw new IllegalStateException("Unknown flow key " + key.name());
        } else {
            // This is reached only for keys mapped in the static block. For NEARBY_HOME_FRAGMENT
            // it returns MAP_VIEW, and for both SEARCH_LOCATION_ACTIVITY and
            // FAVORITE_SEARCH_LOCATION_ACTIVITY it returns SEARCH_LOCATION.
            return mvFlowKey;
        }
    }
}
