/*
 * Checks that TokenizeStatusRequest sends its body to the plain app server path and maps the
 * server's CANCELLED onto the app's TokenizeStatus.CANCELLED. The ThriftStandIn is built for
 * server_path_app_server_url in each test and stopped afterwards.
 */
package payment.tokenization;

import static org.junit.Assert.assertEquals;

import com.cytadex.payment.clearance.tokenization.TokenizeStatus;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.payments.MVTokenizeStatus;
import com.telmezo.cytadex.protocol.payments.MVTokenizeStatusRequest;
import com.telmezo.cytadex.protocol.payments.MVTokenizeStatusResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/** The status of a payment method's tokenization, asked of a stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class TokenizeStatusRequestTest {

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
    public void statusIsAskedAndTheServersAnswerMappedOntoTheAppsStatus() throws Exception {
        server.serve(R.string.api_path_payment_tokenize_status, new MVTokenizeStatusRequest(),
                new MVTokenizeStatusResponse(MVTokenizeStatus.CANCELLED));
        // The request must name the same server path and API path that the ThriftStandIn was built
        // and served with, or it would not reach the prepared answer.
        TokenizeStatusRequest request = new TokenizeStatusRequest(server.requestContext(),
                R.string.server_path_app_server_url, R.string.api_path_payment_tokenize_status, true,
                TokenizeStatusResponseHandler.class);
        request.setBody(new MVTokenizeStatusRequest());

        assertEquals(TokenizeStatus.CANCELLED, request.call());
    }
}
