/*
 * Checks which dashboard sections show and in what order, driven by the HOMEPAGE_SECTIONS value of
 * a configuration the test supplies. startDashboard replaces the CONFIGURATION loader with a
 * one-entry configuration and launches the home screen on its default tab. It waits for the
 * dashboard's app data with a 30-second deadline, then idles the looper once more. The tests
 * compare the child fragments, found by tag in the dashboard's child fragment manager, with the
 * views in the dashboard_sections container, or with the suggestions pager's contents.
 */
package com.cytadex.app.home.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.dashboard.intercitysection.IntercitySection;
import com.cytadex.app.home.dashboard.suggestions.CompactSmartCardsFragment;
import com.cytadex.app.home.dashboard.suggestions.UpdateEvents;
import com.cytadex.app.home.dashboard.suggestions.UpdateType;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen's first tab is the dashboard, showing the sections the configuration's
 * HOMEPAGE_SECTIONS list enables, in that list's order.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTabTest {

    private static DashboardFragment startDashboard(String homepageSections) throws InterruptedException {
        CytadexAppApplication app = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        // The loader captures homepageSections; the singleton map means the configuration holds
        // that key alone.
        app.appDataManager.registerPart("CONFIGURATION", new AppDataPartLoader<AppConfiguration>() {
            @Override
            public AppConfiguration loadLocally(Context context, AppDataManager appDataManager, String partId) {
                return new AppConfiguration(Collections.singletonMap("HOMEPAGE_SECTIONS", homepageSections));
            }
        });
        app.appDataManager.invalidate("CONFIGURATION");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // A launcher start with no tab chosen opens on DASHBOARD.
        assertEquals(HomeTab.DASHBOARD, home.getSelectedTab());
        DashboardFragment dashboard = (DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        long deadline = System.currentTimeMillis() + 30_000;
        while (!dashboard.isAppDataReady() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("The dashboard's app data did not load within 30 s", dashboard.isAppDataReady());
        // One more idle after the data is ready runs work posted when it arrived, before the
        // caller reads the sections.
        ShadowLooper.idleMainLooper();
        return dashboard;
    }

    @Test
    public void theEnabledSectionsShowInTheConfiguredOrder() throws InterruptedException {
        // PROMOTION has no fragment in the program and is skipped.
        DashboardFragment dashboard = startDashboard("INTERCITY,PROMOTION,FAVORITE_STATIONS");

        // Sections are child fragments of the dashboard, each tagged with its name from the list.
        FragmentManager sections = dashboard.getChildFragmentManager();
        ViewGroup container = dashboard.requireView().findViewById(R.id.dashboard_sections);
        // Three names go in and two views come out: PROMOTION drops, leaving INTERCITY at index 0
        // and FAVORITE_STATIONS at index 1, in the list's order.
        assertEquals(2, container.getChildCount());
        // assertSame compares each section fragment's own view with the container's child, so both
        // position and identity are checked.
        assertSame(((IntercitySection) sections.findFragmentByTag("INTERCITY")).getView(), container.getChildAt(0));
        assertSame(((FavoriteStationsSection) sections.findFragmentByTag("FAVORITE_STATIONS")).getView(), container.getChildAt(1));
    }

    @Test
    public void aSectionNotEnabledIsNotShown() throws InterruptedException {
        DashboardFragment dashboard = startDashboard("FAVORITE_STATIONS");

        ViewGroup container = dashboard.requireView().findViewById(R.id.dashboard_sections);
        assertEquals(1, container.getChildCount());
        // INTERCITY is not in the list, so no fragment with that tag is ever added.
        assertNull(dashboard.getChildFragmentManager().findFragmentByTag("INTERCITY"));
    }

    @Test
    public void theSuggestionsSectionHidesWhileItsProvidersHaveNoCard() throws InterruptedException {
        DashboardFragment dashboard = startDashboard("SUGGESTIONS");
        CompactSmartCardsFragment section = (CompactSmartCardsFragment) dashboard.getChildFragmentManager().findFragmentByTag("SUGGESTIONS");
        View view = section.requireView();
        // Before any refresh, the suggestions view is the only section, at index 0.
        assertSame(view, ((ViewGroup) dashboard.requireView().findViewById(R.id.dashboard_sections)).getChildAt(0));
        // Setting REFRESH on the shared updates value triggers the section's update; the
        // assertions below expect it to end hidden, with no card.
        UpdateEvents.INSTANCE.getUpdates().setValue(UpdateType.REFRESH);
        // Up to 100 rounds of advancing the main looper 100 ms, about 10 simulated seconds,
        // stopping early once the view is GONE.
        for (int i = 0; i < 100 && view.getVisibility() != View.GONE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, view.getVisibility());
        // The pager's adapter ends with zero items, matching the hidden view.
        assertEquals(0, ((androidx.viewpager2.widget.ViewPager2) view.findViewById(R.id.view_pager)).getAdapter().getItemCount());
    }
}
