package app.ticketing5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;
import com.telmezo.cytadex.protocol.ticketingV2.MVExternalPaymentV2Response;

import java.io.ByteArrayInputStream;

import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The external payment answer, a union: the handler keeps whichever of the payment data and the
 * missing registration steps it holds, and a later answer clears the other. (Nothing in the app sends
 * the request yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalPaymentV2HandlerTest {

    private final ExternalPaymentV2Request request = new ExternalPaymentV2Request(null, 0, 0, true, ExternalPaymentV2Handler.class);

    private static void parse(ExternalPaymentV2Request request, ExternalPaymentV2Handler handler, MVExternalPaymentV2Response answer) throws Exception {
        byte[] bytes = new TSerializer(new TBinaryProtocol.Factory()).serialize(answer);
        handler.parseResponse(request, null, new TBinaryProtocol(new TIOStreamTransport(new ByteArrayInputStream(bytes))));
    }

    @Test
    public void keepsTheFieldTheUnionHoldsAndClearsTheOther() throws Exception {
        ExternalPaymentV2Handler handler = new ExternalPaymentV2Handler();

        parse(request, handler, MVExternalPaymentV2Response.paymentData("pay-data-1"));
        assertEquals("pay-data-1", handler.paymentData);
        assertNull(handler.missingSteps);

        parse(request, handler, MVExternalPaymentV2Response.missingSteps(new MVMissingPaymentRegistrationSteps()));
        assertNotNull(handler.missingSteps);
        assertNull(handler.paymentData);
    }
}
