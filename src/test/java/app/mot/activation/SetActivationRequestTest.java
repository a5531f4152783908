/*
 * Builds one fixed fare (regional fare 12, region 3 "Centre", price ILS 5.90) and a metro context
 * for metro 7. It then starts a local HttpServer whose "/services/" requests go to
 * LocalServer.ThriftReplies and points the secured app server URL at it. Each test registers an
 * empty request object and an answer for the set activation path. After run, that object holds
 * what SetActivationRequest sent. One test gives full ride details and three contacts; the other
 * passes null for the line, the stop and the estimation.
 */
package app.mot.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationFailedContact;
import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.model.MotActivationRegionFare;
import com.cytadex.app.mot.model.MotActivationRegionalFare;
import com.cytadex.app.mot.model.MotQrCodeEstimation;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeLinePrediction;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationFailedContact;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationRequest;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBSetActivationResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * A scanned QR code's activation sent to a stand-in secured app server on 127.0.0.1: the scan, the
 * fare and region, the selected contacts and what is known of the ride go out; the handler reads the
 * activations made and the contacts that failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivationRequestTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * put maps a path to the request object to fill and the answer to send, so every test
     * registers its own pair before running.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private final MetroContext metro = new MetroContext(new MetroAreaInfo(new ServerId(7), 4L, "Harbour City", "en", "NZ", null,
            new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f)));
    /**
     * The one amount fills both price slots of MotActivationPrice.
     */
    private final CurrencyAmount price = new CurrencyAmount("ILS", new BigDecimal("5.90"));
    private final MotActivationRegionFare regionFare = new MotActivationRegionFare(new MotActivationRegionFare.Region(new ServerId(3), "Centre"),
            new MotActivationPrice(price, price, Collections.emptyList()));
    /**
     * The selected region fare is also the only entry in the regional fare's list. The request
     * sends the regional fare's id 12 as fareId and the region's id 3 as regionId.
     */
    private final MotQrCodeActivationFare fare = new MotQrCodeActivationFare(
            new MotActivationRegionalFare(new ServerId(12), 2, Collections.singletonList(regionFare)), regionFare);
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        // Only the secured app server URL resource is redirected, because SetActivationRequest
        // talks to that server.
        context = LocalServer.contextWithUrl(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Gives each activation its id, ACTIVE status, CityBus type and fare radius 3. It raises the
     * isSet flags so that Thrift does not treat those primitive fields as unset.
     */
    private static MVPTBActivation activation(int id) {
        MVPTBActivation activation = new MVPTBActivation();
        activation.activationId = id;
        activation.setActivationIdIsSet(true);
        activation.ticketStatus = MVPTBActivationStatus.ACTIVE;
        activation.transitType = MVPTBTransitType.CityBus;
        MVPTBFareInfo fareInfo = new MVPTBFareInfo();
        fareInfo.radius = 3;
        fareInfo.setRadiusIsSet(true);
        activation.fareInfo = fareInfo;
        return activation;
    }

    @Test
    public void activatesTheScanForTheContactsAndReadsWhoFailed() throws Exception {
        MVPTBSetActivationRequest sent = new MVPTBSetActivationRequest();
        MVPTBSetActivationResponse answer = new MVPTBSetActivationResponse();
        answer.activationsGroup = new MVPTBActivationsGroup("group-1", Arrays.asList(activation(41), activation(42)));
        answer.failedContacts = Collections.singletonList(new MVPTBActivationFailedContact("c-3", "Noa"));
        replies.put(app.getString(R.string.api_path_set_activation), sent, answer);
        MotQrCodeEstimation estimation = new MotQrCodeEstimation(new MotQrCodeLinePrediction(new ServerId(5), new ServerId(51), 0.8),
                Collections.singletonList("QR-1"), "camera");

        // The arguments go out as activationContext "IsraelMot", scanId "scan-9",
        // invalidContactsCount 1, lineId 51, destinationStopId 700 and contactIds c-1 to c-3. The
        // estimation becomes routeEstimation.
        SetActivationHandler handler = new SetActivationRequest(new RequestContext(context, null, null), metro, "IsraelMot", "scan-9",
                fare, 1, new ServerId(51), new ServerId(700), estimation, Arrays.asList("c-1", "c-2", "c-3")).run();

        assertEquals("IsraelMot", sent.activationContext);
        assertEquals("scan-9", sent.scanId);
        assertEquals(12, sent.fareId);
        assertEquals(3, sent.regionId);
        assertEquals(Arrays.asList("c-1", "c-2", "c-3"), sent.contactIds);
        assertEquals(1, sent.invalidContactsCount);
        assertEquals(51, sent.lineId);
        assertEquals(700, sent.destinationStopId);
        assertEquals(51, sent.routeEstimation.estimatedLine.lineId);
        assertEquals(Collections.singletonList("QR-1"), sent.routeEstimation.qrCodes);
        assertEquals(2, handler.activations.size());
        // handler.activations needs a cast to MotActivation before its fields can be read. The
        // server id 41 comes back wrapped as ServerId.
        assertEquals(new ServerId(41), ((MotActivation) handler.activations.get(0)).activationId);
        assertEquals("group-1", ((MotActivation) handler.activations.get(0)).parentPriceReference);
        // MotActivationFailedContact compares by value, so the "c-3"/"Noa" contact from the answer
        // equals a newly built one.
        assertEquals(Collections.singletonList(new MotActivationFailedContact("c-3", "Noa")), handler.failedContacts);
    }

    @Test
    public void aRideNotKnownSendsNoLineStopOrEstimation() throws Exception {
        MVPTBSetActivationRequest sent = new MVPTBSetActivationRequest();
        MVPTBSetActivationResponse answer = new MVPTBSetActivationResponse();
        answer.activationsGroup = new MVPTBActivationsGroup("group-2", Collections.singletonList(activation(43)));
        replies.put(app.getString(R.string.api_path_set_activation), sent, answer);

        // A null line, stop and estimation, and 0 invalid contacts, describe a ride that isn't
        // known.
        SetActivationHandler handler = new SetActivationRequest(new RequestContext(context, null, null), metro, "IsraelMot", "scan-10",
                fare, 0, null, null, null, Collections.singletonList("c-1")).run();

        // Null arguments leave these Thrift fields unset rather than sending zero or empty values.
        assertFalse(sent.isSetLineId());
        assertFalse(sent.isSetDestinationStopId());
        assertFalse(sent.isSetRouteEstimation());
        assertEquals(1, handler.activations.size());
        // Failed contacts not reported: null, not "none failed".
        assertNull(handler.failedContacts);
        // The single contact c-1 still goes out in contactIds even though the ride details are
        // missing.
        assertTrue(sent.contactIds.contains("c-1"));
    }
}
