/*
 * Checks that CertificateImageUploadRequest sends a certificate photo's details to the secured app
 * server as a Thrift binary body and returns the url from the reply. setUp starts a local
 * HttpServer whose handler decodes each request body into the shared received field and answers
 * with a fixed url. It then builds a context from that server's url. The test fills a request,
 * executes it and compares the returned url and the fields the handler decoded.
 */
package app.image.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlRequest;
import com.telmezo.cytadex.protocol.payments.MVGetCertificateImageUploadUrlResponse;

import java.io.ByteArrayOutputStream;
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
 * The upload address of a certificate photo asked from the secured app server, here a stand-in on
 * 127.0.0.1 that keeps the body it receives and answers an upload url.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateImageUploadRequestTest {

    private HttpServer server;
    private Context context;
    /**
     * Filled by the server's handler thread while the request runs; the test reads it only after
     * execute has returned.
     */
    private final MVGetCertificateImageUploadUrlRequest received = new MVGetCertificateImageUploadUrlRequest();

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                // The body is read with TBinaryProtocol, so the test passes only if the request is
                // written in that protocol with matching field ids.
                received.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
                // The reply is written to memory first so that its length is known before the
                // headers go out.
                new MVGetCertificateImageUploadUrlResponse("https://uploads.example/cert-5.jpg")
                        .write(new TBinaryProtocol(new TIOStreamTransport(out)));
            } catch (TException e) {
                // HttpHandler.handle may throw only IOException, so Thrift errors are wrapped to
                // leave the handler.
                throw new IOException(e);
            }
            // Giving the exact length sends a fixed-length reply instead of a chunked one.
            exchange.sendResponseHeaders(200, out.size());
            exchange.getResponseBody().write(out.toByteArray());
            exchange.close();
        });
        server.start();
        // The resource id passed here is the one the request is built with below, so both name the
        // server this test started.
        context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        // Stops at once, with no delay for exchanges still open.
        server.stop(0);
    }

    @Test
    public void sendsThePhotoDetailsAndReadsTheUploadUrl() throws Exception {
        CertificateImageUploadRequest request = new CertificateImageUploadRequest(new RequestContext(context, null, null),
                R.string.server_path_app_server_secured_url, R.string.api_path_verification_entity_image_upload_url, true,
                CertificateImageUploadResponse.class);
        // Each field holds a distinct value, so a field written into the wrong slot fails its own
        // assertion.
        request.setRequestBody(new MVGetCertificateImageUploadUrlRequest("cert-5", 1_700_000_000_000L, 640, 480, "jpg"));

        String url = request.execute().url;

        assertEquals("https://uploads.example/cert-5.jpg", url);
        assertEquals("cert-5", received.entityId);
        assertEquals(1_700_000_000_000L, received.lastModified);
        assertEquals(640, received.imageWidth);
        assertEquals(480, received.imageHeight);
        assertEquals("jpg", received.extension);
        // The sender is sent only for a contact's photo.
        assertNull(received.senderId);
    }
}
