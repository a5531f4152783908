/*
 * Builds the home screen with a configuration whose HOMEPAGE_SECTIONS names only the wallet. It
 * then checks the wallet section's child fragment and header as the payment account state changes.
 * The payment account singleton is reset and its preferences are cleared first, so the section
 * starts with no account. After an account id is stored and the created action is sent, a single
 * idle of the main looper should remove the join banner and hide the header.
 */
package com.cytadex.payment.wallet.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.dashboard.DashboardFragment;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;

import java.util.Collections;

import app.home.clicks.PaymentAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home dashboard's wallet section offers the join banner while the user has no payment account, and drops it
 * (hiding the header) once an account is created.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletWidgetFragmentTest {

    @Test
    public void theJoinBannerShowsUntilAPaymentAccountIsCreated() throws Exception {
        // The manager is a process-wide singleton: drop the one an earlier test's application made.
        java.lang.reflect.Field instance = PaymentAccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PaymentAccountManager manager = PaymentAccountManager.getInstance();
        // Clearing removes any payment_account_id an earlier test left behind, so the section sees
        // no account.
        manager.getPreferences().edit().clear().commit();

        // The home screen's dashboard holds the section that the configuration's HOMEPAGE_SECTIONS names.
        CytadexAppApplication app = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so that the dashboard reads this configuration.
        app.appDataManager.registerPart("CONFIGURATION", new AppDataPartLoader<AppConfiguration>() {
            @Override
            public AppConfiguration loadLocally(Context context, AppDataManager appDataManager, String partId) {
                return new AppConfiguration(Collections.singletonMap("HOMEPAGE_SECTIONS", "WALLET"));
            }
        });
        // Invalidating the part makes the next read go to the loader registered above.
        app.appDataManager.invalidate("CONFIGURATION");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The dashboard is expected in the home tab container once setup finishes.
        DashboardFragment dashboard = (DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        WalletWidgetFragment section = null;
        // Runs up to 500 rounds of idling with a 10 ms sleep, about five seconds. The section is
        // looked up by its WALLET tag each round, because it may appear only after the
        // configuration loads. The loop stops once the section holds a wallet_unregistered_state
        // child.
        for (int i = 0; i < 500 && (section == null || section.getChildFragmentManager().findFragmentByTag("wallet_unregistered_state") == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            section = (WalletWidgetFragment) dashboard.getChildFragmentManager().findFragmentByTag("WALLET");
        }

        assertTrue(section.getChildFragmentManager().findFragmentByTag("wallet_unregistered_state") instanceof JoinBannerFragment);
        // While the banner shows, the section's header stays visible.
        assertEquals(View.VISIBLE, section.headerView.getVisibility());

        // commit writes synchronously, so the stored id is in place before the action is sent.
        manager.getPreferences().edit().putString("payment_account_id", "acc-1").commit();
        manager.sendAction(PaymentAccountManager.ACTION_CREATED);
        // A single idle is expected to be enough for the section to react to the created action.
        ShadowLooper.idleMainLooper();

        assertNull(section.getChildFragmentManager().findFragmentByTag("wallet_unregistered_state"));
        assertEquals(View.GONE, section.headerView.getVisibility());
    }
}
