/*
 * Checks that StopImageUploadRequest asks the app server for a stop photo's upload url and returns
 * it. ThriftStandIn is built on the plain app server path and answers one api path with a fixed
 * Thrift reply. The test reads the url back from the parsed response.
 */
package app.image.upload;

import static org.junit.Assert.assertEquals;

import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.stopDetails.MVGetStopImageUploadUrlRequest;
import com.telmezo.cytadex.protocol.stopDetails.MVGetStopImageUploadUrlResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/** The address a stop's photo is uploaded to, asked of a stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class StopImageUploadRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadAddressIsRead() throws Exception {
        // The reply is registered under the same api path id and server path as the request built
        // below.
        server.serve(R.string.api_path_stop_entity_image_upload_url, new MVGetStopImageUploadUrlRequest(),
                new MVGetStopImageUploadUrlResponse("https://upload.example/stop-12"));
        StopImageUploadRequest request = new StopImageUploadRequest(server.requestContext(),
                R.string.server_path_app_server_url, R.string.api_path_stop_entity_image_upload_url, true, StopImageUploadResponse.class);
        // The protocol request is set on the field directly and left empty, since only the reply
        // is checked.
        request.protocolRequest = new MVGetStopImageUploadUrlRequest();

        StopImageUploadResponse response = request.run();

        assertEquals("https://upload.example/stop-12", response.url);
    }
}
