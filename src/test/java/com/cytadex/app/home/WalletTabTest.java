/*
 * Opens the home screen on UNIFIED_WALLET with a payment account already saved in
 * PaymentAccountManager's preferences. It then checks that the tab bar lists the wallet tab, that
 * WalletHomeFragment is shown and resumed, and that its account button starts
 * PaymentAccountActivity. The preferences are written before the activity is built, so the saved
 * account is in place from the fragment's first start.
 */
package com.cytadex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.clicks.PaymentAccountManager;
import app.wallet.WalletHomeFragment;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.payment.account.PaymentAccountActivity;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen opened on its wallet tab (HomeActivity.createStartIntent with UNIFIED_WALLET)
 * from the real application: the tab bar lists the wallet tab and the wallet fragment shows, its
 * account button opening the payment account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTabTest {

    @Test
    public void theWalletTabShowsTheWalletWhoseAccountButtonOpensTheAccountScreen() {
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        // clear() first drops any values already in these preferences, and commit() writes
        // synchronously, so only this account id and connected flag are present when the activity
        // is built.
        PaymentAccountManager.getInstance().getPreferences().edit().clear()
                .putString("payment_account_id", "acc-1").putBoolean("payment_account_connected", true).commit();

        Intent intent = HomeActivity.createStartIntent(application, null, HomeTab.UNIFIED_WALLET, 0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        ViewGroup tabBar = home.findViewById(R.id.home_tab_bar);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Reading children as TextView also accepts Button, which extends TextView.
            titles.add(((TextView) tabBar.getChildAt(i)).getText());
        }
        // The title list doubles as the failure message, so a missing wallet title shows which
        // titles were present.
        assertTrue(titles.toString(), titles.contains(application.getString(R.string.home_tab_unified_wallet)));

        assertEquals(HomeTab.UNIFIED_WALLET, home.getSelectedTab());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        assertTrue(shown instanceof WalletHomeFragment);
        assertTrue(shown.isResumed());

        View accountButton = shown.requireView().findViewById(R.id.my_account_button);
        // performClick would still run the listener on a hidden view, so visibility is checked on
        // its own first.
        assertEquals(View.VISIBLE, accountButton.getVisibility());
        accountButton.performClick();
        // Robolectric records started intents on the activity's shadow; getNextStartedActivity
        // returns and removes the oldest one, or null if none.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentAccountActivity.class.getName(), started.getComponent().getClassName());
    }
}
