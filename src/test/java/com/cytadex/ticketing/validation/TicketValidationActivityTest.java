package com.cytadex.ticketing.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.SdkBroker.waitFor;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import standin.BrokerStandIn;
import com.belsavik.talrovo.sdk.UseCaseResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.AvailableTicketsSortOrder;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.belsavik.BelsavikSdkStarter;
import com.cytadex.ticketing.ticket.TicketId;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.SdkBroker;

/**
 * The receipt host, opened as the app opens it for a ticket (createIntent with the ticket's
 * provider, agency and id): a ticket that the mobile-ticket SDK holds shows the SDK's ticket
 * screen, with the ticket the brand's broker (a stand-in on this machine) synced to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketValidationActivityTest {

    private BrokerStandIn broker;
    private Application application;

    @Before
    public void setUp() throws Exception {
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
        broker.addTicket("T1", 86_400_000L, 2);
        application = RuntimeEnvironment.getApplication();
        SdkBroker.configure(broker, application);
    }

    @After
    public void tearDown() {
        broker.stop();
    }

    private TicketValidationActivity open(TicketId id) {
        return Robolectric.buildActivity(TicketValidationActivity.class,
                TicketValidationActivity.createIntent(application, id.providerId, id.agencyKey, id)).setup().get();
    }

    private static Fragment receiptScreen(TicketValidationActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.ticket_receipt_content);
    }

    @Test
    public void anSdkTicketShowsTheSdksTicketScreen() throws Exception {
        AndroidTalroVoSdk sdk = BelsavikSdkStarter.start(application);
        waitFor(() -> {
            UseCaseResult<List<TicketSummary>> tickets =
                    sdk.getWalletUseCases().getAvailableTickets(AvailableTicketsSortOrder.EXPIRING_SOON);
            return tickets.getError() == null && !tickets.getResponse().isEmpty();
        });

        TicketValidationActivity host = open(new TicketId(new ServerId(7), "demo-app", "T1"));
        waitFor(() -> receiptScreen(host) != null);
        assertTrue(receiptScreen(host) instanceof UniversalTicketFragment);

        int productName = com.belsavik.talrovo.sdk.R.id.productNameTextView;
        waitFor(() -> host.findViewById(productName) != null);
        assertEquals("Adult Day ticket T1", String.valueOf(((TextView) host.findViewById(productName)).getText()));
    }

    /**
     * A ticket of the app server that no activation of this process gave a receipt (none in the ticket cache) and
     * that no started SDK or in-app provider holds has no receipt source: the host shows the error instead.
     */
    @Test
    public void aTicketWithoutReceiptSourceShowsTheError() throws Exception {
        TicketValidationActivity host = open(new TicketId(new ServerId(7), "other-app", "T1"));
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);

        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
        assertNull(receiptScreen(host));
    }
}
