package app.brinetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.shadows.ShadowLooper;

import testing.StandInAppServer;

/**
 * The BusItalia ride section shows once the user's payment account, fetched from a stand-in payment
 * server on this machine, is connected to BusItalia; its click books a ride with the shuttle provider.
 */
@RunWith(RobolectricTestRunner.class)
public class BusItaliaTodFragmentTest {

    private StandInAppServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInAppServer(R.string.api_path_payment_account);
        // The manager is a process-wide singleton: put one that asks the stand-in in its place.
        Constructor<PaymentAccountManager> constructor = PaymentAccountManager.class.getDeclaredConstructor(android.content.Context.class);
        constructor.setAccessible(true);
        PaymentAccountManager manager = constructor.newInstance(server.context);
        Field instance = PaymentAccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, manager);
        manager.getPreferences().edit().clear().putString("payment_account_id", "acc-1").commit();
    }

    @After
    public void tearDown() throws Exception {
        Field instance = PaymentAccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server.stop();
    }

    private BusItaliaTodFragment open(MVPaymentAccountContextStatus busItaliaStatus) throws InterruptedException {
        server.reply = new MVGetPaymentAccountResponse(
                Collections.singletonList(new MVPaymentAccountContext("BusItalia", busItaliaStatus)));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BusItaliaTodFragment section = new BusItaliaTodFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, section).commitNow();
        // The account is fetched on a background thread and its result handed to the main thread.
        for (int i = 0; i < 500 && section.container.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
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
        assertEquals("1653", started.getStringExtra("providerId"));
    }

    @Test
    public void accountNotConnectedToBusItaliaKeepsTheSectionHidden() throws Exception {
        BusItaliaTodFragment section = open(MVPaymentAccountContextStatus.INCOMPLETE);
        // The view's creation and the start each ask while no account is cached yet.
        assertTrue(server.requests > 0);
        assertEquals(View.GONE, section.container.getVisibility());
    }
}
