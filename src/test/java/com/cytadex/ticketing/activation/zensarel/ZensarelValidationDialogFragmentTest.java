/*
 * Opens TicketDetailsActivity for one ticket through BaseTicketActivationActivity's intent and
 * hands it an activation through acceptZensaRel. It then checks that the validation dialog
 * fragment appears with its loading view and with its code views hidden. setUp installs an
 * in-memory Android key store and configures SdkBroker with a fresh BrokerStandIn on the
 * application. tearDown stops that broker after each test.
 */
package com.cytadex.ticketing.activation.zensarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import standin.BrokerStandIn;
import standin.InMemoryAndroidKeyStore;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.activation.BaseTicketActivationActivity;
import com.cytadex.ticketing.ticket.TicketDetailsActivity;
import com.cytadex.ticketing.ticket.TicketId;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Zensarel ticket's activation, as the activation service's instructions hand it to the ticket screen. */
@RunWith(RobolectricTestRunner.class)
public class ZensarelValidationDialogFragmentTest {

    private BrokerStandIn broker;

    @Before
    public void setUp() throws Exception {
        // Installed first, so the key store is in place before SdkBroker.configure runs.
        InMemoryAndroidKeyStore.install();
        broker = new BrokerStandIn();
        testing.SdkBroker.configure(broker, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        broker.stop();
    }

    @Test
    public void theInstructionsOpenTheValidationDialogForTheTicket() {
        Application application = RuntimeEnvironment.getApplication();
        TicketId id = new TicketId(new ServerId(7), "other-app", "T1");
        // Passes one ticket id and one null entry, in matching single-element lists.
        Intent intent = BaseTicketActivationActivity.createIntent(application, TicketDetailsActivity.class,
                Collections.singletonList(id), Collections.singletonList(null));
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, intent).setup().get();

        // The activation carries a tariff, a serial and two numbers, but no validation mode.
        details.acceptZensaRel(new ZensaRelActivation("tariff-3", "SN-42", 1, 30), id);
        // Lets the fragment transaction that shows the dialog run before the dialog is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();

        ZensarelValidationDialogFragment dialog = (ZensarelValidationDialogFragment)
                details.getSupportFragmentManager().findFragmentByTag("ZensarelValidationDialogFragment");
        assertNotNull("no validation dialog", dialog);
        assertNotNull(dialog.requireView().findViewById(R.id.loading_view));
        // No validation mode came with the ticket: the code area stays hidden.
        assertEquals(View.GONE, dialog.qrView.getVisibility());
        assertEquals(View.GONE, dialog.qrOverlayView.getVisibility());
    }
}
