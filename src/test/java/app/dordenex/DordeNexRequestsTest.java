/*
 * Runs the by-line-group and by-id alert requests against a local HTTP server whose
 * LocalServer.ThriftReplies handler is keyed by api path. For each path it holds a request struct,
 * which is filled from the body received, and a reply to send back. Each test registers one reply
 * and runs the request through a RequestContext whose app server url resource points at the
 * server. It then checks what was sent, read from the filled struct, and how the reply was parsed
 * into LineServiceAlertDigest or ServiceAlert objects.
 */
package app.dordenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceAlert;
import com.cytadex.dordenex.ServiceStatusCategory;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByIdRequest;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByIdResponse;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByLinesRequest;
import com.telmezo.cytadex.protocol.dordeNex.MVGetDordeNexByLinesResponse;
import com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus;
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatusCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.thrift.TBase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The service alert requests by line group and by alert id, sent to a stand-in app server on
 * 127.0.0.1 that keeps each body it receives and answers the Thrift reply set for the api path.
 */
@RunWith(RobolectricTestRunner.class)
public class DordeNexRequestsTest {

    private HttpServer server;
    private Context context;
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Resolves the api path string resource through the context, so the key matches the path the
     * request reads from the same resources.
     */
    private void serve(int apiPath, TBase<?, ?> body, TBase<?, ?> reply) {
        replies.put(context.getString(apiPath), body, reply);
    }

    private static MVServiceStatus status(MVServiceStatusCategory category, String desc) {
        MVServiceStatus status = new MVServiceStatus();
        status.category = category;
        status.desc = desc;
        return status;
    }

    @Test
    public void lineGroupsDigestsAreReadWithTheirLines() throws Exception {
        // Left empty on purpose: the server fills it from the request body, and the assert on
        // lineGroupIds reads it after run.
        MVGetDordeNexByLinesRequest sent = new MVGetDordeNexByLinesRequest();
        MVAffectedLine line = new MVAffectedLine();
        line.name = "Red line";
        // lineGroupId is a Thrift int, so the isSet flag is raised along with it. The next test
        // shows that without the flag the parsed line has no group.
        line.lineGroupId = 7;
        line.setLineGroupIdIsSet(true);
        MVLineAlertDigest digest = new MVLineAlertDigest();
        digest.affectedLine = line;
        digest.serviceStatus = status(MVServiceStatusCategory.Critical, "No service north of Central");
        digest.alertIds = Arrays.asList("alert-1", "alert-2");
        MVGetDordeNexByLinesResponse reply = new MVGetDordeNexByLinesResponse();
        reply.alertsDigest = Collections.singletonList(digest);
        serve(R.string.api_path_service_alerts_by_line_groups, sent, reply);

        // Server ids 7 and 9 go out as the plain ints 7 and 9, as the first assert checks.
        DordeNexByLinesResult result = new DordeNexByLinesRequest(new RequestContext(context, null, null),
                new ArrayList<>(Arrays.asList(new ServerId(7), new ServerId(9)))).run();

        assertEquals(Arrays.asList(7, 9), sent.lineGroupIds);
        assertEquals(1, result.digests.size());
        LineServiceAlertDigest read = result.digests.get(0);
        assertEquals("Red line", read.affectedLine.name);
        // The int 7 comes back wrapped as a ServerId because its isSet flag was raised.
        assertEquals(new ServerId(7), read.affectedLine.lineGroupId);
        assertEquals(ServiceStatusCategory.CRITICAL, read.status.category);
        assertEquals(Arrays.asList("alert-1", "alert-2"), read.alertIds);
    }

    @Test
    public void aDigestWithoutLineGroupKeepsNoGroup() throws Exception {
        MVAffectedLine line = new MVAffectedLine();
        line.name = "Night bus";
        MVLineAlertDigest digest = new MVLineAlertDigest();
        digest.affectedLine = line;
        digest.serviceStatus = status(MVServiceStatusCategory.Modified, "Diverted");
        digest.alertIds = Collections.singletonList("alert-3");
        MVGetDordeNexByLinesResponse reply = new MVGetDordeNexByLinesResponse();
        reply.alertsDigest = Collections.singletonList(digest);
        // A fresh struct is passed as the body because this test checks only the reply.
        serve(R.string.api_path_service_alerts_by_line_groups, new MVGetDordeNexByLinesRequest(), reply);

        DordeNexByLinesResult result = new DordeNexByLinesRequest(new RequestContext(context, null, null),
                new ArrayList<>(Collections.singletonList(new ServerId(11)))).run();

        // Without the isSet flag the parsed lineGroupId is null, even though the Thrift int field
        // itself holds 0.
        assertNull(result.digests.get(0).affectedLine.lineGroupId);
        assertEquals(ServiceStatusCategory.MODIFIED, result.digests.get(0).status.category);
    }

    @Test
    public void alertsAreReadByTheirIds() throws Exception {
        MVGetDordeNexByIdRequest sent = new MVGetDordeNexByIdRequest();
        MVServiceAlertDetails details = new MVServiceAlertDetails();
        details.alertId = "alert-31";
        details.serviceStatus = status(MVServiceStatusCategory.Info, "Lift out of order");
        MVGetDordeNexByIdResponse reply = new MVGetDordeNexByIdResponse(Collections.singletonList(details));
        serve(R.string.api_path_service_alerts_by_id, sent, reply);

        // Passes the url resource, the api path resource, a boolean and the result class. The
        // protocol request is assigned to its field afterwards, before run.
        DordeNexByIdsRequest request = new DordeNexByIdsRequest(new RequestContext(context, null, null),
                R.string.server_path_app_server_url, R.string.api_path_service_alerts_by_id, true, DordeNexByIdResult.class);
        request.protocolRequest = new MVGetDordeNexByIdRequest(Collections.singletonList("alert-31"));
        List<ServiceAlert> alerts = request.run().dordeNex;

        // The sent alert ids match what was set on protocolRequest, so run sends that field as the
        // body.
        assertEquals(Collections.singletonList("alert-31"), sent.alertIds);
        assertEquals(1, alerts.size());
        assertEquals("alert-31", alerts.get(0).id);
        assertEquals(ServiceStatusCategory.INFO, alerts.get(0).status.category);
    }
}
