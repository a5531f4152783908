/*
 * Posts a JSON card payload with CreditCardSubmitRequest to a local HTTP server at /tokenize. The
 * handler records the method and body in received and answers with whatever reply the test set
 * beforehand. getResponse then either yields the token read from transaction.payment_method.token
 * or throws BadResponseException.
 */
package app.clearance.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cytadex.commons.request.BadResponseException;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The card form's payload posted to a stand-in tokenizing server on 127.0.0.1; the token comes from
 * the reply's transaction.payment_method.token.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardSubmitRequestTest {

    private HttpServer server;
    /**
     * Both fields are volatile because the test thread writes reply and reads received, while the
     * server's handler thread does the opposite.
     */
    private volatile String received;
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/tokenize", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // Stored as the method, one space, then the body. The first test splits this at index
            // 4 and at index 5.
            received = exchange.getRequestMethod() + " " + body.toString(StandardCharsets.UTF_8.name());
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // A positive length sends a fixed-length body, whereas 0 would mean a chunked reply in
            // this server API.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsThePayloadAndKeepsTheToken() throws Exception {
        reply = "{\"transaction\":{\"payment_method\":{\"token\":\"tok-7\"}}}";
        CreditCardSubmitRequest request = new CreditCardSubmitRequest(RuntimeEnvironment.getApplication(),
                LocalServer.url(server, "/tokenize"), "{\"credit_card_number\":\"4111\"}");

        // The handler sets received before it replies, so received is filled by the time
        // getResponse returns.
        assertEquals("tok-7", request.getResponse().token);
        assertEquals("POST", received.substring(0, 4));
        assertEquals("4111", new JSONObject(received.substring(5)).getString("credit_card_number"));
    }

    @Test
    public void aReplyWithoutPaymentMethodIsABadResponse() {
        // A transaction with no payment_method has no token path to read, so getResponse must
        // throw.
        reply = "{\"transaction\":{}}";
        CreditCardSubmitRequest request = new CreditCardSubmitRequest(RuntimeEnvironment.getApplication(),
                LocalServer.url(server, "/tokenize"), "{}");

        assertThrows(BadResponseException.class, request::getResponse);
    }
}
