/*
 * Runs a ticket's activation through the details screen and then the receipt host, under
 * Robolectric, against an in-process HTTP server. The server answers three calls: the ticketing
 * configuration, a wallet holding one valid ticket "a" of provider 7, and activation. The
 * activation handler decodes each Thrift request and records it in activations. A request without
 * requestInfo gets an options prompt, and a request carrying requestInfo gets the activated ticket
 * with its receipt, so a full activation takes exactly two calls. openDetails opens the screen and
 * waits for its activate button. Setting activationServed to false turns the activation path into
 * a 404.
 */
package com.cytadex.ticketing.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.CytadexAppApplication;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.activation.BaseTicketActivationActivity;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVAlneViaActivateRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVAlneViaActivateResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVAlneViaTicketInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVMissingTicketActivationOptionsInstructions;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationOption;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationOptionRequestInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVWeTechAlneVia;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;
import ticketing.validation.TicketCache;

/**
 * A valid ticket of the wallet (served by a stand-in app server on 127.0.0.1) is activated from its
 * details screen: the server first asks for an option, the picked option's code activates it, and
 * the activated ticket's receipt opens in the receipt host.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketActivationTest {

    private HttpServer server;
    /**
     * The server thread appends to this list and the test thread reads it. Its size counts
     * activation calls, which the first test expects to be 2 both before and after the receipt
     * host opens.
     */
    private final List<MVAlneViaActivateRequest> activations = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the handler thread reads it; when false, activation requests fall through
     * to the 404 branch.
     */
    private volatile boolean activationServed = true;

    @Before
    public void setUp() throws Exception {
        // The wallet store keeps the application of the first test that made it: each test's own.
        java.lang.reflect.Field store = app.resources7.CrashReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        // The ticket cache is static. Clearing it keeps a ticket cached by an earlier test from
        // reaching this one.
        TicketCache.getInstance(null).clear();
        CytadexAppApplication application = (CytadexAppApplication) RuntimeEnvironment.getApplication();
        MVTicketingConfigurationResponse configuration = new MVTicketingConfigurationResponse();
        // One agency, id 7 and key "metro", matching the ticket's providerId and agencyKey so the
        // wallet ticket belongs to a configured agency.
        configuration.capabilities = Collections.singletonList(MVTicketingAgencyCapabilities.TICKETS);
        configuration.agencies = Collections.singletonList(new MVTicketingAgency(7, "metro", "Metro"));
        MVTicket ticket = new MVTicket();
        ticket.providerId = 7;
        // Thrift tracks primitive fields with a separate isset bit, so providerId is marked set
        // explicitly besides being assigned.
        ticket.setProviderIdIsSet(true);
        ticket.agencyKey = "metro";
        ticket.id = "a";
        ticket.status = MVTicketStatus.VALID;
        ticket.name = "Ticket a";
        MVGetUserWalletResponse wallet = new MVGetUserWalletResponse(Collections.singletonList(ticket));
        // The paths come from the app's own string resources, so the handler matches the endpoints
        // the app calls; endsWith ignores the /secured/ prefix in front of them.
        String configurationPath = application.getString(R.string.api_path_ticketing_configuration);
        String walletPath = application.getString(R.string.api_path_user_wallet);
        String activatePath = application.getString(R.string.api_path_activate_receipt);
        server = LocalServer.create();
        server.createContext("/secured/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(configurationPath)) {
                LocalServer.answer(exchange, configuration);
            } else if (path.endsWith(walletPath)) {
                LocalServer.answer(exchange, wallet);
            } else if (path.endsWith(activatePath) && activationServed) {
                MVAlneViaActivateRequest request = new MVAlneViaActivateRequest();
                try {
                    request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
                } catch (TException e) {
                    // An HttpHandler may throw only IOException, so a Thrift decoding failure is
                    // wrapped in one.
                    throw new java.io.IOException(e);
                }
                activations.add(request);
                // A null requestInfo marks the first call, which gets the options prompt. The
                // second call carries the picked option and gets the activated ticket.
                LocalServer.answer(exchange, request.requestInfo == null ? optionsAsked() : activated());
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * One option, id z1, under one category. In the sheet's list it becomes row 1, after the
     * category's spacer row.
     */
    private static MVAlneViaActivateResponse optionsAsked() {
        MVTicketActivationOption zone = new MVTicketActivationOption();
        zone.id = "z1";
        zone.title = "Zone 1";
        MVMissingTicketActivationOptionsInstructions options = new MVMissingTicketActivationOptionsInstructions();
        options.title = "Where do you ride?";
        options.activationOptions = Collections.singletonList(zone);
        MVAlneViaActivateResponse response = new MVAlneViaActivateResponse();
        response.missingActivationInstructions = options;
        return response;
    }

    private static MVAlneViaActivateResponse activated() {
        MVWeTechAlneVia receipt = new MVWeTechAlneVia();
        receipt.title = "Rail pass";
        receipt.pnrCode = "PNR-1";
        // validUntil is set one hour (3,600,000 ms) past now, and setValidUntilIsSet marks this
        // primitive field as set.
        receipt.validUntil = System.currentTimeMillis() + 3_600_000L;
        receipt.setValidUntilIsSet();
        MVAlneViaTicketInfo info = new MVAlneViaTicketInfo();
        // ticketId "a" ties the activation result to the wallet's ticket, which lets the receipt
        // host find the receipt without another call.
        info.ticketId = "a";
        info.receipt = receipt;
        MVAlneViaActivateResponse response = new MVAlneViaActivateResponse();
        response.ticketInfo = info;
        return response;
    }

    /**
     * Idles the main looper between checks and yields to other threads. After 30 s it throws
     * AssertionError naming what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier check) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!check.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The details screen as the wallet's ticket row opens it, with its activate button shown. */
    private TicketDetailsActivity openDetails() {
        // Server id 7, agency "metro" and id "a" match the served ticket exactly.
        TicketId id = new TicketId(new ServerId(7), "metro", "a");
        Intent intent = BaseTicketActivationActivity.createIntent(RuntimeEnvironment.getApplication(),
                TicketDetailsActivity.class, Collections.singletonList(id), Collections.singletonList(null));
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, intent).setup().get();
        Button activate = details.findViewById(R.id.activate_button);
        // The button turns visible asynchronously, so its visibility is awaited before its label
        // is checked against the activate action.
        waitFor("the activate button", () -> activate.getVisibility() == View.VISIBLE);
        assertEquals(details.getString(R.string.ticket_details_action_activate), activate.getText().toString());
        return details;
    }

    @Test
    public void aValidTicketIsActivatedWithThePickedOptionAndItsReceiptOpens() {
        TicketDetailsActivity details = openDetails();
        // This sends the first activation call, with no requestInfo; the server answers with the
        // options prompt, which should open the bottom sheet.
        details.findViewById(R.id.activate_button).performClick();

        waitFor("the options sheet", () -> details.getSupportFragmentManager()
                .findFragmentByTag("show_activation_options_bottom_sheet_dialog") != null);
        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager()
                .findFragmentByTag("show_activation_options_bottom_sheet_dialog");
        // The dialog fragment is added before its view exists, so the view is awaited separately.
        waitFor("the options", () -> sheet.getView() != null);
        RecyclerView list = sheet.requireView().findViewById(R.id.recycler_view);
        // Unchecked cast so that a row can be created and bound by hand, straight from the
        // adapter, rather than found among the list's children.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Row 0 is the main category's spacer, row 1 its one option.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        // Clicking the option row should send the second activation call, with z1 as the selected
        // option.
        row.itemView.performClick();

        // peek leaves the intent in place, so getNextStartedActivity can take it on the next line.
        waitFor("the receipt host", () -> shadowOf(details).peekNextStartedActivity() != null);
        Intent receiptHost = shadowOf(details).getNextStartedActivity();
        assertEquals(TicketValidationActivity.class.getName(), receiptHost.getComponent().getClassName());
        assertEquals(2, activations.size());
        assertEquals(7, activations.get(0).providerId);
        assertEquals("a", activations.get(0).ticketId);
        assertNull(activations.get(0).requestInfo);
        // requestInfo is a Thrift union; getFieldValue gives its set member, here the option
        // request info holding z1.
        assertEquals("z1", ((MVTicketActivationOptionRequestInfo) activations.get(1).requestInfo.getFieldValue()).selectedOptionId);

        // The receipt host is built from the exact intent that the details screen started.
        TicketValidationActivity host = Robolectric.buildActivity(TicketValidationActivity.class, receiptHost).setup().get();
        waitFor("the receipt", () -> {
            Fragment receipt = host.getSupportFragmentManager().findFragmentById(R.id.ticket_receipt_content);
            return receipt != null && receipt.getView() != null;
        });
        View receipt = host.getSupportFragmentManager().findFragmentById(R.id.ticket_receipt_content).requireView();
        // The receipt fragment shows the PNR code from the activation response, formatted through
        // the app's own string resource.
        assertEquals(host.getString(R.string.payment_wetech_pnc_code, "PNR-1"),
                ((TextView) receipt.findViewById(R.id.pnr_code)).getText().toString());
        // The app server's ticket has its receipt from the activation (the ticket cache): the host asked nothing more.
        assertEquals(2, activations.size());
    }

    @Test
    public void aRefusedActivationShowsTheError() {
        // The activation endpoint now answers 404, so the click meets a failed call instead of the
        // options prompt.
        activationServed = false;
        TicketDetailsActivity details = openDetails();
        details.findViewById(R.id.activate_button).performClick();

        // The error appears as a fragment tagged alert_dialog, and no activity may have been
        // started, which the null next started activity confirms.
        waitFor("the error", () -> details.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);
        assertNotNull(details.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
