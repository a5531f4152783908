/*
 * Launches the home screen on its default dashboard tab with an empty configuration given. It then
 * waits up to 30 seconds for the dashboard's app data and clicks change_metro_button. Last, it
 * checks that ChangeMetroActivity was started.
 */
package com.cytadex.app.home.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytadex.app.home.HomeActivity;
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's dashboard, as the app starts on it: its change metro button opens the metro change screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardChangeMetroTest {

    @Test
    public void theChangeMetroButtonOpensTheMetroChangeScreen() throws InterruptedException {
        // The dashboard waits for the metro's configuration, which no user's metro here loads.
        testing.EmptyConfiguration.give();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        DashboardFragment dashboard = (DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        // Wall-clock deadline: each pass idles the main looper and sleeps 5 ms so background
        // loading can finish; the assertion after the loop fails with a message instead of
        // hanging.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!dashboard.isAppDataReady() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("The dashboard's app data did not load within 30 s", dashboard.isAppDataReady());

        // requireView throws if the dashboard has no view at this point.
        dashboard.requireView().findViewById(R.id.change_metro_button).performClick();

        // If nothing was started, getNextStartedActivity returns null and this line fails with a
        // NullPointerException rather than an assertion message.
        assertEquals(ChangeMetroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
