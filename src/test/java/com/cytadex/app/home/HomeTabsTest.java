package com.cytadex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.explore.ExploreHomeFragment;

import com.cytadex.app.home.tab.HomeTab;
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

    private static HomeActivity startHome(HomeTab tab) {
        Intent intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, tab, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static List<String> tabTitles(HomeActivity home) {
        ViewGroup tabBar = home.findViewById(R.id.home_tab_bar);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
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
        ExploreHomeFragment explore = (ExploreHomeFragment) shown;
        assertTrue(explore.isResumed());
        assertSame(explore.getToolbar(), home.findViewById(R.id.tool_bar));
        assertEquals(home.getTitle(), explore.getToolbar().getTitle());
        // The map shows in the tab and hears its camera and follow-mode changes while the tab is started.
        MapFragment map = explore.getMapFragment();
        assertTrue(map.isMapReady());
        assertNotNull(map.getView());
        assertTrue(map.mapListeners.contains(explore.mapListener));
        assertTrue(map.followModeListeners.contains(explore.mapListener));
    }
}
