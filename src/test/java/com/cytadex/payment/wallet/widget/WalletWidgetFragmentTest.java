package com.cytadex.payment.wallet.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.home.clicks.PaymentAccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The wallet section offers the join banner while the user has no payment account, and drops it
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
        manager.getPreferences().edit().clear().commit();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WalletWidgetFragment section = new WalletWidgetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, section).commitNow();
        ShadowLooper.idleMainLooper();

        assertTrue(section.getChildFragmentManager().findFragmentByTag("wallet_unregistered_state") instanceof JoinBannerFragment);
        assertEquals(View.VISIBLE, section.headerView.getVisibility());

        manager.getPreferences().edit().putString("payment_account_id", "acc-1").commit();
        manager.sendAction(PaymentAccountManager.ACTION_CREATED);
        ShadowLooper.idleMainLooper();

        assertNull(section.getChildFragmentManager().findFragmentByTag("wallet_unregistered_state"));
        assertEquals(View.GONE, section.headerView.getVisibility());
    }
}
