/*
 * Sends four payment requests to a local Thrift server for the secured app-server URL resource.
 * They are personal details, web instructions, discount removal and transaction history. Each test
 * registers one service path with an object that captures the received body and a reply. It then
 * builds the request with the server's request context, calls it synchronously and checks both the
 * sent fields and the mapped result. Every test gets a fresh server from setUp, and tearDown stops
 * it.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.converters2.PaymentRequestParams;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.payment.history.Transaction;
import com.cytadex.payment.protocol.TransactionsRequest;
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo;
import com.cytadex.payment.confirmation.summary.discounts.DiscountInfo;
import com.cytadex.view.address.Address;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVDiscount;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsRequest;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentRemoveDiscountRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentRemoveDiscountResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentSummary;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;
import com.telmezo.cytadex.protocol.ridesharing.MVSetUserInfoRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVDateFilterTransactions;
import com.telmezo.cytadex.protocol.ticketingV2.MVTransaction;
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsResponse;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ThriftStandIn;

/**
 * The personal details, web instructions, discount removal and transaction history requests of payment, sent to a stand-in
 * secured app server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDetailsRequestsTest {

    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        // Requests built on the secured URL resource reach this server.
        server = new ThriftStandIn(R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void userInfoSendsOnlyTheGivenDetails() throws Exception {
        MVSetUserInfoRequest sent = new MVSetUserInfoRequest();
        // The reply is null because this test only checks what was sent.
        server.serve(R.string.api_path_payment_update_personal_details_path, sent, null);
        Address address = new Address("1 Main St", null, "Springfield", null, "12345", "US");
        SetUserInfoRequest request = new SetUserInfoRequest(server.requestContext(), "ctx-bus", "John", null, null, address);

        request.getResponse();

        assertEquals("ctx-bus", sent.paymentContext);
        assertEquals("John", sent.firstName);
        assertFalse(sent.isSetLastName());
        assertFalse(sent.isSetEmail());
        assertEquals("1 Main St", sent.address.streetAddress1);
        assertEquals("12345", sent.address.zipCode);
        assertFalse(sent.address.isSetStreetAddress2());
        assertFalse(sent.address.isSetStateCode());
        // The request key is the class name followed by each argument after an underscore, with
        // nulls written as "null". For example, the key ends in "_ctx-bus_John_null_null_" plus
        // the address's string form.
        assertEquals(SetUserInfoRequest.class.getName() + "_ctx-bus_John_null_null_" + address, request.requestKey);
    }

    /**
     * Registers the path with a blank capture object and the given reply. It then builds a request
     * with an empty protocol body, so each caller chooses only the reply.
     */
    private WebInstructionsRequest webInstructions(MVGetWebInstructionsResponse reply) {
        server.serve(R.string.api_path_payment_get_web_instructions, new MVGetWebInstructionsRequest(), reply);
        WebInstructionsRequest request = new WebInstructionsRequest(server.requestContext(), R.string.server_path_app_server_secured_url,
                R.string.api_path_payment_get_web_instructions, true, WebInstructionsResponse.class);
        request.protocolRequest = new MVGetWebInstructionsRequest();
        return request;
    }

    @Test
    public void webInstructionsGiveThePageAndItsReturnUrls() throws Exception {
        MVGetWebInstructionsResponse reply = new MVGetWebInstructionsResponse();
        reply.url = "https://pay.example/page";
        // The four return URLs are given in this order. The test expects the first as the success
        // URL and the last as the canceled URL.
        reply.returnUrls = new MVTokenizeReturnUrls("ok://", "fail://", "rejected://", "cancel://");

        WebInstructionsResponse response = (WebInstructionsResponse) webInstructions(reply).call();

        assertEquals("https://pay.example/page", response.url);
        assertEquals("ok://", response.webInstruction.successUrl);
        assertEquals("cancel://", response.webInstruction.canceledUrl);
        // The reply sets no URL parameters, so the map is empty.
        assertTrue(response.urlParams.isEmpty());
    }

    @Test(expected = BadResponseException.class)
    public void webInstructionsWithoutUrlAreRefused() throws Exception {
        // A reply without a url must make call() throw BadResponseException.
        webInstructions(new MVGetWebInstructionsResponse()).call();
    }

    @Test
    public void discountRemovalSendsTheDiscountContextAndReadsTheNewSummary() throws Exception {
        MVPaymentRemoveDiscountRequest sent = new MVPaymentRemoveDiscountRequest();
        MVPaymentRemoveDiscountResponse reply = new MVPaymentRemoveDiscountResponse();
        // The reply brings a new discount context, "disc-2", with one discount, so the summary
        // shows the server's discount state, not the one that was sent.
        reply.paymentSummary = new MVPaymentSummary("disc-2", Arrays.asList(new MVDiscount("d-1", "Student", true)));
        server.serve(R.string.api_path_discounts_remove_discount, sent, reply);
        // The payment context "ctx-bus" and the discount context "disc-1" go into the request's
        // nested payment context.
        PaymentRequestParams params = new PaymentRequestParams("ctx-bus", null, "disc-1", null, null);

        // Only coupon "d-0" is listed for removal.
        PaymentSummaryInfo summary = (PaymentSummaryInfo) new RemovePaymentDiscountRequest(server.requestContext(), params, Collections.singletonList("d-0")).call();

        assertEquals("ctx-bus", sent.paymentContext.paymentContext);
        assertEquals("disc-1", sent.paymentContext.discountContextId);
        assertEquals(Collections.singletonList("d-0"), sent.couponsToRemove);
        DiscountInfo discounts = summary.discountInfo;
        assertEquals("disc-2", discounts.discountContextId);
        assertEquals("d-1", discounts.discounts.get(0).id);
    }

    @Test
    public void transactionHistoryIsReadForTheMonth() throws Exception {
        MVTransactionsRequest sent = new MVTransactionsRequest();
        MVTransaction transaction = new MVTransaction();
        transaction.name = "Day pass";
        transaction.time = 1000L;
        // The amount is given in minor units: 450 becomes 4.50, and BigDecimal equality also
        // checks the scale of two digits.
        transaction.amount = new MVCurrencyAmount(450L, "EUR");
        transaction.receiptUrl = "https://receipts.example/1";
        MVTransactionsResponse reply = new MVTransactionsResponse();
        reply.transactions = Collections.singletonList(transaction);
        server.serve(R.string.api_path_tx_history, sent, reply);
        TransactionsRequest request = new TransactionsRequest(server.requestContext(), R.string.server_path_app_server_secured_url,
                TransactionsRequest.TransactionsDomain.getServicePath(TransactionsRequest.TransactionsDomain.TICKETING), true, TransactionsResponse.class);
        // The filter is month 5 of the given year; the sent month is checked below.
        request.protocolRequest = new MVTransactionsRequest(new MVDateFilterTransactions(5, 2026));

        // call() returns a list, and only its first entry is read.
        Transaction read = (Transaction) ((List<?>) request.call()).get(0);

        assertEquals(5, sent.dateFilter.month);
        assertEquals("Day pass", read.name);
        assertEquals(new BigDecimal("4.50"), read.amount.amount);
        // The receipt URL is read as the transaction's reference. The image and fee are null
        // because the reply sets neither.
        assertEquals("https://receipts.example/1", read.reference);
        assertNull(read.image);
        assertNull(read.fee);
    }
}
