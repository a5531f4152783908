/*
 * Drives the SDK's ticket screens under Robolectric against a local broker. setUp puts ticket T1
 * on the broker, builds the SDK through its builder aimed at the broker's port and syncs the
 * wallet, so T1 is stored on the device before any screen opens. Each test then builds an
 * activity, waits for the loaded title or a toast, and checks what the screen shows.
 */
package com.belsavik.talrovo.sdk;

import standin.BrokerStandIn;

import static testing.SdkBroker.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import standin.InMemoryAndroidKeyStore;
import com.belsavik.talrovo.sdk.ui.base.fragments.BaseFragment;
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration;
import com.belsavik.talrovo.sdk.ui.features.ticket.TicketActivity;
import com.belsavik.talrovo.sdk.ui.features.ticket_info.TicketInfoActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK's ticket info screen, opened through TicketInfoActivity.getIntent of an SDK built by
 * its builder, and its ticket screen show a ticket that the broker synced to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketInfoScreenTest {

    private BrokerStandIn broker;
    private AndroidTalroVoSdk sdk;

    @Before
    public void setUp() throws Exception {
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
        // Ticket T1 with a validity end 86,400,000 ms, one day, from now and two activations
        // allowed, which leaves it live when the screens open.
        broker.addTicket("T1", 86_400_000L, 2);
        sdk = AndroidTalroVoSdk.builder()
                .application(RuntimeEnvironment.getApplication())
                .sdkConfiguration(SdkTestLocator.configuration(broker.port()))
                .uiConfiguration(new UiConfiguration())
                .build();
        // The sync must succeed here, as every test reads the ticket from device storage; the
        // error's text becomes the failure message.
        final UseCaseResult<?> sync = sdk.getWalletUseCases().syncWallet();
        assertNull(String.valueOf(sync.getError()), sync.getError());
    }

    @After
    public void stopBroker() {
        broker.stop();
    }

    /**
     * getIntent takes the SDK, so the activity is wired to this test's SDK; setup() takes the
     * activity through its start-up lifecycle before get() returns it.
     */
    private static TicketInfoActivity open(final AndroidTalroVoSdk sdk, final String ticketId) {
        final Application context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(TicketInfoActivity.class,
                TicketInfoActivity.getIntent(sdk, context, ticketId)).setup().get();
    }

    @Test
    public void showsTheStoredTicket() throws Exception {
        final TicketInfoActivity activity = open(sdk, "T1");
        // The title is only set once the ticket has loaded, so the test waits on it before reading
        // the list.
        waitFor(() -> "Day ticket T1".equals(String.valueOf(activity.getSupportActionBar().getTitle())));

        assertEquals("Day ticket T1", String.valueOf(activity.getSupportActionBar().getTitle()));
        final RecyclerView list = activity.findViewById(R.id.content_container_ticket_info);
        // price, ticket number, fare type, valid from, valid to, purchased: a live ticket
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void aTicketNotOnTheDeviceShowsTheLoadingError() throws Exception {
        // T9 was never put on the broker, so the sync stored no such ticket and the screen's load
        // fails with a toast.
        open(sdk, "T9");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.com_belsavik_talrovo_sdk_ticket_info_loading_error),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTicketScreenShowsTheStoredTicketAndItsState() throws Exception {
        // the extras that TicketActivity hands its fragment and TicketPresenter reads
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class)
                .putExtras(BaseFragment.createBundle(sdk))
                .putExtra("KEY_TICKET_ID", "T1")
                .putExtra("KEY_VALIDATION_MODE", "BARCODE")
                .putExtra("KEY_VISIBLE", true);
        // Waits on the title before reading the status header; a ticket valid for another day and
        // never activated shows the live header.
        final TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, intent).setup().get();
        waitFor(() -> "Day ticket T1".equals(String.valueOf(activity.getSupportActionBar().getTitle())));

        assertEquals("Day ticket T1", String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals(activity.getString(R.string.com_belsavik_talrovo_sdk_ticket_status_live_header),
                ((TextView) activity.findViewById(R.id.ticket_status_header_text_view)).getText().toString());
    }
}
