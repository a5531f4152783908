/*
 * Serves one encoded by-id response from a local HTTP server and runs ServiceAlertByIdRequest
 * against it. The CDN url resource is pointed at the server through LocalServer.contextWithUrl.
 * The test checks that the parsed ServiceAlert keeps the id, the mapped status category and the
 * status text. criticalAlert is public and static, so other code can build the same answer.
 */
package app.dordenex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cytadex.dordenex.ServiceAlert;
import com.cytadex.dordenex.ServiceStatusCategory;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.dordeNex.MVGetServiceAlertByIdResponse;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatusCategory;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * One service alert fetched by its id from the CDN, here a stand-in on 127.0.0.1 that answers a
 * critical alert.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAlertByIdRequestTest {

    private HttpServer cdn;
    private Context context;

    @Before
    public void setUp() throws IOException {
        cdn = LocalServer.create();
        // Every request to /cdn/ gets the same alert-31 answer. The handler ignores the query, so
        // the request's parameters are not checked here.
        cdn.createContext("/cdn/", exchange -> LocalServer.answer(exchange, criticalAlert("alert-31")));
        cdn.start();
        String cdnUrl = LocalServer.url(cdn, "/cdn/");
        context = LocalServer.contextWithUrl(cdnUrl, R.string.server_path_cdn_server_url);
    }

    /** The by-id answer holding one critical alert. */
    public static MVGetServiceAlertByIdResponse criticalAlert(String id) {
        MVServiceStatus status = new MVServiceStatus();
        status.category = MVServiceStatusCategory.Critical;
        status.desc = "No trains between Central and Harbour";
        MVServiceAlertDetails details = new MVServiceAlertDetails();
        details.alertId = id;
        details.serviceStatus = status;
        MVGetServiceAlertByIdResponse response = new MVGetServiceAlertByIdResponse();
        response.serviceAlert = details;
        return response;
    }

    @After
    public void tearDown() {
        cdn.stop(0);
    }

    @Test
    public void readsTheAlertWithItsStatus() throws Exception {
        // Passes the CDN url resource, the api path resource, a boolean and the parser class. The
        // result of run carries the parsed serviceAlert.
        ServiceAlertByIdRequest request = new ServiceAlertByIdRequest(new RequestContext(context, null, null),
                R.string.server_path_cdn_server_url, R.string.api_path_service_alert_by_id, false, ServiceAlertByIdParser.class);

        ServiceAlert alert = request.run().serviceAlert;

        assertEquals("alert-31", alert.id);
        // Critical in the protocol reads back as CRITICAL, and the desc field is read into
        // description.
        assertEquals(ServiceStatusCategory.CRITICAL, alert.status.category);
        assertEquals("No trains between Central and Harbour", alert.status.description);
    }
}
