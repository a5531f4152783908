/*
 * Checks how AppConfiguration turns a map of string properties into typed values for each kind of
 * AppConfigKeys key: booleans, numbers, strings, enums, id lists and option lists. Each test
 * builds a configuration from key-value pairs and reads it through get, getBoolean or getValue.
 * Together the tests cover present, malformed and missing properties and the defaults these fall
 * back to.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.RequestHolder;

import com.cytadex.app.cmp.CmpProviderType;
import com.cytadex.app.feature.FeatureFlag;
import com.cytadex.app.home.dashboard.DashboardSection;
import com.cytadex.app.lanlelin.TimeQuickAction;
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType;
import com.cytadex.network.model.ServerId;

import converters2.AppConfigKeys;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import userupload.UserAccount2;

public class AppConfigurationTest {

    /**
     * Takes alternating keys and values. With an odd count the last key has no value and
     * keysAndValues[i + 1] throws ArrayIndexOutOfBoundsException. A repeated key keeps its last
     * value because HashMap.put replaces the earlier one.
     */
    private static AppConfiguration configuration(String... keysAndValues) {
        Map<String, String> properties = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new AppConfiguration(properties);
    }

    @Test
    public void eachKindOfKeyReadsItsProperty() {
        AppConfiguration conf = configuration(
                "mot_activations_enabled", "1",
                "shuttle_closest_stop_radius", "250",
                "resume_trip_notification_debounce_seconds", "90",
                "chat_bot_url", "https://chat.example/bot",
                "is_tom_feature_supported", "SUBSCRIPTION",
                "package_type", "trip_on_map",
                "cmp_provider", "GOOGLE",
                "notify_driver_agency_ids", "4,17");

        // The boolean reads "1" as true, and the next test shows that "true" reads as false.
        assertTrue(conf.getBoolean(AppConfigKeys.MOT_ACTIVATIONS_ENABLED));
        assertEquals(250, (int) conf.get(AppConfigKeys.SHUTTLE_CLOSEST_STOP_RADIUS));
        assertEquals(90L, (long) conf.getValue(AppConfigKeys.RESUME_TRIP_NOTIFICATION_DEBOUNCE_SECONDS));
        assertEquals("https://chat.example/bot", conf.get(AppConfigKeys.CHAT_BOT_URL));
        assertEquals(FeatureFlag.SUBSCRIPTION, conf.get(AppConfigKeys.IS_TOM_FEATURE_SUPPORTED));
        // The lowercase protocol name trip_on_map maps to TRIP_ON_MAP.
        assertEquals(SubscriptionPackageType.TRIP_ON_MAP, conf.get(AppConfigKeys.PACKAGE_TYPE));
        assertEquals(CmpProviderType.GOOGLE, conf.get(AppConfigKeys.CMP_PROVIDER));
        // "4,17" splits at the comma into ServerId(4) and ServerId(17), in that order.
        assertEquals(Arrays.asList(new ServerId(4), new ServerId(17)), conf.get(AppConfigKeys.NOTIFY_DRIVER_AGENCY_IDS));
    }

    @Test
    public void missingOrInvalidPropertiesGiveTheDefaults() {
        AppConfiguration conf = configuration(
                "mot_activations_enabled", "true",
                "latest_version_code", "5.2",
                "is_tom_feature_supported", "MAYBE",
                "package_type", "unknown",
                "help_category_ids", "12, 13");

        // A value it does not accept and a missing property both give false: "true" here, and no
        // property at all for GREEN_RIDE_ENABLED.
        assertFalse(conf.getBoolean(AppConfigKeys.MOT_ACTIVATIONS_ENABLED));
        assertFalse(conf.getBoolean(AppConfigKeys.GREEN_RIDE_ENABLED));
        // "5.2" is not an integer, so the default 0 comes back rather than a truncated 5.
        assertEquals(0, (int) conf.get(AppConfigKeys.LATEST_VERSION_CODE));
        // An unknown flag name falls back to OFF, while the unknown package type on the next line
        // gives null.
        assertEquals(FeatureFlag.OFF, conf.get(AppConfigKeys.IS_TOM_FEATURE_SUPPORTED));
        assertNull(conf.get(AppConfigKeys.PACKAGE_TYPE));
        assertNull(conf.get(AppConfigKeys.CHAT_BOT_URL));
        assertEquals(CmpProviderType.UNDEFINED, conf.get(AppConfigKeys.CMP_PROVIDER_TYPE));
        // With the space before 13, the whole list comes back empty and 12 is not kept either.
        assertEquals(Collections.emptyList(), conf.get(AppConfigKeys.helpCategoryIds));
        assertEquals(Collections.emptyList(), conf.get(AppConfigKeys.NOTIFY_DRIVER_AGENCY_IDS));
    }

    @Test
    public void aSubscriptionFeatureIsOnForBuildsBeforeItsUnlockVersion() {
        AppConfiguration conf = configuration("is_tom_feature_supported", "SUBSCRIPTION");
        RequestHolder oldBuild = new RequestHolder(new UserAccount2("u1", 3, new ServerId(1), "5.24.0.373"));
        RequestHolder newBuild = new RequestHolder(new UserAccount2("u1", 3, new ServerId(1), "5.30.0.600"));

        assertEquals(FeatureFlag.ON, FeatureFlag.limitSubscriptionFeatureFlagToVersion(oldBuild, conf, AppConfigKeys.IS_TOM_FEATURE_SUPPORTED, 584));
        assertEquals(FeatureFlag.SUBSCRIPTION, FeatureFlag.limitSubscriptionFeatureFlagToVersion(newBuild, conf, AppConfigKeys.IS_TOM_FEATURE_SUPPORTED, 584));
        assertEquals(FeatureFlag.SUBSCRIPTION, FeatureFlag.limitSubscriptionFeatureFlagToVersion(oldBuild, conf, AppConfigKeys.IS_TOM_FEATURE_SUPPORTED, null));
    }

    @Test
    public void sectionAndTimeOptionListsMapTheProtocolNames() {
        AppConfiguration conf = configuration(
                "HOMEPAGE_SECTIONS", "RECENT_ITINERARIES,NO_GPS,NOT_A_SECTION,TOPUP",
                "TRIP_PLAN_TIME_QUICK_ACTIONS", "DEPART_NOW,TAKE_LAST_LINE");

        // Protocol names map to sections with other names (RECENT_ITINERARIES to
        // ITINERARY_HISTORY, NO_GPS to LOCATION_SERVICES_ALERT). An unknown name is dropped and
        // the order is kept.
        assertEquals(Arrays.asList(DashboardSection.ITINERARY_HISTORY, DashboardSection.LOCATION_SERVICES_ALERT, DashboardSection.TOPUP),
                conf.get(AppConfigKeys.HOMEPAGE_SECTIONS));
        // DROPDOWN_OPTIONS reads the TRIP_PLAN_TIME_QUICK_ACTIONS property.
        assertEquals(Arrays.asList(TimeQuickAction.DEPART_NOW, TimeQuickAction.TAKE_LAST_LINE), conf.get(AppConfigKeys.DROPDOWN_OPTIONS));
        // With no property, the time options default to every TimeQuickAction in declaration
        // order, whereas missing sections give an empty list.
        assertEquals(Arrays.asList(TimeQuickAction.values()), configuration().get(AppConfigKeys.DROPDOWN_OPTIONS));
        assertEquals(Collections.emptyList(), configuration().get(AppConfigKeys.HOMEPAGE_SECTIONS));
    }
}
