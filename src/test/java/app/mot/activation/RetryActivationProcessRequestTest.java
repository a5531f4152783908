package app.mot.activation;

import static org.junit.Assert.assertEquals;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationFailedContact;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivation;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationFailedContact;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationsGroup;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBFareInfo;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRetryActivationProcessRequest;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBRetryActivationProcessResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBTransitType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * A retry of the activations that failed for some contacts, sent to a stand-in secured app server on
 * 127.0.0.1: the group's price reference and the contacts go out, the new activations and the contacts
 * that failed again come back.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryActivationProcessRequestTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void retriedActivationsAndContactsFailingAgainAreRead() throws Exception {
        MVPTBActivation activation = new MVPTBActivation();
        activation.activationId = 9;
        activation.setActivationIdIsSet(true);
        activation.activationTitle = "Single ride";
        activation.ticketStatus = MVPTBActivationStatus.ACTIVE;
        activation.transitType = MVPTBTransitType.TrainStation;
        MVPTBFareInfo fareInfo = new MVPTBFareInfo();
        fareInfo.radius = 3;
        fareInfo.setRadiusIsSet(true);
        activation.fareInfo = fareInfo;
        MVPTBRetryActivationProcessResponse reply = new MVPTBRetryActivationProcessResponse();
        reply.activationGroup = new MVPTBActivationsGroup("group-2", Collections.singletonList(activation));
        reply.failedContacts = Collections.singletonList(new MVPTBActivationFailedContact("c-2", "Noa"));
        MVPTBRetryActivationProcessRequest body = new MVPTBRetryActivationProcessRequest();
        server.serve(R.string.api_path_retry_failed_contacts_activations, body, reply);
        MetroContext metro = new MetroContext(new MetroAreaInfo(new ServerId(7), 4L, "Harbour City", "en", "NZ", null,
                new LatLonE6(-36848460, 174763332), Collections.emptyList(), Collections.emptyList(), null, new Polylon(Collections.emptyList(), 0f)));

        RetryActivationProcessResponse response = new RetryActivationProcessRequest(server.requestContext(), metro, "group-1",
                new ArrayList<>(Arrays.asList("c-1", "c-2"))).run();

        assertEquals("group-1", body.parentPriceReference);
        assertEquals(Arrays.asList("c-1", "c-2"), body.failedContactsIds);
        MotActivation retried = response.getActivations().get(0);
        assertEquals(new ServerId(9), retried.activationId);
        assertEquals("group-2", retried.parentPriceReference);
        assertEquals(MotActivation.ActivationTransitType.TRAIN, retried.transitType);
        assertEquals(Collections.singletonList(new MotActivationFailedContact("c-2", "Noa")), response.getFailedContacts());
    }
}
