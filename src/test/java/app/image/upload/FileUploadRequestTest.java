/*
 * Checks that FileUploadRequest sends a file's bytes to a given url with PUT and a Content-Length
 * header. A local HttpServer handler records the method, the length header and the body into
 * fields, which the test compares after run returns.
 */
package app.image.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/** An image file put to the upload address the app server gave, on a stand-in storage server. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadRequestTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String method;
    private String length;
    private byte[] body;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        // The fields hold only the last request received; the test sends exactly one.
        server.createContext("/images/", exchange -> {
            method = exchange.getRequestMethod();
            // Headers come as strings, which is why the test compares with String.valueOf.
            length = exchange.getRequestHeaders().getFirst("Content-Length");
            body = exchange.getRequestBody().readAllBytes();
            // A length of -1 sends the 200 reply with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void imageIsPutWithItsLength() throws Exception {
        File file = folder.newFile("stop.png");
        // 15 ASCII bytes, so the expected Content-Length header is "15".
        byte[] content = "png image bytes".getBytes(StandardCharsets.US_ASCII);
        Files.write(file.toPath(), content);

        new FileUploadRequest(RuntimeEnvironment.getApplication(), LocalServer.url(server, "/images/stop.png"), file).run();

        assertEquals("PUT", method);
        assertEquals(String.valueOf(content.length), length);
        assertArrayEquals(content, body);
    }
}
