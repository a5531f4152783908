/*
 * A test that serves a Thrift wallet from a local JDK HttpServer and runs a TicketsStatusRequest
 * on a worker thread. handle strips the "/services/" prefix. It answers the user wallet path with
 * the wallet field written in Thrift binary, and any other path with an empty 404. The test sets
 * wallet before submitting the request, so the handler thread reads the tickets placed there.
 */
package requests;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.ticket.Ticket;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The status poll of a WeTech receipt: the user's wallet on a stand-in ticketing server answers it,
 * and only the asked tickets of the asked provider count.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsStatusRequestTest {

    private HttpServer http;
    private Context context;
    /**
     * A single worker thread runs the blocking request off the test thread; tearDown shuts it
     * down.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * It is volatile because the test thread writes it and the server's handler thread reads it.
     */
    private volatile MVGetUserWalletResponse wallet;

    @Before
    public void setUp() throws IOException {
        http = LocalServer.create();
        http.createContext("/services/", this::handle);
        http.start();
        context = LocalServer.contextWithUrl(LocalServer.url(http, "/services/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        http.stop(0);
        worker.shutdownNow();
    }

    /**
     * providerId is a primitive, so its isset flag has to be set for Thrift to count the field as
     * present.
     */
    private static MVTicket ticket(int providerId, String id, MVTicketStatus status) {
        MVTicket ticket = new MVTicket();
        ticket.providerId = providerId;
        ticket.setProviderIdIsSet(true);
        ticket.agencyKey = "rail";
        ticket.id = id;
        ticket.status = status;
        ticket.name = "Ticket " + id;
        return ticket;
    }

    @Test
    public void onlyTheAskedTicketsOfTheProviderGetAStatus() throws Exception {
        // Provider 7 with ticket a is ACTIVE, provider 8 with ticket a is EXPIRED, and provider 7
        // with ticket b is VALID. Asking provider 7 for "a" excludes the second by provider and
        // the third by id, which leaves one entry, a mapped to ACTIVE.
        wallet = new MVGetUserWalletResponse(Arrays.asList(ticket(7, "a", MVTicketStatus.ACTIVE),
                ticket(8, "a", MVTicketStatus.EXPIRED), ticket(7, "b", MVTicketStatus.VALID)));

        // get() waits for the worker and rethrows any failure of run() wrapped in an
        // ExecutionException.
        TicketsStatusResponse response = worker.submit(() -> new TicketsStatusRequest(
                new RequestContext(context, null, null), new ServerId(7), Collections.singletonList("a")).run()).get();

        assertEquals(Collections.singletonMap("a", Ticket.Status.ACTIVE), response.getStatuses());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        byte[] bytes = new byte[0];
        int code = 404;
        if (path.equals(context.getString(R.string.api_path_user_wallet))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // The handler may throw only IOException, so a Thrift write failure is wrapped in
                // one.
                wallet.write(new TBinaryProtocol(new TIOStreamTransport(out)));
            } catch (TException e) {
                throw new IOException(e);
            }
            bytes = out.toByteArray();
            code = 200;
            exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
        }
        // A length of -1 tells the JDK server there is no body; 0 would mean a chunked body.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
