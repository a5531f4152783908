/*
 * Runs StationInfoRequest against a local Thrift server and checks both sides of the exchange: the
 * request fields the server decoded and the step built from the canned reply. Each test registers
 * one reply for the get-station-info path through ask(), which then builds a fixed GPS fix and
 * rail transit type and runs the request synchronously. The server is rebuilt before every test
 * and stopped after it.
 */
package app.mot.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.location.Location;

import com.cytadex.app.mot.model.MotStopSelectionStep;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfoRequest;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationInfoResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBGetStationResult;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBManualStopSelection;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * The station a rider enters, asked of a stand-in secured app server on 127.0.0.1 from the rider's
 * location: the answer's step becomes the entrance activation step; a destination selection, which only
 * the request with a destination takes, is a bad answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StationInfoRequestTest {

    private ThriftStandIn server;
    /**
     * The server is handed this object in serve(); after run() the tests read originStopId,
     * userLocationAccuracyMeters and retryCounter from it, so it holds the decoded request.
     */
    private final MVPTBGetStationInfoRequest received = new MVPTBGetStationInfoRequest();

    @Before
    public void setUp() throws Exception {
        server = new ThriftStandIn(R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MVPTBManualStopSelection selection() {
        MVPTBManualStopSelection selection = new MVPTBManualStopSelection();
        // No stop ids are offered, yet the first test still gets a full selection step.
        selection.stopIds = Collections.emptyList();
        selection.title = "Which station?";
        selection.searchHint = "Search";
        selection.actionButtonText = "Continue";
        return selection;
    }

    private StationInfoResponse ask(MVPTBGetStationResult step) throws Exception {
        server.serve(R.string.api_path_get_station_info, received, new MVPTBGetStationInfoResponse(step));
        Location location = new Location("gps");
        location.setLatitude(32.08);
        location.setLongitude(34.78);
        // The first test expects userLocationAccuracyMeters 12, so the 12.8 m accuracy is sent
        // with its fraction dropped rather than rounded to 13.
        location.setAccuracy(12.8f);
        location.setTime(System.currentTimeMillis());
        TransitType train = new TransitType(new ServerId(2), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT);
        // ServerId(31) is sent as originStopId and 2 as retryCounter, as the first test's
        // assertions show.
        return new StationInfoRequest(server.requestContext(), location, train, new ServerId(31), 2, 0).run();
    }

    @Test
    public void aStopSelectionAnswerBecomesTheStopSelectionStep() throws Exception {
        StationInfoResponse response = ask(new MVPTBGetStationResult(MVPTBGetStationResult._Fields.STOP_SELECTION, selection()));

        MotStopSelectionStep step = (MotStopSelectionStep) response.getEntranceActivationStep();
        assertEquals("Which station?", step.getTitle());
        assertEquals("Continue", step.getActionButtonText());
        assertTrue(step.isOptional());
        assertEquals(31, received.originStopId);
        assertEquals(12, received.userLocationAccuracyMeters);
        assertEquals(2, received.retryCounter);
    }

    @Test
    public void aDestinationSelectionAnswersNoStationInfoRequest() throws Exception {
        try {
            // The same selection under DESTINATION_STOP_SELECTION must make run() throw
            // BadResponseException; fail() is reached only if it returns.
            ask(new MVPTBGetStationResult(MVPTBGetStationResult._Fields.DESTINATION_STOP_SELECTION, selection()));
            fail();
        } catch (BadResponseException expected) {
        }
    }
}
