/*
 * Runs AwsCredentialsRequest against a local HTTP server at /tvm, whose URL replaces the tvm URL
 * string resource. Each test sets reply before calling run, and the handler sends that JSON as
 * UTF-8 with status 200. A reply with all three keys becomes BasicSessionCredentials. A reply
 * without SessionToken makes run throw BadResponseException.
 */
package aws.credentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.amazonaws.auth.BasicSessionCredentials;
import com.cytadex.commons.request.BadResponseException;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The Kinesis streams' session credentials fetched from a stand-in credentials server on this
 * machine, which the tvm address of the string resources points at.
 */
@RunWith(RobolectricTestRunner.class)
public class AwsCredentialsRequestTest {

    private HttpServer server;
    /**
     * The JSON body the handler returns. Each test sets it before run, and it is read on the
     * server thread.
     */
    private String reply;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/tvm", exchange -> {
            // The Content-Length passed to sendResponseHeaders is the byte length of the UTF-8
            // encoding, not the string length.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = LocalServer.url(server, "/tvm");
        context = LocalServer.contextWithUrl(url, R.string.server_path_tvm_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void serverCredentialsAreReadIntoSessionCredentials() throws Exception {
        reply = "{\"AccessKeyId\":\"AKID\",\"SecretAccessKey\":\"secret\",\"SessionToken\":\"token\"}";

        BasicSessionCredentials credentials = new AwsCredentialsRequest(context, true, false).run().credentials;

        assertEquals("AKID", credentials.getAWSAccessKeyId());
        assertEquals("secret", credentials.getAWSSecretKey());
        assertEquals("token", credentials.getSessionToken());
    }

    @Test
    public void answerWithoutSessionTokenIsABadResponse() throws Exception {
        reply = "{\"AccessKeyId\":\"AKID\",\"SecretAccessKey\":\"secret\"}";
        // The empty catch is the passing path, and fail runs only if run returns normally.
        try {
            new AwsCredentialsRequest(context, false, false).run();
            fail("expected a bad response");
        } catch (BadResponseException expected) {
        }
    }
}
