/*
 * Checks that TaxiEstimatedEtaRequest posts the pickup point as E6 integers together with the
 * server id, and reads the ETA minutes from the reply. A JDK HttpServer under /services/ decodes
 * the Thrift binary body into a field and answers with an ETA of 7. The context's app server URL
 * resource is pointed at that server.
 */
package app.taxi;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest;
import com.telmezo.cytadex.protocol.taxi.MVTaxiEta;

import java.io.IOException;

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
 * The taxi ETA the floating taxi button asks for, fetched from a stand-in app server on this
 * machine (the app server address points at it).
 */
@RunWith(RobolectricTestRunner.class)
public class TaxiEstimatedEtaRequestTest {

    private HttpServer server;
    private MVTaxiEstimatedEtaRequest received;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        // One handler takes every path under /services/, and handle keeps only the taxi ETA path.
        server.createContext("/services/", this::handle);
        server.start();
        String serverUrl = LocalServer.url(server, "/services/");
        context = LocalServer.contextWithUrl(serverUrl, R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Cutting the context prefix leaves the API path; for example /services/x becomes x, which
        // is compared with the ETA path resource.
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        if (!path.equals(context.getString(R.string.api_path_taxi_estimate_eta))) {
            // Any other path gets a 404 with no body, so a request to the wrong path fails instead
            // of being answered.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            received = new MVTaxiEstimatedEtaRequest();
            // Read with TBinaryProtocol, so the request must arrive in Thrift binary encoding.
            received.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
        } catch (TException e) {
            // Wrapped because the handler may throw only IOException.
            throw new IOException(e);
        }
        LocalServer.answer(exchange, new MVTaxiEta(7));
    }

    @Test
    public void sendsPickupInE6AndReadsEtaMinutes() throws Exception {
        // The pickup point 32.5, 34.75 is given in degrees with server id 12, and the request
        // context has only the Android context set.
        TaxiEstimatedEtaRequest request = new TaxiEstimatedEtaRequest(new RequestContext(context, null, null),
                new ServerId(12), LatLonE6.fromDegrees(32.5, 34.75));

        TaxiEtaResponseHandler handler = request.run();

        assertEquals(7, handler.etaMinutes);
        // 32.5 degrees times 1,000,000 is 32500000 and 34.75 degrees is 34750000, sent with id 12;
        // the 7 minutes come from the handler's reply.
        assertEquals(new MVTaxiEstimatedEtaRequest(32500000, 34750000, 12), received);
    }
}
