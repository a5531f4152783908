package com.cytadex.ticketing.belsavik;

import static testing.SdkBroker.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.belsavik.talrovo.sdk.AndroidTalroVoSdk;
import standin.BrokerStandIn;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.UseCaseResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.AvailableTicketsSortOrder;
import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity;
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketScreenConfiguration;

import details.TicketDetail;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app's start builds the mobile-ticket SDK for the brand of the manifest meta-data; a ticket
 * that the brand's broker (a stand-in on this machine) holds comes to the device with the SDK's
 * refresh at start, and the SDK that the ticket's SDK name finds shows it in the universal ticket
 * screen, opened as the app opens a ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class BelsavikSdkStarterTest {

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

    @Test
    public void theAppsStartShowsTheBrokersTicketThroughTheTicketsSdkName() throws Exception {
        // As CytadexAppApplication.onCreate starts it (the application's own start ran before
        // the test gave the meta-data).
        AndroidTalroVoSdk started = BelsavikSdkStarter.start(application);

        TicketDetail detail = new TicketDetail("demo-app", "T1");
        AndroidTalroVoSdk sdk = AndroidTalroVoSdk.getInstance(detail.sdkName);
        assertSame(started, sdk);
        waitFor(() -> {
            UseCaseResult<List<TicketSummary>> tickets =
                    sdk.getWalletUseCases().getAvailableTickets(AvailableTicketsSortOrder.EXPIRING_SOON);
            return tickets.getError() == null && !tickets.getResponse().isEmpty();
        });

        Activity activity = Robolectric.buildActivity(UniversalTicketActivity.class,
                UniversalTicketActivity.getIntent(sdk, application, detail.ticketId,
                        new UniversalTicketScreenConfiguration())).setup().get();
        waitFor(() -> activity.findViewById(R.id.productNameTextView) != null);

        assertEquals("Adult Day ticket T1",
                String.valueOf(((TextView) activity.findViewById(R.id.productNameTextView)).getText()));
    }
}
