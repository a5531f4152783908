/*
 * Checks the home dashboard section that depends on a provider context in the user's payment
 * account. setUp swaps the PaymentAccountManager singleton for one built on the local server's
 * context, using reflection on its private constructor and static instance field, and stores
 * account id "acc-1" in its preferences; tearDown clears the field and stops the server. open sets
 * the server's account answer and registers a CONFIGURATION loader whose home page lists only this
 * section. It then launches HomeActivity and polls the dashboard until the section's container is
 * visible or the attempts run out. The tests check the container's visibility and the activity
 * that a click starts.
 */
package app.brinetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.home.HomeActivity;
import com.cytadex.app.home.dashboard.DashboardFragment;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;

import config.AppConfiguration;

import app.home.clicks.PaymentAccountManager;

import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingActivity;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testing.StandInAppServer;

/**
 * The home dashboard's BusItalia ride section shows once the user's payment account, fetched from a stand-in payment
 * server on this machine, is connected to BusItalia; its click books a ride with the shuttle provider.
 */
@RunWith(RobolectricTestRunner.class)
public class BusItaliaTodFragmentTest {

    /**
     * Serves the payment account API path; tests use its context, its reply field and its request
     * count.
     */
    private StandInAppServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInAppServer(R.string.api_path_payment_account);
        // The manager is a process-wide singleton: put one that asks the stand-in in its place.
        Constructor<PaymentAccountManager> constructor = PaymentAccountManager.class.getDeclaredConstructor(android.content.Context.class);
        constructor.setAccessible(true);
        // The manager is built on the server's context, so its account requests go to the local
        // server.
        PaymentAccountManager manager = constructor.newInstance(server.context);
        Field instance = PaymentAccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, manager);
        // clear removes preferences left by an earlier test, and commit writes synchronously, so
        // the id is stored before any activity starts.
        manager.getPreferences().edit().clear().putString("payment_account_id", "acc-1").commit();
    }

    @After
    public void tearDown() throws Exception {
        Field instance = PaymentAccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the singleton keeps a manager bound to this stopped server out of later tests.
        instance.set(null, null);
        server.stop();
    }

    private BusItaliaTodFragment open(MVPaymentAccountContextStatus busItaliaStatus) throws InterruptedException {
        // The answer holds one context whose status each test picks; for example, CONNECTED makes
        // the section show.
        server.reply = new MVGetPaymentAccountResponse(
                Collections.singletonList(new MVPaymentAccountContext("BusItalia", busItaliaStatus)));
        // The home screen's dashboard holds the section that the configuration's HOMEPAGE_SECTIONS names.
        CytadexAppApplication app = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        app.appDataManager.registerPart("CONFIGURATION", new AppDataPartLoader<AppConfiguration>() {
            @Override
            public AppConfiguration loadLocally(Context context, AppDataManager appDataManager, String partId) {
                // HOMEPAGE_SECTIONS names only the section under test.
                return new AppConfiguration(Collections.singletonMap("HOMEPAGE_SECTIONS", "BUSITALIA_TOD"));
            }
        });
        app.appDataManager.invalidate("CONFIGURATION");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        DashboardFragment dashboard = (DashboardFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_tab_content);
        BusItaliaTodFragment section = null;
        // The account is fetched on a background thread and its result handed to the main thread.
        for (int i = 0; i < 500 && (section == null || section.container == null || section.container.getVisibility() != View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            section = (BusItaliaTodFragment) dashboard.getChildFragmentManager().findFragmentByTag("BUS_ITALIA_TOD");
        }
        return section;
    }

    @Test
    public void connectedAccountShowsTheSectionWhoseClickBooksAShuttleRide() throws Exception {
        BusItaliaTodFragment section = open(MVPaymentAccountContextStatus.CONNECTED);
        assertEquals(View.VISIBLE, section.container.getVisibility());

        section.container.findViewById(R.id.list_item_view).performClick();
        Intent started = shadowOf(section.requireActivity()).getNextStartedActivity();
        assertEquals(TodShuttleBookingActivity.class.getName(), started.getComponent().getClassName());
        // The booking intent carries the provider id as a string extra.
        assertEquals("1653", started.getStringExtra("providerId"));
    }

    @Test
    public void accountNotConnectedToBusItaliaKeepsTheSectionHidden() throws Exception {
        // The INCOMPLETE status never makes the container visible, so open waits through its full
        // polling limit.
        BusItaliaTodFragment section = open(MVPaymentAccountContextStatus.INCOMPLETE);
        // The view's creation and the start each ask while no account is cached yet.
        assertTrue(server.requests > 0);
        assertEquals(View.GONE, section.container.getVisibility());
    }
}
