/*
 * Serves a Thrift wallet reply from a LocalServer HttpServer and fetches it with
 * FenteTixWalletRequest on a background executor. The handler answers only the wallet api path,
 * with rides 1 and 2 created at 1000 and 2000. It returns 500 for any other path, or for every
 * request while the failing flag is set. The test fetches once while the server works, flips the
 * flag, then fetches again and gets the stored copy. The server and executor are shut down after
 * each test.
 */
package fentetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixRide;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixWalletResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.RequestHolder;
import testing.LocalServer;
import userupload.UserAccount2;

/**
 * The user's micro-mobility wallet from a stand-in app server on 127.0.0.1: its rides come newest
 * first, and once the server fails the rides it gave last are answered from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class FenteTixWalletResponseTest {

    private HttpServer server;
    private Context context;
    /**
     * Set on the test thread and read on the server's handler thread, hence atomic.
     */
    private final AtomicBoolean failing = new AtomicBoolean();
    /**
     * A single thread keeps both fetches, and the wallet store's reads and writes, off the main
     * thread and in order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", this::handle);
        server.start();
        // The returned context resolves the secured app-server string to this server's /services/
        // URL.
        context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // shutdownNow interrupts a fetch still running when a test fails early.
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Strips /services/ so that the rest can be compared with the wallet api path string.
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        // Any path other than the wallet's gets a 500, so a request that goes astray cannot pass.
        if (failing.get() || !path.equals(context.getString(R.string.api_path_history_user_wallet))) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        MVFenteTixWalletResponse reply = new MVFenteTixWalletResponse();
        reply.rides = new ArrayList<>();
        // Ride 1 is older (1000) than ride 2 (2000) and is sent first, so a newest-first result
        // has to be reordered.
        reply.rides.add(ride(1, 1000L));
        reply.rides.add(ride(2, 2000L));
        LocalServer.answer(exchange, reply);
    }

    private static MVFenteTixRide ride(int id, long creationTime) {
        MVFenteTixRide ride = new MVFenteTixRide();
        ride.rideId = id;
        // Assigning a primitive Thrift field directly leaves its isSet bit unchanged, so each bit
        // is raised by hand.
        ride.setRideIdIsSet(true);
        ride.creationTime = creationTime;
        ride.setCreationTimeIsSet(true);
        return ride;
    }

    private FenteTixWalletResponse fetch() throws Exception {
        // The wallet's store is read and written off the main thread.
        RequestContext requestContext = new RequestContext(context,
                new RequestHolder(new UserAccount2("user", 0, new ServerId(4711))), null);
        FenteTixWalletRequest request = new FenteTixWalletRequest(requestContext, R.string.server_path_app_server_secured_url,
                R.string.api_path_history_user_wallet, false, FenteTixWalletResponse.class);
        // performSingle runs on the executor, and the 30 second limit turns a stuck request into a
        // failure.
        return executor.submit(request::performSingle).get(30, TimeUnit.SECONDS);
    }

    @Test
    public void servedRidesComeNewestFirstAndStayForAFailedServer() throws Exception {
        FenteTixWalletResponse served = fetch();
        // The first answer comes from the server, so it is not marked cached.
        assertFalse(served.cached);
        // Ride 2, created later, comes first: newest first.
        assertEquals(new ServerId(2), served.wallet.rides.get(0).id);
        assertEquals(new ServerId(1), served.wallet.rides.get(1).id);

        // From here on every request gets a 500.
        failing.set(true);
        FenteTixWalletResponse stored = fetch();
        // Both rides come back from the store, still newest first.
        assertTrue(stored.cached);
        assertEquals(2, stored.wallet.rides.size());
        assertEquals(new ServerId(2), stored.wallet.rides.get(0).id);
    }
}
