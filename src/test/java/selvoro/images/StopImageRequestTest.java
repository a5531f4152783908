/*
 * A test that answers StopImageRequest from a local JDK HttpServer. handle reads the Thrift
 * request body on the stop images path and looks up its stop id in imagesByStop, answering through
 * LocalServer.answer or with an empty 404. The test fills the map for stop 88, sends a body with
 * that id and checks each field of the parsed image and the thumbnail URL.
 */
package selvoro.images;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytadex.app.selvoro.StopImage;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.stopDetails.MVStopImage;
import com.telmezo.cytadex.protocol.stopDetails.MVStopImageRequest;
import com.telmezo.cytadex.protocol.stopDetails.MVStopImageResponse;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
 * A stop's photos fetched as the stop screen's request is built (the app server's stop images path
 * with the stop id as body), from a stand-in app server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StopImageRequestTest {

    private HttpServer server;
    /**
     * Replies keyed by stop id; the test fills the map before running the request, and the handler
     * only reads it.
     */
    private final Map<Integer, MVStopImageResponse> imagesByStop = new HashMap<>();
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", this::handle);
        server.start();
        String serverUrl = LocalServer.url(server, "/services/");
        // The context's plain app server URL string points at the local server.
        context = LocalServer.contextWithUrl(serverUrl, R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/services/".length());
        MVStopImageResponse answer = null;
        if (path.equals(context.getString(R.string.api_path_stop_images_request_path))) {
            MVStopImageRequest request = new MVStopImageRequest();
            try {
                // The body is decoded with the binary protocol; the handler may throw only
                // IOException, so a TException is wrapped in one.
                request.read(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())));
            } catch (TException e) {
                throw new IOException(e);
            }
            answer = imagesByStop.get(request.stopId);
        }
        // A null answer covers both an unknown path and an unknown stop id; -1 sends the 404 with
        // no body.
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        LocalServer.answer(exchange, answer);
    }

    @Test
    public void readsTheStopsPhotosWithTheirAddressAndTakersName() throws Exception {
        // The image's first constructor value, 88, becomes the parsed image's ServerId; the 640 by
        // 480 size and the millisecond timestamp come back unchanged.
        MVStopImage photo = new MVStopImage(88, "https://img.example/stops/88/1.jpg", 640, 480, 1_700_000_000_000L);
        // The user name set here is what the parsed image exposes as its caption.
        photo.userName = "Ana";
        imagesByStop.put(88, new MVStopImageResponse(Collections.singletonList(photo), "https://img.example/stops/88/thumb.jpg"));

        StopImageRequest request = new StopImageRequest(new RequestContext(context, null, null), R.string.server_path_app_server_url,
                R.string.api_path_stop_images_request_path, true, StopImageResponse.class);
        // The body carries stop 88, the key filled in imagesByStop, so the handler finds a reply
        // instead of answering 404.
        request.setBody(new MVStopImageRequest(88));
        StopImageResponse response = request.run();

        assertEquals("https://img.example/stops/88/thumb.jpg", response.thumbnailUrl);
        assertEquals(1, response.images.size());
        StopImage image = response.images.get(0);
        assertEquals(new ServerId(88), image.id);
        assertEquals("https://img.example/stops/88/1.jpg", image.url);
        assertEquals("Ana", image.caption);
        assertEquals(640, image.width);
        assertEquals(480, image.height);
        assertEquals(1_700_000_000_000L, image.timestamp);
    }
}
