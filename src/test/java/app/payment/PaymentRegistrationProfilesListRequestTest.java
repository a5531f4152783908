/*
 * Checks that listing registration profiles turns a Thrift reply into app profiles in the server's
 * order. A ThriftStandIn built on the app server address is given a reply for the
 * available-profiles api path. The request is built on the same address and path, sends an empty
 * body, and its call result is cast to the profiles response. The first entry must equal a
 * PaymentProfile made from ServerId 7 and the title Student, so each MVProfileSpec id becomes a
 * ServerId and its title carries over unchanged.
 */
package app.payment;

import static org.junit.Assert.assertEquals;

import com.cytadex.network.model.ServerId;
import com.cytadex.payment.registration.steps.profile.PaymentProfile;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListResponse;
import com.telmezo.cytadex.protocol.payments.MVProfileSpec;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * The registration profiles asked of a stand-in app server. No caller names the request's api path, so
 * the test gives it the available profiles path.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRegistrationProfilesListRequestTest {

    /**
     * Created before each test and stopped after it, so no reply served in one test is left for
     * the next.
     */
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
    public void theServersProfilesAreListedInOrder() throws Exception {
        MVPaymentRegistrationProfilesListResponse reply = new MVPaymentRegistrationProfilesListResponse();
        // Two specs, 7 Student then 9 Senior; the assertions expect them back at indexes 0 and 1
        // in that order.
        reply.profiles = Arrays.asList(new MVProfileSpec(7, "Student"), new MVProfileSpec(9, "Senior"));
        server.serve(R.string.api_path_payment_account_get_available_profiles,
                new MVPaymentRegistrationProfilesListRequest(), reply);
        PaymentRegistrationProfilesListRequest request = new PaymentRegistrationProfilesListRequest(
                server.requestContext(), R.string.server_path_app_server_url,
                R.string.api_path_payment_account_get_available_profiles, true,
                PaymentRegistrationProfilesListResponse.class);
        request.setBody(new MVPaymentRegistrationProfilesListRequest());

        PaymentRegistrationProfilesListResponse response = (PaymentRegistrationProfilesListResponse) request.call();

        assertEquals(2, response.profiles.size());
        assertEquals(new PaymentProfile(new ServerId(7), "Student"), response.profiles.get(0));
        assertEquals("Senior", ((PaymentProfile) response.profiles.get(1)).getTitle());
    }
}
