/*
 * Sends three request classes to an in-process HTTP server that reads and writes Thrift binary
 * bodies: a coupon reservation posted with a Thrift body, an SDK connection info GET and an agency
 * configurations GET for a metro. AppServer holds the state that each test seeds first: issued
 * coupons, connection infos by API key and agency configs by metro id. It records the method, path
 * and query of the latest request in lastRequest, which tests compare with what the request class
 * should send. setUp points both the secured app server URL and the CDN URL resources at the one
 * server, and tearDown stops it. A refused reservation is checked through the IOException message
 * that ends with the server's code.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.core.MetroContext;
import app.metro.AgencyConfigsRequest;
import app.metro.AgencyConfigsResponseParser;
import app.metro3.MetroAreaInfo;
import app.transit.config.TransitAgencyConfig;
import app.zalririx.ZalririxSdkConnectionInfo;
import app.zalririx.ZalririxSdkConnectionRequest;

import com.cytadex.database.DbEntityRef;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitAgencyCapability;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.coupon_wallet.MVCouponReservationRequest;
import com.telmezo.cytadex.protocol.gtfs.MVAgencyCapabilities;
import com.telmezo.cytadex.protocol.gtfs.MVAgencyConfig;
import com.telmezo.cytadex.protocol.gtfs.MVAgencyConfigurationResponse;
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionInfo;
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionResponse;

import coupon.wallet.CouponReservationRequest;
import coupon.wallet.CouponReservationResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TBase;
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
 * The app's server requests sent to a stand-in app server on this machine: the secured app server
 * address that the string resources give points at it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    /**
     * Created per test in setUp, so issued coupons and recorded requests never carry over between
     * tests.
     */
    private AppServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new AppServer();
        String serverUrl = server.url();
        // Both URL resources resolve to the same server, so secured requests and CDN requests all
        // reach one handle method.
        context = LocalServer.contextWithUrl(serverUrl, R.string.server_path_app_server_secured_url, R.string.server_path_cdn_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A new request is built on each call; the coupon code travels in the Thrift protocol request
     * that is posted as the body.
     */
    private CouponReservationRequest reservation(String code) {
        CouponReservationRequest request = new CouponReservationRequest(new RequestContext(context, null, null),
                R.string.server_path_app_server_secured_url, R.string.api_path_register_coupon, true, CouponReservationResult.class);
        request.protocolRequest = new MVCouponReservationRequest(code);
        return request;
    }

    @Test
    public void reservesCouponThroughThriftBody() throws Exception {
        // Only issued codes can be reserved; any other code gets 409 from handle.
        server.issued.add("SPRING-24");

        CouponReservationResult result = reservation("SPRING-24").run();

        assertEquals(200, result.responseCode);
        assertTrue(result.isUsable());
        assertTrue(server.reserved.contains("SPRING-24"));
        // A body-carrying request records as POST with no query appended.
        assertEquals("POST " + context.getString(R.string.api_path_register_coupon), server.lastRequest);
    }

    @Test
    public void refusedRequestFailsWithServerCode() throws Exception {
        server.issued.add("ONCE");
        // The first reservation moves ONCE into reserved, so the second finds reserved.add false
        // and the server answers 409.
        reservation("ONCE").run();
        try {
            reservation("ONCE").run();
            fail("a coupon is reserved once");
        } catch (IOException e) {
            // The request class surfaces the non-success code as an IOException whose message ends
            // with that code.
            assertTrue(e.getMessage(), e.getMessage().endsWith("returned response code 409"));
        }
    }

    @Test
    public void readsSdkConnectionInfoFromThriftResponse() throws Exception {
        // Stored under key-7, which handle finds by stripping the query through "apiKey=".
        server.connections.put("key-7", new MVZalririxSdkConnectionInfo("transit.example", "Transit", "client-7", "https://api.transit.example/", "idp-7"));

        ZalririxSdkConnectionInfo info = new ZalririxSdkConnectionRequest(context, 2, "5.12", 1, "key-7").run().getConnectionInfo();

        assertEquals(new ZalririxSdkConnectionInfo("transit.example", "Transit", "client-7", "https://api.transit.example/", "idp-7"), info);
        // The query lists the constructor arguments 2, "5.12", 1 and "key-7" as userTypeId,
        // clientVersion, osTypeId and apiKey, in that order.
        assertEquals("GET " + context.getString(R.string.api_path_zalririx_sdk_connection_info)
                + " userTypeId=2&clientVersion=5.12&osTypeId=1&apiKey=key-7", server.lastRequest);
    }

    @Test
    public void readsAgencyConfigsOfTheMetro() throws Exception {
        TransitAgency ferries = new TransitAgency(new ServerId(31), "Harbour Ferries", DbEntityRef.newTransitTypeRef(new ServerId(4)), null);
        TransitAgency buses = new TransitAgency(new ServerId(32), "City Buses", DbEntityRef.newTransitTypeRef(new ServerId(3)), null);
        // Both agencies belong to metro 12, whose id the request sends as metroAreaId.
        MetroContext metroContext = new MetroContext(new MetroAreaInfo(new ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Arrays.asList(ferries, buses), null, new Polylon(Collections.emptyList(), 0f)));
        // Agency 31 carries one capability and agency 32 carries a null list, to check how an
        // absent list is read.
        MVAgencyConfigurationResponse configs = new MVAgencyConfigurationResponse(Arrays.asList(
                new MVAgencyConfig(31, Collections.singletonList(MVAgencyCapabilities.VEHICLE_ON_MAP)),
                new MVAgencyConfig(32, null)));
        // Keyed by the string "12" because handle takes the text after "metroAreaId=" as the key.
        server.agencyConfigs.put("12", configs);

        AgencyConfigsResponseParser response = new AgencyConfigsRequest(context, metroContext).run();

        assertEquals("GET " + context.getString(R.string.api_path_get_metro_agencies_config_request_path) + " metroAreaId=12", server.lastRequest);
        // The key order is asserted, so the result map must keep the server's list order: 31, then
        // 32.
        assertEquals(Arrays.asList(new ServerId(31), new ServerId(32)), new java.util.ArrayList<>(response.getMetroAgencyConfigs().keySet()));
        TransitAgencyConfig ferryConfig = response.getMetroAgencyConfigs().get(new ServerId(31));
        // The config's agency equals the metro context's ferries entry, matched by id 31.
        assertEquals(ferries, ferryConfig.getTransitAgency());
        assertEquals(Collections.singletonList(TransitAgencyCapability.VEHICLE_ON_MAP), ferryConfig.getCapabilities());
        // A null capability list from the server yields an empty capability list.
        assertTrue(response.getMetroAgencyConfigs().get(new ServerId(32)).getCapabilities().isEmpty());
    }

    /**
     * Stands in for the app's server: reserves the coupons it has issued, each once, and answers
     * the SDK connection info it holds for an API key and (as the CDN) the agency configurations
     * it holds for a metro area, in Thrift's binary protocol.
     */
    private final class AppServer {
        /**
         * Codes that may be reserved; a code moves into reserved at most once, because Set.add
         * refuses a duplicate.
         */
        final Set<String> issued = new HashSet<>();
        final Set<String> reserved = new HashSet<>();
        final Map<String, MVZalririxSdkConnectionInfo> connections = new HashMap<>();
        final Map<String, MVAgencyConfigurationResponse> agencyConfigs = new HashMap<>();
        /**
         * Written inside the synchronized handle and read by the test after run returns.
         */
        String lastRequest;
        private final HttpServer http;

        /**
         * The server starts in the constructor, so url() is usable as soon as the object exists.
         */
        AppServer() throws IOException {
            http = LocalServer.create();
            http.createContext("/services/", this::handle);
            http.start();
        }

        String url() {
            return LocalServer.url(http, "/services/");
        }

        void stop() {
            http.stop(0);
        }

        /**
         * Synchronized so that concurrent exchanges cannot interleave updates to the sets and
         * lastRequest; lastRequest is written before dispatch, so 404 and 400 answers are recorded
         * too.
         */
        private synchronized void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().substring("/services/".length());
            String query = exchange.getRequestURI().getQuery();
            lastRequest = exchange.getRequestMethod() + " " + path + (query != null ? " " + query : "");
            try {
                if (path.equals(context.getString(R.string.api_path_register_coupon))) {
                    MVCouponReservationRequest request = new MVCouponReservationRequest();
                    request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
                    // Because of &&, reserved.add runs only for an issued code, so an unknown code
                    // is never marked reserved; a repeated code makes add return false, which
                    // gives 409.
                    boolean free = issued.contains(request.couponCode) && reserved.add(request.couponCode);
                    reply(exchange, free ? 200 : 409, null);
                } else if (path.equals(context.getString(R.string.api_path_zalririx_sdk_connection_info))) {
                    // For "userTypeId=2&clientVersion=5.12&osTypeId=1&apiKey=key-7" this yields
                    // "key-7"; an unknown key gets 404 with no body.
                    String apiKey = exchange.getRequestURI().getQuery().replaceAll(".*apiKey=", "");
                    MVZalririxSdkConnectionInfo info = connections.get(apiKey);
                    reply(exchange, info != null ? 200 : 404, info != null ? new MVZalririxSdkConnectionResponse(info) : null);
                } else if (path.equals(context.getString(R.string.api_path_get_metro_agencies_config_request_path))) {
                    MVAgencyConfigurationResponse configs = agencyConfigs.get(query.replaceAll(".*metroAreaId=", ""));
                    reply(exchange, configs != null ? 200 : 404, configs);
                } else {
                    reply(exchange, 404, null);
                }
            } catch (TException e) {
                // A request body that fails to decode is answered with 400.
                reply(exchange, 400, null);
            }
        }

        /**
         * The Content-Type header is added only when there is a body, and before
         * sendResponseHeaders, after which headers can no longer change; an empty body is sent
         * with length -1, meaning none.
         */
        private void reply(HttpExchange exchange, int code, TBase<?, ?> body) throws IOException {
            byte[] bytes = new byte[0];
            if (body != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    body.write(new TBinaryProtocol(new TIOStreamTransport(out)));
                } catch (TException e) {
                    throw new IOException(e);
                }
                bytes = out.toByteArray();
                exchange.getResponseHeaders().add("Content-Type", "application/x-thrift");
            }
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }
    }
}
