package config;

import androidx.annotation.NonNull;

import app.settings2.BooleanSetting;
import app.settings2.ConfigSetting;
import app.settings2.FloatSetting;
import app.settings2.IntSetting;
import app.settings2.ListSetting;
import app.settings2.StringSetting;
import config.AppConfiguration.ConfigOption;

import com.cytadex.map.MapImplType;

/**
 * More keys the metro configuration ("CONFIGURATION" part) is read by, beside
 * converters2.AppConfigKeys: search, payments and accounts, arrivals and map options.
 */
public final class ConfigKeys {

    private ConfigKeys() {
    }

    // Search and places.
    public static final ConfigOption<Integer> PROMOTED_LOCATIONS_LIMIT = new IntSetting("promoted_locations_limit", 3);
    public static final ConfigOption<Boolean> SEARCH_ON_WORKER = new BooleanSetting("search_on_worker", false);
    public static final ConfigOption<Integer> MAX_RESULTS = new IntSetting("max_results", 5);
    public static final ConfigOption<Integer> PLACES_CHANNEL = new IntSetting("places_channel", 0);
    // The region codes that place autocomplete keeps to (GooglePlaceAutocompleteRequest); none: the metro's.
    public static final ConfigOption<java.util.List<String>> AUTOCOMPLETE_REGION_CODES = new ListSetting<String>("autocomplete_region_codes", null) {
        @Override
        public String parseItem(@NonNull String value) {
            return value;
        }
    };
    public static final ConfigOption<Boolean> SEARCH_LINES_LOCATIONS_EMPTY_VIEW = new BooleanSetting("search_lines_locations_empty_view", false);
    public static final ConfigOption<Boolean> LOCATIONS_PAGER_EMPTY_SEARCH_ENABLED = new BooleanSetting("locations_pager_empty_search_enabled", false);
    public static final ConfigOption<Boolean> SHOW_SEARCH_PROXY = new BooleanSetting("show_search_proxy", false);
    public static final ConfigOption<Boolean> CAR_STATION_LOCATION_CLICK_ENABLED = new BooleanSetting("car_station_location_click_enabled", false);

    // Trip planning, arrivals and map.
    public static final ConfigOption<Boolean> TRIP_PLANNER_MODE_ENABLED = new BooleanSetting("trip_planner_mode_enabled", false);
    public static final ConfigOption<Boolean> TRIP_PLAN_ENABLED = new BooleanSetting("trip_plan_enabled", false);
    /** Meters per second. */
    public static final ConfigOption<Float> WALKING_SPEED = new FloatSetting("walking_speed", 1.3f);
    public static final ConfigOption<Integer> NEXT_ARRIVALS_COUNT = new IntSetting("next_arrivals_count", 3);
    public static final ConfigOption<Boolean> NEXT_ARRIVALS_PEEK_TIMES = new BooleanSetting("next_arrivals_peek_times", false);
    // The row of a trip plan section at which its "show more" header sits (ItineraryItemList);
    // unset, the header comes after all the section's itineraries.
    public static final ConfigOption<Integer> ITINERARY_SECTION_CONFIG = new IntSetting("itinerary_section_config", Integer.MAX_VALUE);
    /** Whether an itinerary's info shows the favourite marks its legs support (ItineraryViewModel). */
    public static final ConfigOption<Boolean> itineraryInfoMetaDataInclusionLevelKey = new BooleanSetting("itinerary_info_meta_data_inclusion_level", false);
    /** Whether an itinerary's wait leg shows the button to its line's full schedule (itineraryconfig.ConfigurationUtils). */
    public static final ConfigOption<Boolean> WAIT_LEG_SHOW_MORE = new BooleanSetting("wait_leg_show_more", true);
    public static final ConfigOption<Boolean> WAIT_LEG_SCHEDULE_FLAG = new BooleanSetting("wait_leg_schedule_flag", false);
    public static final ConfigOption<Boolean> WAIT_LEG_SCHEDULE_SECOND_FLAG = new BooleanSetting("wait_leg_schedule_second_flag", false);
    public static final ConfigOption<Boolean> SHOW_TIME_MORE_INFO = new BooleanSetting("show_time_more_info", false);
    public static final ConfigOption<Boolean> SHOW_TAXI_FAB = new BooleanSetting("show_taxi_fab", false);
    public static final ConfigOption<Boolean> MAP_ADS_ENABLED = new BooleanSetting("map_ads_enabled", false);
    /** The map implementation, by its type name; MapConfig keeps it for the next start. */
    public static final ConfigOption<MapImplType> MAP_IMPL_TYPE = new ConfigSetting<MapImplType>("map_impl_type", MapImplType.NUTITEQ) {
        @Override
        public @NonNull MapImplType parseValue(@NonNull String value) {
            return MapImplType.valueOf(value);
        }
    };
    public static final ConfigOption<Boolean> ANIMATIONS_PRELOAD_ENABLED = new BooleanSetting("animations_preload_enabled", false);
    public static final ConfigOption<Boolean> TOD_RIDE_WALLET_PURCHASE_WIDGET_ENABLED = new BooleanSetting("tod_ride_wallet_purchase_widget_enabled", false);
    public static final ConfigOption<Integer> disable_all_service_alerts_outside_mot = new IntSetting("disable_all_service_alerts_outside_mot", 0);
    /** How the metro's service alert digests are fetched; 0 (unset) when the metro offers none. */
    public static final ConfigOption<Integer> SERVICE_ALERT_DIGESTS_MODE = new IntSetting("service_alert_digests_mode", 0);

    // Metro data.
    public static final ConfigOption<Boolean> METRO_MIGRATION_SUPPORTED = new BooleanSetting("metro_migration_supported", false);
    /** The GTFS data-pack parts the metro offers offline, one bit a part; 0 when it offers none. */
    public static final ConfigOption<Integer> GTFS_FLAGS = new IntSetting("gtfs_flags", 0);
    /** The GTFS data-pack format the metro's packs are in. */
    public static final ConfigOption<Integer> GTFS_VERSION = new IntSetting("gtfs_version", 0);
    public static final ConfigOption<Integer> MAX_ENTITIES_PARALLELISM = new IntSetting("max_entities_parallelism", -1);
    public static final ConfigOption<Integer> ENTITIES_PAGE_SIZE = new IntSetting("entities_page_size", -1);
    public static final ConfigOption<String> CONFIGURATION_ID = new StringSetting("configuration_id", null);
    public static final ConfigOption<String> MINIMAL_SUPPORTED_VERSION = new StringSetting("minimal_supported_version", null);

    // Payments, accounts and the web shop.
    public static final ConfigOption<Boolean> PAYMENTS_ENABLED = new BooleanSetting("payments_enabled", false);
    public static final ConfigOption<Boolean> payIndicationEnabled = new BooleanSetting("pay_indication_enabled", false);
    public static final ConfigOption<String> PAYMENT_CONTEXT = new StringSetting("payment_context", null);
    public static final ConfigOption<String> PAYMENT_CONTEXT_ID = new StringSetting("payment_context_id", null);
    public static final ConfigOption<Boolean> PAYMENT_ACCOUNT_ENABLED = new BooleanSetting("payment_account_enabled", false);
    public static final ConfigOption<Boolean> OFFLINE_BUNDLES_ENABLED = new BooleanSetting("offline_bundles_enabled", false);
    public static final ConfigOption<String> PAYMENT_ACCOUNT_ID = new StringSetting("payment_account_id", null);
    public static final ConfigOption<String> ACCOUNT_ID = new StringSetting("account_id", null);
    public static final ConfigOption<String> BROWARD_ACCOUNT_ID = new StringSetting("broward_account_id", null);
    public static final ConfigOption<String> CAPABILITY_AGENCY_ACCOUNT_ID = new StringSetting("capability_agency_account_id", null);
    public static final ConfigOption<String> REGISTRATION_URL = new StringSetting("registration_url", null);
    public static final ConfigOption<String> REGISTRATION_PAYMENT_CONTEXT = new StringSetting("registration_payment_context", null);
    public static final ConfigOption<Boolean> WEB_SHOP_ENABLED = new BooleanSetting("web_shop_enabled", false);
    public static final ConfigOption<Boolean> WEBSHOP_ENABLED = WEB_SHOP_ENABLED;
    public static final ConfigOption<Boolean> WEB_SHOP_SUBSCRIPTION_ENABLED = new BooleanSetting("web_shop_subscription_enabled", false);
    /** The page (uri) where additional passengers are activated; unset, the account offers none. */
    public static final ConfigOption<String> ADDITIONAL_PASSENGERS_ACTIVATION = new StringSetting("additional_passengers_activation", null);
    public static final ConfigOption<Boolean> MOT_PROFILE_STATUS_ENABLED = new BooleanSetting("mot_profile_status_enabled", false);
    public static final ConfigOption<Boolean> TRAIN_ADDITIONAL_PASSENGER_ENABLED = new BooleanSetting("train_additional_passenger_enabled", false);
    /** Set, a trip's passengers addition (RalvaZoPassengersFragment) shows and lets extra passengers join; unset, it is hidden. */
    public static final ConfigOption<String> T_ALLOW_NUMBER_OF_PASSENGERS_E = new StringSetting("t_allow_number_of_passengers_e", null);

    // Check-in.
    /** The text of the unregistered check-in screen's continue button; unset, the screen shows no buttons. */
    public static final ConfigOption<String> CONTINUE_BUTTON_TEXT = new StringSetting("continue_button_text", null);
}
