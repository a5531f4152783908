/*
 * Declares the app's configuration keys as static ConfigOption constants, each pairing a key with
 * a parser. Plain BooleanSetting, IntSetting, LongSetting, StringSetting and ListSetting instances
 * cover the simple values. Anonymous ConfigSetting, ListSetting and EnumSetting subclasses
 * override parseValue, parseItem or onEnumValue to turn the property text into an app type. Three
 * private factories build the repeated kinds: feature flags, subscription package types and
 * consent providers. Every field is static final and built when the class loads, so each option is
 * one shared object.
 */
package converters2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.cmp.CmpProviderType;
import com.cytadex.app.feature.FeatureFlag;
import com.cytadex.app.home.dashboard.DashboardSection;
import com.cytadex.app.lanlelin.TimeQuickAction;
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.conf.MVCmpProvider;
import com.telmezo.cytadex.protocol.conf.MVDashboardSection;
import com.telmezo.cytadex.protocol.conf.MVTripPlanTimeQuickAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.featureflag.FeatureFlagConfig;
import app.settings2.BooleanSetting;
import app.settings2.ConfigSetting;
import app.settings2.EnumSetting;
import app.settings2.IntSetting;
import app.settings2.ListSetting;
import app.settings2.LongSetting;
import app.settings2.StringSetting;
import config.AppConfiguration.ConfigOption;
import topups.TopUpConfig;

/**
 * The keys the app reads its metro configuration ("CONFIGURATION" part) by: each option names its
 * property, how the property's text is read and the value used when it is missing or invalid.
 */
public final class AppConfigKeys {

    /**
     * Never instantiated; the options are reached only as static fields.
     */
    private AppConfigKeys() {
    }

    // Features on or off.
    public static final ConfigOption<Boolean> MOT_ACTIVATIONS_ENABLED = new BooleanSetting("mot_activations_enabled", false);
    /**
     * Each boolean here defaults to false, so these features stay off unless the configuration
     * turns them on.
     */
    public static final ConfigOption<Boolean> MOT_ENABLED = new BooleanSetting("mot_enabled", false);
    public static final ConfigOption<Boolean> IS_SMALLER_MAP_SUPPORTED = new BooleanSetting("is_smaller_map_supported", false);
    public static final ConfigOption<Boolean> NOTIFY_DRIVER_ALWAYS_VISIBLE = new BooleanSetting("notify_driver_always_visible", false);
    public static final ConfigOption<Boolean> PERSONALIZED_ADS_CONSENT_REQUIRED = new BooleanSetting("personalized_ads_consent_required", false);
    public static final ConfigOption<Boolean> CMP_PRIVACY_SETTINGS_ENABLED = new BooleanSetting("cmp_privacy_settings_enabled", false);
    public static final ConfigOption<Boolean> ZUZU_WALLET_ENABLED = new BooleanSetting("zuzu_wallet_enabled", false);
    public static final ConfigOption<Boolean> SMART_CARD_WIDGET_ENABLED = new BooleanSetting("smart_card_widget_enabled", false);
    public static final ConfigOption<Boolean> SMART_CARD_WIDGET_SHOW_HISTORY = new BooleanSetting("smart_card_widget_show_history", false);
    public static final ConfigOption<Boolean> RESUME_TRIP_NOTIFICATION_ENABLED = new BooleanSetting("resume_trip_notification_enabled", false);
    public static final ConfigOption<Boolean> TRIP_PLAN_PREFERENCES_ENABLED = new BooleanSetting("trip_plan_preferences_enabled", false);
    public static final ConfigOption<Boolean> USE_NEW_ACCESSIBILITY_PREFERENCES = new BooleanSetting("use_new_accessibility_preferences", false);
    public static final ConfigOption<Boolean> metroEnabled = new BooleanSetting("metro_enabled", false);
    public static final ConfigOption<Boolean> COMMUNITY_DASHBOARD_ENABLED = new BooleanSetting("community_dashboard_enabled", false);
    public static final ConfigOption<Boolean> HISTORY_TRIP_PLAN_COLLECTION_ENABLED = new BooleanSetting("history_trip_plan_collection_enabled", false);
    public static final ConfigOption<Boolean> TOD_CERTIFICATES_SUPPORTED = new BooleanSetting("tod_certificates_supported", false);
    public static final ConfigOption<Boolean> TRANSPORT_CARD_ENABLED = new BooleanSetting("transport_card_enabled", false);
    public static final ConfigOption<Boolean> TOM_OFFER_AVAILABLE = new BooleanSetting("tom_offer_available", false);
    public static final ConfigOption<Boolean> SHOULD_OFFER_SUBSCRIPTION = new BooleanSetting("should_offer_subscription", false);
    public static final ConfigOption<Boolean> SUBSCRIPTION_OFFER_ENABLED = new BooleanSetting("subscription_offer_enabled", false);
    public static final ConfigOption<Boolean> SHOW_PREFERENCES_OFFER = new BooleanSetting("show_preferences_offer", false);
    public static final ConfigOption<Boolean> GREEN_RIDE_ENABLED = new BooleanSetting("green_ride_enabled", false);
    public static final ConfigOption<Boolean> HIDE_SUBSCRIPTION_PROMO = new BooleanSetting("hide_subscription_promo", false);

    // Numbers.
    public static final ConfigOption<Integer> LATEST_VERSION_CODE = new IntSetting("latest_version_code", 0);
    /** Meters. */
    public static final ConfigOption<Integer> SHUTTLE_CLOSEST_STOP_RADIUS = new IntSetting("shuttle_closest_stop_radius", 0);
    /**
     * Int options default to 0, so a missing period, day count or radius reads as zero; where a
     * key has a unit, it is in the key's suffix.
     */
    public static final ConfigOption<Integer> VEHICLE_ON_MAP_LAST_PURCHASE_PERIOD_MINUTES = new IntSetting("vehicle_on_map_last_purchase_period_minutes", 0);
    public static final ConfigOption<Integer> PACKAGE_SECTION_DISPLAY_DAYS = new IntSetting("package_section_display_days", 0);
    /**
     * The five max free tries counts are separate keys, one per feature, and each reads 0 when its
     * key is missing.
     */
    public static final ConfigOption<Integer> TRIP_ON_MAP_MAX_FREE_TRIES = new IntSetting("trip_on_map_max_free_tries", 0);
    public static final ConfigOption<Integer> VEHICLE_ON_MAP_MAX_FREE_TRIES = new IntSetting("vehicle_on_map_max_free_tries", 0);
    public static final ConfigOption<Integer> COMPARE_ON_MAP_MAX_FREE_TRIES = new IntSetting("compare_on_map_max_free_tries", 0);
    public static final ConfigOption<Integer> TRIP_NOTIFICATIONS_MAX_FREE_TRIES = new IntSetting("trip_notifications_max_free_tries", 0);
    public static final ConfigOption<Integer> TRAFFIC_ON_MAP_MAX_FREE_TRIES = new IntSetting("traffic_on_map_max_free_tries", 0);
    /**
     * Long options, in seconds by their key names, each 0L when missing; all four tune the resume
     * trip notification.
     */
    public static final ConfigOption<Long> RESUME_TRIP_NOTIFICATION_MIN_DELAY_SECONDS = new LongSetting("resume_trip_notification_min_delay_seconds", 0L);
    public static final ConfigOption<Long> RESUME_TRIP_NOTIFICATION_BEFORE_START_SECONDS = new LongSetting("resume_trip_notification_before_start_seconds", 0L);
    public static final ConfigOption<Long> RESUME_TRIP_NOTIFICATION_BEFORE_END_SECONDS = new LongSetting("resume_trip_notification_before_end_seconds", 0L);
    public static final ConfigOption<Long> RESUME_TRIP_NOTIFICATION_DEBOUNCE_SECONDS = new LongSetting("resume_trip_notification_debounce_seconds", 0L);

    // Texts.
    public static final ConfigOption<String> NOTIFY_DRIVER_PAYMENT_CONTEXT = new StringSetting("notify_driver_payment_context", null);
    /**
     * String options default to null, so callers get null when the key is missing.
     */
    public static final ConfigOption<String> CHAT_BOT_URL = new StringSetting("chat_bot_url", null);
    public static final ConfigOption<String> TRANSPORT_CARD_CONTEXT_ID = new StringSetting("transport_card_context_id", null);
    /** The dashboard's top-up section: the property's text is its title; missing, top-up is off. */
    public static final ConfigOption<TopUpConfig> TOP_UP_ENABLED = new ConfigSetting<TopUpConfig>("top_up_enabled", null) {
        @Override
        public @NonNull TopUpConfig parseValue(@NonNull String value) {
            // The whole property text becomes the TopUpConfig; with a null default, a missing key
            // yields null rather than a config.
            return new TopUpConfig(value);
        }
    };
    /**
     * Another string context id, null when missing.
     */
    public static final ConfigOption<String> PAYMENT_CONTEXT_ID = new StringSetting("payment_context_id", null);
    /** The disruption area as an encoded polygon (see Polylon.decode); none when missing. */
    public static final ConfigOption<String> GPS_DISRUPTION_AREA = new StringSetting("gps_disruption_area", null);

    // Feature flags (OFF, ON or SUBSCRIPTION; OFF when missing).
    public static final ConfigOption<FeatureFlag> IS_SAFE_RIDE_FEATURE_SUPPORTED = flag("is_safe_ride_feature_supported");
    /**
     * flag builds a separate FeatureFlagConfig for each key, so each is_..._supported key and the
     * matching ..._feature_flag key are read independently, even where they name the same feature.
     */
    public static final ConfigOption<FeatureFlag> IS_TRIP_NOTIFICATIONS_FEATURE_SUPPORTED = flag("is_trip_notifications_feature_supported");
    public static final ConfigOption<FeatureFlag> IS_COMPARE_ON_MAP_FEATURE_SUPPORTED = flag("is_compare_on_map_feature_supported");
    public static final ConfigOption<FeatureFlag> IS_PREFERENCES_FEATURE_SUPPORTED = flag("is_preferences_feature_supported");
    /**
     * A plain BooleanSetting among the flags: it reads true or false, not a FeatureFlag, and
     * defaults to false.
     */
    public static final ConfigOption<Boolean> IS_PAY_FAB_IN_STOP_ARRIVALS_SUPPORTED = new BooleanSetting("is_pay_fab_in_stop_arrivals_supported", false);
    public static final ConfigOption<FeatureFlag> IS_TOM_FEATURE_SUPPORTED = flag("is_tom_feature_supported");
    public static final ConfigOption<FeatureFlag> IS_TRAFFIC_ON_MAP_FEATURE_SUPPORTED = flag("is_traffic_on_map_feature_supported");
    public static final ConfigOption<FeatureFlag> SAFE_RIDE_FEATURE_FLAG = flag("safe_ride_feature_flag");
    public static final ConfigOption<FeatureFlag> TRIP_NOTIFICATIONS_FEATURE_FLAG = flag("trip_notifications_feature_flag");
    public static final ConfigOption<FeatureFlag> COMPARE_ON_MAP_FEATURE_FLAG = flag("compare_on_map_feature_flag");
    public static final ConfigOption<FeatureFlag> PREFERENCES_FEATURE_FLAG = flag("preferences_feature_flag");

    // Subscription packages, by their key ("trip_on_map" ...); none when missing or unknown.
    public static final ConfigOption<SubscriptionPackageType> SUBSCRIPTION_PACKAGE_TYPE = packageType("subscription_package_type");
    /**
     * Each of the three package keys has its own packageType option; they share only the parsing
     * rule.
     */
    public static final ConfigOption<SubscriptionPackageType> PACKAGE_TYPE = packageType("package_type");
    public static final ConfigOption<SubscriptionPackageType> VEHICLE_ON_MAP_PACKAGE_TYPE = packageType("vehicle_on_map_package_type");

    // Consent provider, by the protocol's provider name (GOOGLE, CYTADEX); UNDEFINED otherwise.
    public static final ConfigOption<CmpProviderType> CMP_PROVIDER = cmpProvider("cmp_provider");
    /**
     * Two keys are read the same way through separate cmpProvider options, each UNDEFINED when
     * missing.
     */
    public static final ConfigOption<CmpProviderType> CMP_PROVIDER_TYPE = cmpProvider("cmp_provider_type");

    // Lists (comma separated).
    public static final ConfigOption<List<ServerId>> NOTIFY_DRIVER_AGENCY_IDS = new ListSetting<ServerId>("notify_driver_agency_ids", Collections.emptyList()) {
        @Override
        public ServerId parseItem(@NonNull String value) {
            // Each comma-separated item is parsed on its own by ServerId.parse; the default is the
            // shared immutable empty list.
            return ServerId.parse(value);
        }
    };
    public static final ConfigOption<List<Long>> helpCategoryIds = new ListSetting<Long>("help_category_ids", Collections.emptyList()) {
        @Override
        public Long parseItem(@NonNull String value) {
            // A non-numeric item makes Long.parseLong throw NumberFormatException: 12 and -3
            // parse, 1.5 does not.
            return Long.parseLong(value);
        }
    };

    /** The dashboard sections the homepage may show; none when missing. */
    @SuppressWarnings("unchecked")
    public static final ConfigOption<List<DashboardSection>> HOMEPAGE_SECTIONS =
            new DashboardSectionConverter("HOMEPAGE_SECTIONS", MVDashboardSection.class, Collections.emptyList());
    /**
     * The choices of the trip planner's time drop-down, read from the same key as the new trip
     * planner's time quick actions; all of them when missing.
     */
    public static final ConfigOption<List<TimeQuickAction>> DROPDOWN_OPTIONS =
            new EnumSetting<MVTripPlanTimeQuickAction, TimeQuickAction>("TRIP_PLAN_TIME_QUICK_ACTIONS",
                    MVTripPlanTimeQuickAction.class, Arrays.asList(TimeQuickAction.values())) {
                @Override
                public TimeQuickAction onEnumValue(@NonNull MVTripPlanTimeQuickAction value) {
                    // Maps by constant name, so each protocol quick action needs a TimeQuickAction
                    // with exactly the same name; valueOf throws IllegalArgumentException for a
                    // constant without one.
                    return TimeQuickAction.valueOf(value.name());
                }
            };

    /**
     * Returns a new FeatureFlagConfig on each call, typed as ConfigOption<FeatureFlag>, so each
     * field above gets its own instance.
     */
    @SuppressWarnings("unchecked")
    private static ConfigOption<FeatureFlag> flag(@NonNull String key) {
        return new FeatureFlagConfig(key);
    }

    private static ConfigOption<SubscriptionPackageType> packageType(@NonNull String key) {
        return new ConfigSetting<SubscriptionPackageType>(key, null) {
            @Override
            public @Nullable SubscriptionPackageType parseValue(@NonNull String value) {
                // Scans the package types in declaration order and returns the first whose getKey
                // equals the text exactly; the match is case-sensitive, so Trip_On_Map does not
                // match trip_on_map.
                for (SubscriptionPackageType type : SubscriptionPackageType.values()) {
                    if (type.getKey().equals(value)) return type;
                }
                // No key matched, so the result is null, the same as the default for a missing
                // property; callers cannot tell the two apart.
                return null;
            }
        };
    }

    private static ConfigOption<CmpProviderType> cmpProvider(@NonNull String key) {
        // UNDEFINED is the default, so a missing key and a provider without its own case both come
        // out UNDEFINED.
        return new ConfigSetting<CmpProviderType>(key, CmpProviderType.UNDEFINED) {
            @Override
            public @NonNull CmpProviderType parseValue(@NonNull String value) {
                // MVCmpProvider.valueOf accepts only text that is exactly a constant name, case
                // included; any other text throws IllegalArgumentException before the switch is
                // reached.
                switch (MVCmpProvider.valueOf(value)) {
                    case GOOGLE:
                        return CmpProviderType.GOOGLE;
                    case CYTADEX:
                        return CmpProviderType.CYTADEX;
                    default:
                        // Any protocol constant without its own case lands here.
                        return CmpProviderType.UNDEFINED;
                }
            }
        };
    }
}
