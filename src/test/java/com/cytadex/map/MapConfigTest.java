/*
 * Checks the app-wide MapConfig against app data parts that the test supplies itself. The first
 * test registers loaders that return a fixed metro context and a configuration naming the GOOGLE
 * map type. It requests both parts, waits until MapConfig has taken the metro bounds and stored
 * the map type, then compares them with the fixed values. The second test asks for a factory for a
 * type that has none and checks the fallback it records.
 */
package com.cytadex.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.network.model.ServerId;

import config.AppConfiguration;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapConfigTest {

    @Test
    public void theStartedAppsMapConfigKeepsTheMetroBoundsAndTheConfiguredMapType() {
        MapConfig mapConfig = MapConfig.getInstance();
        // MapConfig's context is the application, so the application's data manager is where the
        // parts get registered.
        CytadexApplication<?, ?, ?> app = (CytadexApplication<?, ?, ?>) mapConfig.getContext();
        Polylon boundary = new Polylon(Arrays.asList(new LatLonE6(-36900000, 174700000), new LatLonE6(-36800000, 174800000)), 0f);
        LatLonE6 center = new LatLonE6(-36848460, 174763332);
        MetroContext metroContext = new MetroContext(new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                center, Collections.emptyList(), Collections.emptyList(), null, boundary));
        // Both loaders answer only loadLocally, with objects fixed in the test, so the asserts can
        // compare against boundary and center directly.
        app.appDataManager.registerPart("METRO_CONTEXT", new AppDataPartLoader<MetroContext>() {
            @Override
            public MetroContext loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return metroContext;
            }
        });
        app.appDataManager.registerPart("CONFIGURATION", new AppDataPartLoader<AppConfiguration>() {
            @Override
            public AppConfiguration loadLocally(@NonNull Context context, @NonNull AppDataManager appDataManager, @NonNull String partId) {
                return new AppConfiguration(Collections.singletonMap("map_impl_type", "GOOGLE"));
            }
        });
        app.appDataManager.invalidate("CONFIGURATION");
        SharedPreferences preferences = app.getSharedPreferences("map_impl_type", Context.MODE_PRIVATE);
        // commit writes synchronously; with the key cleared first, the wait loop below can only
        // end early once the map type has been written after these requests.
        preferences.edit().clear().commit();

        app.appDataManager.requestPart("METRO_CONTEXT");
        app.appDataManager.requestPart("CONFIGURATION");
        // The loop yields until both results appear or 10 s of uptime pass; if the deadline is
        // hit, the asserts below report what is missing.
        long deadline = SystemClock.uptimeMillis() + 10_000;
        while ((mapConfig.getMetroBounds() == null || !preferences.contains("map_impl_type")) && SystemClock.uptimeMillis() < deadline) {
            Thread.yield();
        }
        // Runs the work the loads posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(boundary.getBounds(), mapConfig.getMetroBounds());
        assertEquals(center, mapConfig.getDefaultLocation());
        // The preference holds the map type as an int from MapImplType.CODER, so the expected
        // value is the encoded GOOGLE and not its name.
        assertEquals(MapImplType.CODER.encode(MapImplType.GOOGLE), preferences.getInt("map_impl_type", -1));
        // The data-parts broadcast re-registers the map config rather than adding it twice.
        assertEquals(1, Collections.frequency(app.appDataManager.callbacks, mapConfig));
    }

    @Test
    public void aMapTypeWithoutItsFactoryFallsBackToNutiteqAndThrowsWhenNutiteqIsMissingToo() {
        MapConfig mapConfig = MapConfig.getInstance();

        // No factory is registered in this setup: the GOOGLE request falls back to NUTITEQ, which
        // has none either, so the call throws.
        assertThrows(ApplicationBugException.class, () -> mapConfig.acquireMapViewFactory(MapImplType.GOOGLE));
        // The fallback stays recorded as an override even though the call threw.
        assertEquals(MapImplType.NUTITEQ, mapConfig.getTypeOverrides().get(MapImplType.GOOGLE));
        assertTrue(mapConfig.getFactories().isEmpty());
    }
}
