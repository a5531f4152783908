/*
 * Robolectric tests of the wallet screen's account button and of the payment account screen, both
 * driven by the preferences held by the PaymentAccountManager singleton. Each test rewrites those
 * preferences, through storeAccount or a bare clear, before it builds the activity, so the screen
 * reads the stored state during setup. The second test rewrites them again between stop and
 * restart, which checks that the button follows the stored state on the next start.
 */
package com.cytadex.app.home.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.home.clicks.PaymentAccountManager;

import com.cytadex.payment.account.PaymentAccountActivity;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet screen as the app opens it (WalletActivity2.createIntent): its account button shows
 * for a connected payment account and opens the payment account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivity2Test {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Clears every key before writing, so nothing an earlier test stored reaches the screen.
     * commit writes synchronously, so the values are in place before the activity is built.
     */
    private void storeAccount(String id, boolean connected) {
        PaymentAccountManager.getInstance().getPreferences().edit().clear()
                .putString("payment_account_id", id).putBoolean("payment_account_connected", connected).commit();
    }

    @Test
    public void aConnectedAccountShowsTheAccountButtonWhichOpensTheAccountScreen() {
        storeAccount("acc-1", true);
        // setup() runs create, start, resume and makes the window visible, so the button's
        // visibility is already decided when it is read.
        WalletActivity2 wallet = Robolectric.buildActivity(WalletActivity2.class, WalletActivity2.Companion.createIntent(application)).setup().get();

        View accountButton = wallet.findViewById(R.id.my_account_button);
        assertEquals(View.VISIBLE, accountButton.getVisibility());
        accountButton.performClick();
        // The shadow records the click's intent instead of launching anything. If no activity was
        // started, this is null and getComponent below fails.
        Intent started = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PaymentAccountActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPendingAccountHidesTheAccountButtonUntilItIsConnected() {
        storeAccount("acc-1", false);
        ActivityController<WalletActivity2> controller = Robolectric.buildActivity(WalletActivity2.class, WalletActivity2.Companion.createIntent(application)).setup();
        // The view is looked up once and reused after the restart, which only works because
        // restart keeps the same activity instance.
        View accountButton = controller.get().findViewById(R.id.my_account_button);
        assertEquals(View.GONE, accountButton.getVisibility());

        // Connected while the wallet is in the background: the next start shows the button.
        controller.pause().stop();
        // Written while the activity is stopped, so only the restart and resume that follow can
        // pick the change up.
        storeAccount("acc-1", true);
        controller.restart().resume();
        assertEquals(View.VISIBLE, accountButton.getVisibility());
    }

    @Test
    public void theAccountScreenWithoutAnAccountShowsItsEmptyView() {
        // Neither an id nor a connected flag is stored, which gives the account screen's empty
        // state.
        PaymentAccountManager.getInstance().getPreferences().edit().clear().commit();
        PaymentAccountActivity account = Robolectric.buildActivity(PaymentAccountActivity.class, new Intent(application, PaymentAccountActivity.class)).setup().get();
        // Runs tasks posted to the main looper during setup, so the screen's visibility changes
        // are applied before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, account.findViewById(R.id.empty_account_view).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.payment_account_details).getVisibility());
    }
}
