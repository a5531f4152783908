/*
 * Checks FreemiumLimits.getRemainingTries: the configured limit per package, less the used tries
 * counted in the freemium preferences, never below zero.
 */
package com.cytadex.app.feature.freemium;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType;

import config.AppConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FreemiumLimitsTest {

    @Test
    public void freeTriesLeftAreTheConfiguredLimitLessThoseUsed() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> properties = new HashMap<>();
        properties.put("trip_on_map_max_free_tries", "3");
        properties.put("compare_on_map_max_free_tries", "3");
        AppConfiguration conf = new AppConfiguration(properties);
        // apply updates the in-memory preferences at once, so the reads below see these counts.
        context.getSharedPreferences("com_cytadex_freemium", Context.MODE_PRIVATE).edit()
                .putInt("trip_on_map", 1).putInt("compare_on_map", 5).apply();

        // Trip on map: a limit of 3 with 1 used leaves 2.
        assertEquals(2, FreemiumLimits.INSTANCE.getRemainingTries(context, conf, SubscriptionPackageType.TRIP_ON_MAP));
        // Compare on map has used 5 of 3, and the result stops at 0 instead of going negative.
        assertEquals(0, FreemiumLimits.INSTANCE.getRemainingTries(context, conf, SubscriptionPackageType.COMPARE_ON_MAP));
        // With no limit configured and nothing stored, both of these packages give 0.
        assertEquals(0, FreemiumLimits.INSTANCE.getRemainingTries(context, conf, SubscriptionPackageType.VEHICLE_ON_MAP));
        assertEquals(0, FreemiumLimits.INSTANCE.getRemainingTries(context, conf, SubscriptionPackageType.AD_FREE));
    }
}
