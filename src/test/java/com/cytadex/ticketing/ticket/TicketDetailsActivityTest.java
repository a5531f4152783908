/*
 * Checks the ticket details screen's view-ticket button for tickets that the mobile-ticket SDK
 * holds. setUp installs an in-memory Android key store, starts a broker holding one ticket T1, and
 * hands it to SdkBroker.configure together with the application; tearDown stops the broker. The
 * first test starts the SDK, waits until the SDK's wallet lists an available ticket, then opens
 * details for T1 under agency demo-app and follows the button into the SDK's ticket screen. The
 * second test opens details under another agency, with no SDK started, and expects the button to
 * be gone.
 */
package com.cytadex.ticketing.ticket;

import static testing.SdkBroker.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import standin.BrokerStandIn;
import com.belsavik.talrovo.sdk.UseCaseResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.AvailableTicketsSortOrder;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.activation.BaseTicketActivationActivity;
import com.cytadex.ticketing.belsavik.BelsavikSdkStarter;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's ticket details screen, opened as the app opens a ticket of its wallet, for a ticket
 * that the mobile-ticket SDK holds: its view-ticket button opens the SDK's ticket screen, which
 * shows the ticket that the brand's broker (a stand-in on this machine) synced to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailsActivityTest {

    private BrokerStandIn broker;
    private Application application;

    @Before
    public void setUp() throws Exception {
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
        broker.addTicket("T1", 86_400_000L, 2);
        application = RuntimeEnvironment.getApplication();
        testing.SdkBroker.configure(broker, application);
    }

    @After
    public void tearDown() {
        broker.stop();
    }

    /** The screen as app.resources7.TicketUtils.createTicketDetailsIntent opens it for a non-web ticket. */
    private Activity openDetails(TicketId id) {
        Intent intent = BaseTicketActivationActivity.createIntent(application, TicketDetailsActivity.class,
                Collections.singletonList(id), Collections.singletonList(null));
        return Robolectric.buildActivity(TicketDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void theViewTicketButtonOpensTheSdksScreenForTheStoredTicket() throws Exception {
        AndroidTalroVoSdk sdk = BelsavikSdkStarter.start(application);
        // The SDK syncs from the broker in the background. Polling until getAvailableTickets
        // returns no error and a non-empty list ensures T1 is on the device before the details
        // screen looks for it.
        waitFor(() -> {
            UseCaseResult<List<TicketSummary>> tickets =
                    sdk.getWalletUseCases().getAvailableTickets(AvailableTicketsSortOrder.EXPIRING_SOON);
            return tickets.getError() == null && !tickets.getResponse().isEmpty();
        });

        // Agency demo-app belongs to the SDK started above, and ticket id T1 matches the ticket
        // the broker holds.
        Activity details = openDetails(new TicketId(new ServerId(7), "demo-app", "T1"));
        View viewTicket = details.findViewById(R.id.view_ticket);
        // Checked without waiting: setup alone must have made the button visible.
        assertEquals(View.VISIBLE, viewTicket.getVisibility());
        viewTicket.performClick();

        // The started intent is read right after the click, with no polling, so the click must
        // start the SDK's screen at once.
        Intent started = shadowOf(details).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UniversalTicketActivity.class.getName(), started.getComponent().getClassName());
        Activity ticketScreen = Robolectric.buildActivity(UniversalTicketActivity.class, started).setup().get();
        int productName = com.belsavik.talrovo.sdk.R.id.productNameTextView;
        // The SDK's screen builds its views asynchronously, so the product name view is polled for
        // before its text is read.
        waitFor(() -> ticketScreen.findViewById(productName) != null);
        assertEquals("Adult Day ticket T1",
                String.valueOf(((TextView) ticketScreen.findViewById(productName)).getText()));
    }

    @Test
    public void aTicketOfNoStartedSdkHasNoViewTicketButton() {
        // No SDK is started in this test, so agency other-app has nothing holding its ticket and
        // the button must be gone right after setup.
        Activity details = openDetails(new TicketId(new ServerId(7), "other-app", "T1"));

        assertEquals(View.GONE, details.findViewById(R.id.view_ticket).getVisibility());
    }
}
