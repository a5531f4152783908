package app.resources7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.content.res.Resources;

import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.wallet.WalletState;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallet as the store fetches it from a stand-in ticketing server on this machine (the secured
 * app server address that the string resources give points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private HttpServer http;
    private Context context;
    private CrashReporter store;
    /** What the stand-in server answers next; null answers 500. */
    private volatile MVGetUserWalletResponse wallet;
    private volatile int requests;

    @Before
    public void setUp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/services/", this::handle);
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/services/";
        Context app = RuntimeEnvironment.getApplication();
        Resources base = app.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.server_path_app_server_secured_url ? url : super.getString(id);
            }
        };
        context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        store = new CrashReporter(context);
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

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

    private static List<String> ids(List<Ticket> tickets) {
        List<String> ids = new ArrayList<>();
        for (Ticket ticket : tickets) {
            ids.add(ticket.id.id);
        }
        return ids;
    }

    @Test
    public void fetchedWalletFiltersUsableTicketsAndIsServedFromMemoryUnlessForced() throws Exception {
        wallet = new MVGetUserWalletResponse(Arrays.asList(ticket("a", MVTicketStatus.ACTIVE),
                ticket("b", MVTicketStatus.EXPIRED), ticket("c", MVTicketStatus.PENDING),
                ticket("d", MVTicketStatus.VALID), ticket("e", MVTicketStatus.ACTIVE)));

        WalletState state = await(store.fetchWallet(false));
        assertEquals(1, requests);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), ids(state.tickets));
        assertEquals(Arrays.asList("a", "e"), ids(state.ticketsByStatus.get(Ticket.Status.ACTIVE)));
        assertEquals(Ticket.Status.ISSUING_IN_PROGRESS, state.tickets.get(2).status);
        // The default filter keeps the usable tickets; further statuses are added to it.
        assertEquals(Arrays.asList("a", "d", "e"),
                ids(state.getTickets(WalletState.DEFAULT_FILTER, Collections.emptyList())));
        assertEquals(Arrays.asList("a", "b", "d", "e"),
                ids(state.getTickets(Collections.singleton(Ticket.Status.EXPIRED), WalletState.DEFAULT_FILTER)));

        wallet = new MVGetUserWalletResponse(Collections.singletonList(ticket("z", MVTicketStatus.VALID)));
        assertSame(state, await(store.fetchWallet(false)));
        assertEquals(1, requests);
        assertEquals(Collections.singletonList("z"), ids(await(store.fetchWallet(true)).tickets));
        assertEquals(2, requests);
    }

    @Test
    public void failedFetchFailsTheTaskAndKeepsNothing() throws Exception {
        Task<WalletState> failed = store.fetchWallet(false);
        waitFor(failed);
        assertFalse(failed.isSuccessful());
        assertTrue(failed.getException() instanceof IOException);

        wallet = new MVGetUserWalletResponse(Collections.emptyList());
        assertTrue(await(store.fetchWallet(false)).tickets.isEmpty());
        assertEquals(2, requests);
    }

    @Test
    public void registeredReceiverHearsOfEachWalletFetchedUntilUnregistered() throws Exception {
        int[] heard = new int[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        };
        CrashReporter.registerWalletUpdatesReceiver(context, receiver);
        wallet = new MVGetUserWalletResponse(Collections.singletonList(ticket("a", MVTicketStatus.VALID)));
        await(store.fetchWallet(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard[0]);

        // A wallet served from memory is no update.
        await(store.fetchWallet(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard[0]);

        CrashReporter.unregisterWalletUpdatesReceiver(context, receiver);
        await(store.fetchWallet(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard[0]);
        assertEquals(2, requests);
    }

    private static void waitFor(Task<?> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
    }

    private static <T> T await(Task<T> task) throws Exception {
        waitFor(task);
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        byte[] bytes = new byte[0];
        int code = 404;
        if (exchange.getRequestMethod().equals("GET") && path.equals(context.getString(R.string.api_path_user_wallet))) {
            requests++;
            code = 500;
            if (wallet != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    wallet.write(new TBinaryProtocol(new TIOStreamTransport(out)));
                } catch (TException e) {
                    throw new IOException(e);
                }
                bytes = out.toByteArray();
                code = 200;
                exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
            }
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
