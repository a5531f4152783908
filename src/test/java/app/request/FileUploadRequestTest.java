/*
 * Checks that FileUploadRequest sends a file's bytes with an HTTP PUT and a
 * bucket-owner-full-control ACL header. It also checks that an empty file throws IOException
 * before any request reaches the server. A JDK HttpServer is created and started before each test;
 * its /upload/ handler records the method, ACL header and body into fields that the tests assert
 * on.
 */
package app.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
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

/** A file put to its upload address on a stand-in storage server. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadRequestTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * These stay null until the handler runs; the empty-file test relies on method still being
     * null to show nothing was sent.
     */
    private String method;
    private String acl;
    private byte[] body;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/upload/", exchange -> {
            method = exchange.getRequestMethod();
            acl = exchange.getRequestHeaders().getFirst("x-amz-acl");
            body = exchange.getRequestBody().readAllBytes();
            // A length of -1 tells HttpServer there is no response body, so only a bare 200 is
            // sent.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void fileIsPutWholeWithTheOwnersAcl() throws Exception {
        File file = folder.newFile("photo.jpg");
        byte[] content = "jpeg bytes".getBytes(StandardCharsets.US_ASCII);
        Files.write(file.toPath(), content);

        new FileUploadRequest(RuntimeEnvironment.getApplication(), LocalServer.url(server, "/upload/photo.jpg"), file).run();

        assertEquals("PUT", method);
        assertEquals("bucket-owner-full-control", acl);
        assertArrayEquals(content, body);
    }

    @Test
    public void emptyFileIsRefusedBeforeAnythingIsSent() throws Exception {
        // newFile creates a zero-byte file, the case the request must refuse.
        File file = folder.newFile("empty.jpg");
        try {
            new FileUploadRequest(RuntimeEnvironment.getApplication(), LocalServer.url(server, "/upload/empty.jpg"), file).run();
            fail("an empty file was uploaded");
        } catch (IOException expected) {
            // The handler never ran, so the refusal came before any request was made.
            assertNull(method);
        }
    }
}
