/*
 * Declares app configuration keys: two string settings with a null default, a config that
 * translates profile accessibility preferences into app accessibility types, and a boolean key
 * computed from several support properties. The enum config works item by item through fromEnum,
 * which returns null for a preference that has no counterpart. The boolean key reads a whole
 * property map in parse and stops at the first matching flag.
 */
package app.config2

import app.config.values.EnumConfig
import app.config.values.StringConfig
import com.cytadex.data.accessibility.AccessibilityType
import com.cytadex.data.configuration.ConfigurationKey
import com.telmezo.cytadex.protocol.conf.MVUserProfileAccessibilityPref

public object AppFeatureConfigs {

    public val trainAssistanceDeepLinkConfig: StringConfig = StringConfig("TRAIN_ASSISTANCE_DEEP_LINK", null)

    public val driverPaymentContextConfig: StringConfig = StringConfig("CONNECT_DRIVER_PAYMENT_CONTEXT", null)

    /**
     * Built over every entry of MVUserProfileAccessibilityPref, with an empty list as its third
     * argument; the translation itself lives only in fromEnum below.
     */
    public val accessibilityPrefMapping: EnumConfig<MVUserProfileAccessibilityPref, AccessibilityType> =
        object :
            EnumConfig<MVUserProfileAccessibilityPref, AccessibilityType>("USER_PROFILE_ACCESSIBILITY_PREFERENCE_TYPES",
                MVUserProfileAccessibilityPref.entries, emptyList()) {
            public override fun fromEnum(item: MVUserProfileAccessibilityPref): AccessibilityType? {
                // Four preferences map one to one to AccessibilityType values; any other
                // preference falls to the else branch and yields null.
                return when (item) {
                    MVUserProfileAccessibilityPref.TRIP_PLAN_ACCESSIBLE_ROUTES -> AccessibilityType.TRIP_PLAN_ACCESSIBILITY_ROUTES
                    MVUserProfileAccessibilityPref.TRIP_PLAN_HIDE_MICRO_MOBILITY -> AccessibilityType.TRIP_PLAN_HIDE_MICRO_MOBILITY
                    MVUserProfileAccessibilityPref.TRIP_PLAN_TRAIN_ASSISTANCE -> AccessibilityType.TRIP_PLAN_TRAIN_ASSISTANCE
                    MVUserProfileAccessibilityPref.SERVICES_NOTIFY_DRIVER -> AccessibilityType.SERVICES_NOTIFY_DRIVER
                    else -> null
                }
            }
        }

    /**
     * Created with the constructor default, so its default value is false.
     */
    public val fenteTixSupportConfig: ConfigurationKey<Boolean> = FenteTixSupportConfig()

    // True when any of the micro-mobility or car related features is flagged as supported.
    public class FenteTixSupportConfig(defaultValue: Boolean = false) :
        ConfigurationKey<Boolean>(defaultValue) {
        // A flag counts only when its value is exactly the string "1"; a missing key, "0" or
        // "true" does not. Checks run in order and return at the first hit, e.g.
        // {"IS_PARKING_LOT_SUPPORTED": "1"} returns true at the ninth check, and an empty map
        // falls through all eleven to false.
        public override fun parse(properties: Map<String, String>): Boolean {
            if (properties["IS_BIKE_SHARING_SUPPORT"] == "1") {
                return true
            }
            if (properties["IS_BIKE_REPAIR_SUPPORT"] == "1") {
                return true
            }
            if (properties["IS_DOCKLESS_BIKES_SUPPORTED"] == "1") {
                return true
            }
            if (properties["IS_DOCKLESS_KICK_SCOOTERS_SUPPORTED"] == "1") {
                return true
            }
            if (properties["IS_DOCKLESS_SCOOTERS_SUPPORTED"] == "1") {
                return true
            }
            if (properties["IS_DOCKLESS_MOPED_SUPPORTED"] == "1") {
                return true
            }
            if (properties["IS_DOCKLESS_CAR_SUPPORTED"] == "1") {
                return true
            }
            if (properties["IS_CAR_SHARING_SUPPORT"] == "1") {
                return true
            }
            if (properties["IS_PARKING_LOT_SUPPORTED"] == "1") {
                return true
            }
            if (properties["IS_PRIVATE_BIKE_SUPPORTED"] == "1") {
                return true
            }
            // The last key's comparison is the result itself, so false when no earlier key
            // matched.
            return properties["IS_PERSONAL_CAR_SUPPORTED"] == "1"
        }
    }
}
