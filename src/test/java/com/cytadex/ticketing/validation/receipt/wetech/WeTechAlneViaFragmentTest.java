/*
 * Drives the WeTech receipt screen that the receipt host's validation data builds, placed in the
 * host's receipt container under Robolectric. The first case checks what an inactive receipt
 * shows. The second points the app's secured server URL at a local HttpServer that serves the
 * ticketing configuration and answers the activation request with a 500. It then clicks activate
 * and checks that the progress dialog closes, exactly one activation request was made, nothing
 * reached the uncaught-exception handler and the status still reads not active.
 */
package com.cytadex.ticketing.validation.receipt.wetech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.LocalServer;

/**
 * The WeTech receipt, as the receipt host's factory builds its screen: a receipt with neither an
 * activation nor a visual code shows as not active, with its PNR code, validity text and the
 * server's activate text.
 */
@RunWith(RobolectricTestRunner.class)
public class WeTechAlneViaFragmentTest {

    @Test
    public void aReceiptNotActiveShowsItsCodeDescriptionAndActivateText() {
        TicketId id = new TicketId(new ServerId(9), "rail", "W1");
        // The host is opened with a null ticket id in its intent; the receipt is handed to the
        // factory directly instead.
        TicketValidationActivity host = Robolectric.buildActivity(TicketValidationActivity.class,
                TicketValidationActivity.createIntent(RuntimeEnvironment.getApplication(), id.providerId, id.agencyKey, null))
                .setup().get();
        WeTechTicket receipt = new WeTechTicket(id, 0L, null, "Rail pass", null, "PNR-42", "Valid on all lines",
                null, null, null, "Activate now", null, null);

        Fragment screen = host.getValidationData().createWeTechReceiptFragment(receipt);
        // commitNow attaches the fragment synchronously, and idling the main looper runs whatever
        // it posted while starting, so the views below are filled in before they are read.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.ticket_receipt_content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = screen.requireView();
        assertEquals("Rail pass", host.getTitle().toString());
        assertEquals(host.getString(R.string.payment_wetech_not_active), text(view, R.id.status));
        assertEquals(host.getString(R.string.payment_wetech_pnc_code, "PNR-42"), text(view, R.id.pnr_code));
        assertEquals("Valid on all lines", text(view, R.id.valid_for));
        assertEquals("Activate now", text(view, R.id.activate_button));
        // Only the activate button is expected, so the secondary action must be hidden for this
        // receipt.
        assertEquals(View.GONE, view.findViewById(R.id.secondary_action).getVisibility());
    }

    @Test
    public void aFailedActivationLeavesTheReceiptAsItWas() throws Exception {
        MVTicketingConfigurationResponse configuration = new MVTicketingConfigurationResponse();
        configuration.capabilities = Collections.singletonList(MVTicketingAgencyCapabilities.TICKETS);
        // The agency's server id 9 and key "rail" match the ticket id built below.
        configuration.agencies = Collections.singletonList(new MVTicketingAgency(9, "rail", "Rail"));
        String configurationPath = RuntimeEnvironment.getApplication().getString(R.string.api_path_ticketing_configuration);
        String activatePath = RuntimeEnvironment.getApplication().getString(R.string.api_path_activate_receipt);
        // Activation paths are written from the server's handling thread while the test thread
        // reads them, hence a thread-safe list.
        List<String> activations = new CopyOnWriteArrayList<>();
        // The app server answers the configuration; the activation request fails.
        HttpServer server = LocalServer.create();
        server.createContext("/secured/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(configurationPath)) {
                LocalServer.answer(exchange, configuration);
                return;
            }
            if (path.endsWith(activatePath)) {
                activations.add(path);
            }
            // Every path other than the configuration, activation included, gets status 500 with
            // -1, meaning no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previousHandler = thread.getUncaughtExceptionHandler();
        // Anything reported to this thread's uncaught-exception handler while the failed
        // activation is handled is collected instead of ending the run, and is asserted empty
        // below. The finally block puts back the previous handler.
        thread.setUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            TicketId id = new TicketId(new ServerId(9), "rail", "W1");
            TicketValidationActivity host = Robolectric.buildActivity(TicketValidationActivity.class,
                    TicketValidationActivity.createIntent(RuntimeEnvironment.getApplication(), id.providerId, id.agencyKey, null))
                    .setup().get();
            WeTechTicket receipt = new WeTechTicket(id, 0L, null, "Rail pass", null, "PNR-42", "Valid on all lines",
                    null, null, null, "Activate now", null, null);
            Fragment screen = host.getValidationData().createWeTechReceiptFragment(receipt);
            host.getSupportFragmentManager().beginTransaction().replace(R.id.ticket_receipt_content, screen).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            screen.requireView().findViewById(R.id.activate_button).performClick();
            // The click is expected to show a progress dialog, and the latest dialog Robolectric
            // recorded is taken as that one.
            Dialog progress = ShadowDialog.getLatestDialog();
            long deadline = System.currentTimeMillis() + 30_000;
            // Idles the main looper so the response, which arrives on another thread, can be
            // delivered and the dialog dismissed. It polls every 20 ms for at most 30 seconds, and
            // on timeout the assertion below fails.
            while (progress.isShowing() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertFalse(progress.isShowing());
            assertEquals(1, activations.size());
            assertEquals(Collections.emptyList(), thrown);
            // After the 500, the status text is the same one shown before the click.
            assertEquals(host.getString(R.string.payment_wetech_not_active), text(screen.requireView(), R.id.status));
        } finally {
            thread.setUncaughtExceptionHandler(previousHandler);
            server.stop(0);
        }
    }

    /**
     * Reads a TextView's text by id within the given view; the cast fails if the id names another
     * kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
