/*
 * Starts a loopback HTTP server with two paths. /tickets records the request's content type and
 * query and answers 200 with a custom header. /missing answers 404 with a text body. Each test
 * builds an OkHttp-backed AndroidHttpClient, creates a GET PlainHttpJob through its factory and
 * runs it in place. It then checks the JobResult: status, body and headers on success, or domain,
 * code and description on failure.
 */
package com.belsavik.talrovo.sdk.jobs.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.network.HttpMethod;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.network.AndroidHttpClient;
import com.belsavik.talrovo.sdk.platform.network.ResponseCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's plain network job sends through its OkHttp client to a small server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class PlainHttpJobTest {

    private HttpServer server;
    private String baseUrl;
    /**
     * Filled by the server's handler and read by the test after execute has returned.
     */
    private final Map<String, String> requestHeaders = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/tickets", exchange -> {
            // Recorded so the test can see that the job's header map and parameter map reached the
            // server.
            requestHeaders.put("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            requestHeaders.put("query", exchange.getRequestURI().getQuery());
            byte[] body = "{\"tickets\":[]}".getBytes(StandardCharsets.UTF_8);
            // A response header the test looks for, to show that response headers are carried into
            // HttpResponse.
            exchange.getResponseHeaders().add("Testheader", "yes");
            // The exact body length is passed, so the reply is sent with a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            byte[] body = "no such ticket".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * A new client per call. The job gets the full URL, a Content-Type header map, a brand
     * parameter map that the server sees as the query, and null as its last argument.
     */
    private JobResult<HttpResponse> get(String path) {
        AndroidHttpClient client = new AndroidHttpClient(
                new OkHttpClient(), new ResponseCallback.Factory(new ExceptionToErrorConverter()));
        return new PlainHttpJob.Factory(client)
                .create(baseUrl + path, HttpMethod.GET,
                        Collections.singletonMap("Content-Type", "application/json"),
                        Collections.singletonMap("brand", "demo"), null)
                .execute();
    }

    @Test
    public void getReturnsTheServersReply() {
        JobResult<HttpResponse> result = get("/tickets");

        assertFalse(result.hasFailed());
        assertEquals(200, result.getSuccess().getStatusCode());
        // The body bytes are decoded as UTF-8, matching how the server encoded them.
        assertEquals("{\"tickets\":[]}", new String(result.getSuccess().getResponseBody(), StandardCharsets.UTF_8));
        assertEquals("yes", result.getSuccess().getResponseHeaders().get("Testheader"));
        assertEquals("application/json", requestHeaders.get("Content-Type"));
        assertEquals("brand=demo", requestHeaders.get("query"));
    }

    @Test
    public void errorStatusBecomesAnHttpErrorWithTheBody() {
        JobResult<HttpResponse> result = get("/missing");

        assertTrue(result.hasFailed());
        // A 404 becomes a failure in the network.http domain, with the status as its code and the
        // reply body as its description.
        assertEquals("network.http", result.getFailure().getDomain());
        assertEquals(Integer.valueOf(404), result.getFailure().getCode());
        assertEquals("no such ticket", result.getFailure().getDescription());
    }

    @Test
    public void unreachableServerIsTheUnexpectedError() {
        // With the server stopped, the connection cannot be made, and the test expects the failure
        // code 900 instead of an HTTP status.
        server.stop(0);

        JobResult<HttpResponse> result = get("/tickets");

        assertTrue(result.hasFailed());
        assertEquals(Integer.valueOf(900), result.getFailure().getCode());
    }
}
