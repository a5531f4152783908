/*
 * Tests CrashReporter as a wallet store. fetchWallet(force) asks the local server's user-wallet
 * path, converts the tickets and their statuses, and keeps the result in memory. It broadcasts an
 * update to registered receivers when a wallet is actually fetched. Each test builds a new
 * StandInAppServer and a new CrashReporter on its context. The server's reply field sets what the
 * next fetch returns, and its requests counter shows how many fetches reached it. Broadcasts are
 * delivered on the main looper, so tests idle it before counting.
 */
package app.resources7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.StandInAppServer.await;
import static testing.StandInAppServer.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.home.clicks.PaymentAccountManager;

import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.wallet.WalletState;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.StandInAppServer;

/**
 * The wallet as the store fetches it from a stand-in ticketing server on this machine (the secured
 * app server address that the string resources give points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private StandInAppServer server;
    private Context context;
    private CrashReporter store;

    @Before
    public void setUp() throws IOException {
        server = new StandInAppServer(R.string.api_path_user_wallet);
        StandInAppServer.noTicketingAgencies();
        context = server.context;
        store = new CrashReporter(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a ticket for provider 7 and agency key "metro". setProviderIdIsSet marks the
     * primitive field as present, since assigning a Thrift primitive field directly does not set
     * its isset flag.
     */
    private static MVTicket ticket(String id, MVTicketStatus status) {
        MVTicket ticket = new MVTicket();
        ticket.providerId = 7;
        ticket.setProviderIdIsSet(true);
        ticket.agencyKey = "metro";
        ticket.id = id;
        ticket.status = status;
        ticket.name = "Ticket " + id;
        return ticket;
    }

    /**
     * Maps tickets to their id strings, so order and contents can be compared in one assertion.
     */
    private static List<String> ids(List<Ticket> tickets) {
        List<String> ids = new ArrayList<>();
        for (Ticket ticket : tickets) {
            ids.add(ticket.id.id);
        }
        return ids;
    }

    @Test
    public void fetchedWalletFiltersUsableTicketsAndIsServedFromMemoryUnlessForced() throws Exception {
        // Five tickets: a and e ACTIVE, b EXPIRED, c PENDING, d VALID.
        server.reply = new MVGetUserWalletResponse(Arrays.asList(ticket("a", MVTicketStatus.ACTIVE),
                ticket("b", MVTicketStatus.EXPIRED), ticket("c", MVTicketStatus.PENDING),
                ticket("d", MVTicketStatus.VALID), ticket("e", MVTicketStatus.ACTIVE)));

        WalletState state = await(store.fetchWallet(false));
        assertEquals(1, server.requests);
        // All tickets are kept in server order, and ticketsByStatus groups them by converted
        // status; the PENDING ticket c becomes ISSUING_IN_PROGRESS.
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), ids(state.tickets));
        assertEquals(Arrays.asList("a", "e"), ids(state.ticketsByStatus.get(Ticket.Status.ACTIVE)));
        assertEquals(Ticket.Status.ISSUING_IN_PROGRESS, state.tickets.get(2).status);
        // The default filter keeps the usable tickets; further statuses are added to it.
        assertEquals(Arrays.asList("a", "d", "e"),
                ids(state.getTickets(WalletState.DEFAULT_FILTER, Collections.emptyList())));
        // Adding EXPIRED to the default filter lets b join a, d and e, still in server order.
        assertEquals(Arrays.asList("a", "b", "d", "e"),
                ids(state.getTickets(Collections.singleton(Ticket.Status.EXPIRED), WalletState.DEFAULT_FILTER)));

        // An unforced call ignores the new reply: it returns the same state object and the count
        // stays 1. A forced call fetches z and raises the count to 2.
        server.reply = new MVGetUserWalletResponse(Collections.singletonList(ticket("z", MVTicketStatus.VALID)));
        assertSame(state, await(store.fetchWallet(false)));
        assertEquals(1, server.requests);
        assertEquals(Collections.singletonList("z"), ids(await(store.fetchWallet(true)).tickets));
        assertEquals(2, server.requests);
    }

    @Test
    public void failedFetchFailsTheTaskAndKeepsNothing() throws Exception {
        // With no reply set, the first fetch fails with an IOException.
        Task<WalletState> failed = store.fetchWallet(false);
        waitFor(failed);
        assertFalse(failed.isSuccessful());
        assertTrue(failed.getException() instanceof IOException);

        // The failure was not cached, so the next unforced call goes to the server again and the
        // count reaches 2.
        server.reply = new MVGetUserWalletResponse(Collections.emptyList());
        assertTrue(await(store.fetchWallet(false)).tickets.isEmpty());
        assertEquals(2, server.requests);
    }

    @Test
    public void registeredReceiverHearsOfEachWalletFetchedUntilUnregistered() throws Exception {
        // A one-element array lets the anonymous receiver bump a counter that the test reads.
        int[] heard = new int[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        };
        CrashReporter.registerWalletUpdatesReceiver(context, receiver);
        server.reply = new MVGetUserWalletResponse(Collections.singletonList(ticket("a", MVTicketStatus.VALID)));
        await(store.fetchWallet(false));
        // Idling the main looper delivers the pending local broadcast before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard[0]);

        // A wallet served from memory is no update.
        await(store.fetchWallet(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard[0]);

        // Once the receiver is unregistered, even a forced fetch that reaches the server (count 2)
        // is not heard.
        CrashReporter.unregisterWalletUpdatesReceiver(context, receiver);
        await(store.fetchWallet(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard[0]);
        assertEquals(2, server.requests);
    }

    @Test
    public void paymentAccountCreatedOrDeletedRefetchesTheWallet() throws Exception {
        int[] heard = new int[1];
        CrashReporter.registerWalletUpdatesReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        });
        server.reply = new MVGetUserWalletResponse(Collections.singletonList(ticket("a", MVTicketStatus.VALID)));
        await(store.fetchWallet(false));
        server.reply = new MVGetUserWalletResponse(Collections.singletonList(ticket("b", MVTicketStatus.VALID)));

        // Deleting a payment account makes the store fetch again. The loop idles the main looper
        // for up to ten seconds until that second update broadcast arrives.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(PaymentAccountManager.ACTION_DELETED));
        long end = System.currentTimeMillis() + 10_000;
        while (heard[0] < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, heard[0]);
        assertEquals(2, server.requests);
        // The refetch replaced the cached wallet, so an unforced fetch now gives b.
        assertEquals(Collections.singletonList("b"), ids(await(store.fetchWallet(false)).tickets));
    }
}
