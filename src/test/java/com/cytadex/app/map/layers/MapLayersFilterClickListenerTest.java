/*
 * Drives the explore map's layers button from start to end. exploreMap gives the explore tab a
 * test metro and configuration, starts HomeActivity on that tab, and waits until the button
 * appears on the map. Each test then clicks the button. The first test toggles the stops entry of
 * the popup and, after each click, reads the stored user layers and the map's layers. The second
 * narrows the presenter's accessibility so that the click shows no popup.
 */
package com.cytadex.app.map.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.explore.ExploreHomeFragment;
import app.mapsettings.MapSettingsStore;

import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.map.MapFragment;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The explore map's layers button opens the layers popup, whose check turns the stops layer off in
 * the map settings and on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class MapLayersFilterClickListenerTest {

    /**
     * Set by exploreMap; the first test reads strings through it and builds its settings store on
     * it.
     */
    private HomeActivity home;

    /** Opens the explore tab and waits (30 s at most) until its layer presenter has put the layers button on the map. */
    private MapFragment exploreMap() throws InterruptedException {
        // The explore tab waits for the metro and its configuration, which no user's metro here loads.
        testing.EmptyConfiguration.give();
        testing.TestMetro.give(com.cytadex.commons.geo.LatLonE6.fromDegrees(32.08, 34.78));
        Intent intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, HomeTab.EXPLORE, 0);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment in home_tab_content is the explore tab because the start intent asked for
        // HomeTab.EXPLORE.
        MapFragment map = ((ExploreHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content)).getMapFragment();
        ViewGroup buttons = map.getOverlaysParent().findViewById(R.id.map_buttons_container);
        // The button is added later, so the loop sleeps and drains the main looper until a child
        // appears or 30 seconds pass. It returns either way, and on a timeout the caller's
        // assertions fail.
        long deadline = System.currentTimeMillis() + 30_000;
        while (buttons.getChildCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return map;
    }

    @Test
    public void theLayersPopupOfTheExploreMapTurnsTheStopsLayerOffAndOn() throws InterruptedException {
        MapFragment map = exploreMap();
        ViewGroup buttons = map.getOverlaysParent().findViewById(R.id.map_buttons_container);
        // Exactly one button is expected, so index 0 below is the layers button.
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        // The popup is not part of the activity's view tree, so it is fetched through the
        // application's shadow as the latest popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());

        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        // The popup's list is not laid out by itself here. Measuring and laying it out at 600 by
        // 800 makes the adapter bind its rows, so that getChildAt finds the stops row.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        assertEquals(1, list.getChildCount());
        CheckedTextView stops = (CheckedTextView) list.getChildAt(0);
        assertEquals(home.getString(R.string.map_layer_stops), stops.getText().toString());
        assertTrue(stops.isChecked());

        MapSettingsStore settings = new MapSettingsStore(home);
        stops.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stops.isChecked());
        // Bit 0 follows the stops check. After this click it is cleared in both the stored user
        // layers and the map's layers, and the second click sets it again in both.
        assertEquals(0, settings.getUserLayers() & 1);
        assertEquals(0, map.layers & 1);

        stops.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getUserLayers() & 1);
        assertEquals(1, map.layers & 1);
        popup.dismiss();
        assertFalse(popup.isShowing());
    }

    @Test
    public void aScreenThatAllowsNoneOfThePopupsLayersOpensNoPopup() throws InterruptedException {
        ViewGroup buttons = exploreMap().getOverlaysParent().findViewById(R.id.map_buttons_container);
        View button = buttons.getChildAt(0);
        ((MapLayersFilterClickListener) shadowOf(button).getOnClickListener()).presenter.mapAccessibility = ~1;
        // mapAccessibility is now ~1, which sets every bit except bit 0, the bit the first test
        // ties to stops. With no layer of the popup allowed, the click records no popup window at
        // all.
        button.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
