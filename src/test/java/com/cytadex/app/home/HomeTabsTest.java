/*
 * Opens the home screen on a chosen tab through HomeActivity.createStartIntent and checks each
 * tab's fragment, its toolbar as the activity's action bar, and the explore tab's map wiring.
 * startHome builds and shows the activity, then drains the main looper so work posted during setup
 * has run before any assertion; tabTitles reads the button labels of the tab bar. The explore
 * tests read the analytics recorder's pending events for the explore flow, keeping only MAP_MOVED
 * ones, to see which camera changes count as user moves. They also check that selecting another
 * tab detaches the explore listener from the map.
 */
package com.cytadex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.analytics3.AnalyticsEvent;
import app.explore.ExploreHomeFragment;
import app.map.items.SearchStopsHomeFragment;
import app.mapsettings.MapSettingsStore;

import com.cytadex.CytadexApplication;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.home.homepage2.HomepageDeepLinkFragment;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MapFragment;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * The null and 0 arguments stay fixed in every test; only the tab varies.
     */
    private static HomeActivity startHome(HomeTab tab) {
        Intent intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, tab, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Runs every task due on the main looper, so anything posted while the activity was set up
        // has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static List<String> tabTitles(HomeActivity home) {
        ViewGroup tabBar = home.findViewById(R.id.home_tab_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Each child is cast to Button, so a tab bar child of another view type fails the test
            // with a ClassCastException.
            titles.add(((Button) tabBar.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theExploreTabShowsItsMapWithTheTabsToolbarAsTheActionBar() {
        HomeActivity home = startHome(HomeTab.EXPLORE);

        assertTrue(tabTitles(home).contains(home.getString(R.string.home_tab_explore)));
        assertEquals(HomeTab.EXPLORE, home.getSelectedTab());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        // The cast itself proves the explore fragment is the one shown.
        ExploreHomeFragment explore = (ExploreHomeFragment) shown;
        assertTrue(explore.isResumed());
        // Same instance, not just equal: the tab's own toolbar is the activity's view with id
        // tool_bar.
        assertSame(explore.getToolbar(), home.findViewById(R.id.tool_bar));
        assertEquals(home.getTitle(), explore.getToolbar().getTitle());
        // The map shows in the tab and hears its camera and follow-mode changes while the tab is started.
        MapFragment map = explore.getMapFragment();
        assertTrue(map.isMapReady());
        assertNotNull(map.getView());
        // One listener object is registered for both camera and follow-mode events, so both sets
        // are checked for the same instance.
        assertTrue(map.mapListeners.contains(explore.mapListener));
        assertTrue(map.followModeListeners.contains(explore.mapListener));
    }

    @Test
    public void theMapDashboardTabShowsWithItsToolbarAsTheActionBar() {
        HomeActivity home = startHome(HomeTab.DASHBOARD_MAP);

        assertTrue(tabTitles(home).contains(home.getString(R.string.home_tab_dashboard_map)));
        assertEquals(HomeTab.DASHBOARD_MAP, home.getSelectedTab());
        HomepageDeepLinkFragment tab = (HomepageDeepLinkFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        assertTrue(tab.isResumed());
        assertSame(tab.getToolbar(), home.findViewById(R.id.tool_bar));
        assertEquals(home.getTitle(), tab.getToolbar().getTitle());
    }

    private static List<AnalyticsEvent> mapMovedEvents() {
        List<AnalyticsEvent> moves = new ArrayList<>();
        // Only events still waiting to be submitted in the explore fragment's flow are seen, so
        // each call rereads the current queue.
        for (AnalyticsEvent event : CytadexApplication.getInstance().analyticsRecorder.records.get(AnalyticsFlowKey.EXPLORE_HOME_FRAGMENT).eventsToSubmit) {
            if (event.getKey() == AnalyticsEventKey.MAP_MOVED) {
                moves.add(event);
            }
        }
        return moves;
    }

    @Test
    public void theExploreTabReportsTheUsersMapMovesInItsFlowUntilItStops() {
        HomeActivity home = startHome(HomeTab.EXPLORE);
        ExploreHomeFragment explore = (ExploreHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        MapFragment map = explore.getMapFragment();

        // A move the app makes is not the user's.
        map.moveCamera(LatLonE6.fromDegrees(32.08, 34.78), 12f);
        // A camera move made by code adds no MAP_MOVED event.
        assertEquals(0, mapMovedEvents().size());
        // The user's drag is reported once it comes to rest, with the map's state then.
        map.dispatchMapEvent(MapFragment.EVENT_MOVE_STARTED_BY_USER);
        // The start of a user gesture alone records nothing; the event waits for the camera to
        // settle.
        assertEquals(0, mapMovedEvents().size());
        map.dispatchMapEvent(MapFragment.EVENT_CAMERA_IDLE);
        // A second idle after the same gesture must not add another event, so the count stays at
        // one.
        map.dispatchMapEvent(MapFragment.EVENT_CAMERA_IDLE);
        assertEquals(1, mapMovedEvents().size());
        // Attributes are strings: the 12f zoom from moveCamera reads back as "12.0", and the
        // follow mode as its enum name.
        assertEquals("NONE", mapMovedEvents().get(0).getAttributes().get(AnalyticsAttributeKey.MAP_FOLLOW_MODE));
        assertEquals("12.0", mapMovedEvents().get(0).getAttributes().get(AnalyticsAttributeKey.MAP_ZOOM));
        map.setFollowMode(MapFragment.MapFollowMode.LOCATION);
        // A follow mode change counts as a move on its own, with no idle event needed, and records
        // the new mode.
        assertEquals(2, mapMovedEvents().size());
        assertEquals("LOCATION", mapMovedEvents().get(1).getAttributes().get(AnalyticsAttributeKey.MAP_FOLLOW_MODE));

        // Another tab stops the explore tab, which leaves the map's listeners.
        home.selectTab(HomeTab.ZALRIRIX);
        // Checked right after selectTab returns without idling the looper, so the listener must be
        // dropped as part of the tab switch itself.
        assertFalse(map.mapListeners.contains(explore.mapListener));
        assertFalse(map.followModeListeners.contains(explore.mapListener));
    }

    @Test
    public void theExploreMapFollowsTheLayersTheUserTurnsOffInTheMapSettings() {
        // The explore tab waits for the metro and its configuration, which no user's metro here loads.
        testing.EmptyConfiguration.give();
        // Both helpers run before startHome, so their data is in place when the explore tab
        // starts.
        testing.TestMetro.give(LatLonE6.fromDegrees(32.08, 34.78));
        HomeActivity home = startHome(HomeTab.EXPLORE);
        ExploreHomeFragment explore = (ExploreHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        MapFragment map = explore.getMapFragment();
        // -1 has every bit set, so before the user changes anything the map's layer mask is full.
        assertEquals(-1, map.layers);

        // ~4 equals -5, every bit set except the one with value 4, so exactly that one layer is
        // turned off; the map sees it only after the looper is idled.
        new MapSettingsStore(home).setUserLayers(~4);
        shadowOf(Looper.getMainLooper()).idle();
        // The map's mask must equal the stored value exactly, not merely have that bit cleared.
        assertEquals(~4, map.layers);
    }

    @Test
    public void theStationsTabShowsTheStopSearchWithItsToolbarAsTheActionBar() {
        HomeActivity home = startHome(HomeTab.TRANSIT_TYPE_STATIONS);

        assertTrue(tabTitles(home).contains(home.getString(R.string.home_tab_transit_type_stations)));
        assertEquals(HomeTab.TRANSIT_TYPE_STATIONS, home.getSelectedTab());
        // The cast checks that the stations tab shows SearchStopsHomeFragment.
        SearchStopsHomeFragment stations = (SearchStopsHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        assertTrue(stations.isResumed());
        // The toolbar is the stop search's, in the tab's child pager.
        assertSame(stations.getToolbar(), home.findViewById(R.id.tool_bar));
        assertEquals(home.getTitle(), stations.getToolbar().getTitle());
    }
}
