/*
 * Starts the application as Robolectric builds it from the manifest and checks the launch path end
 * to end. It checks the application instance with its worker factory and singletons, and that the
 * launcher intent resolves to HomeActivity. It then builds the home screen from that same intent
 * and compares the tabs it reports with the expected enum order and the tab bar's button count.
 * Last, it checks that the first tab's fragment is attached, resumed and gives its toolbar title
 * to the action bar.
 */
package com.cytadex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.cyrazo.BaseHomeFragment;
import app.purchase.PurchaseTracker;

import com.cytadex.CytadexApplication;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.app.home.tab.HomeTabSpec;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void theApplicationStartsThroughTheManifestAndTheHomeScreenShowsItsTabs() {
        // RuntimeEnvironment gives the application Robolectric created from the manifest; the cast
        // fails if the manifest names another class, and the static getInstance must hold this
        // very instance.
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        assertSame(application, CytadexApplication.getInstance());
        // The component injected the worker factory before the application's own start.
        assertNotNull(application.getWorkManagerConfiguration().getWorkerFactory());
        // The app-scoped singletons are initialised with the application.
        assertNotNull(PurchaseTracker.factory.get());

        // Resolving through the package manager checks the manifest's launcher intent filter, not
        // just that HomeActivity can be built.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        ResolveInfo launcher = application.getPackageManager().resolveActivity(main, 0);
        assertEquals(HomeActivity.class.getName(), launcher.activityInfo.name);

        // setup() drives the activity through create, start, resume and visible, so the screen is
        // fully shown before the assertions below.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        assertTrue(home.isReady());
        assertSame(home, application.currentActivityHolder.currentActivity);
        // The tabs whose fragments are in the program show, in the enum's order.
        List<HomeTab> shownTabs = new ArrayList<>();
        for (HomeTabSpec spec : home.getTabs()) {
            shownTabs.add(spec.tab);
        }
        // A list comparison, so a tab that drops out or an enum reordered both fail here.
        assertEquals(Arrays.asList(HomeTab.DASHBOARD, HomeTab.NEARBY, HomeTab.LINES, HomeTab.EXPLORE, HomeTab.UNIFIED_WALLET, HomeTab.TRANSIT_TYPE_STATIONS, HomeTab.TRANSIT_TYPE_LINES, HomeTab.ZALRIRIX, HomeTab.DASHBOARD_MAP), shownTabs);
        ViewGroup tabBar = home.findViewById(R.id.home_tab_bar);
        // The tab bar holds one child view per tab spec.
        assertEquals(home.getTabs().size(), tabBar.getChildCount());
        for (HomeTabSpec spec : home.getTabs()) {
            assertNotNull(spec.fragmentClass);
        }
        // The first tab is selected and its fragment shows, resumed, with its view.
        if (!home.getTabs().isEmpty()) {
            HomeTabSpec first = home.getTabs().get(0);
            assertEquals(first.tab, home.getSelectedTab());
            // The shown fragment is whatever sits in the home_tab_content container; its exact
            // class must equal the spec's, so a subclass would fail the check.
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
            assertSame(first.fragmentClass, shown.getClass());
            assertTrue(shown.isResumed());
            assertNotNull(shown.getView());
            // Only BaseHomeFragment offers getToolbar, so other fragment types skip the title
            // check.
            if (shown instanceof BaseHomeFragment) {
                // The resumed tab's toolbar is the screen's action bar.
                assertEquals(home.getTitle(), ((BaseHomeFragment) shown).getToolbar().getTitle());
            }
        }
    }
}
