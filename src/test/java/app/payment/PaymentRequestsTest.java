/*
 * Runs the payment requests against an HttpServer on this machine and checks both what each
 * request sends and how it turns its Thrift reply into app objects. setUp registers a
 * ThriftReplies table under /services/ and gives the test a context whose secured app server
 * address is that server's url, so every request built from requestContext() reaches it. Each test
 * calls serve with an api path, a body object and a reply, then runs the request. Several tests
 * read the body object's fields afterwards, so the table must fill that same object from what it
 * receives. A new server is made per test and stopped after it.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.invoice.InvoiceSummary;

import com.cytadex.payment.invoices.model.Invoice;
import com.cytadex.payment.account.external.mot.RenviTraMethodType;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.invoices.model.InvoicePeriod;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.AccountType;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVEmptyRequest;
import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo;
import com.telmezo.cytadex.protocol.commonauth.MVRefreshToken;
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokens;
import com.telmezo.cytadex.protocol.payments.MVAccountType;
import com.telmezo.cytadex.protocol.payments.MVCompleteWebStepRequest;
import com.telmezo.cytadex.protocol.payments.MVCompleteWebStepResponse;
import com.telmezo.cytadex.protocol.payments.MVEmailCodeVerificationRequest;
import com.telmezo.cytadex.protocol.payments.MVEmailCodeVerificationResponse;
import com.telmezo.cytadex.protocol.payments.MVLoginAccountInfo;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationStepsRequest;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationStepsResponse;
import com.telmezo.cytadex.protocol.payments.MVPTBGetBitConsentStatusResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentExternalActionRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentExternalActionResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationVerificationRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationVerificationResponse;
import com.telmezo.cytadex.protocol.common.MVLinkedText;
import com.telmezo.cytadex.protocol.common.MVLinkedTextLink;
import com.telmezo.cytadex.protocol.payments.MVCreditCardInstructions;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBAccountContextStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBAccountInfo;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingFinalizedStatement;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBExternalAccountInfoRequest;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBExternalAccountInfoResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBPaymentMethodType;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingPaymentStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingPeriod;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingStatementResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingUpcomingStatement;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.thrift.TBase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.LocalServer;

/**
 * The payment requests sent to a stand-in payment server on this machine (the secured
 * app server address points at it): it keeps each body it receives and answers the Thrift reply set
 * for the request's api path.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentRequestsTest {

    private HttpServer server;
    private Context context;
    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * table.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");

    @Before
    public void setUp() throws IOException {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        String serverUrl = LocalServer.url(server, "/services/");
        // Every request in this file is built for the secured app server address, so only that
        // string is pointed at the local server.
        context = LocalServer.contextWithUrl(serverUrl, R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    /**
     * Resolves the api path resource to its text, because the table matches each incoming
     * request's path against that text rather than against the resource id.
     */
    private void serve(int apiPath, TBase<?, ?> body, TBase<?, ?> reply) {
        replies.put(context.getString(apiPath), body, reply);
    }

    /**
     * Wraps the test context with both remaining arguments null; every request in this file is
     * built from it.
     */
    private RequestContext requestContext() {
        return new RequestContext(context, null, null);
    }

    /**
     * Two tokens with fixed values; the tests check only that this info comes through as present,
     * never its contents.
     */
    private static MVAuthenticationInfo authenticationInfo() {
        return new MVAuthenticationInfo(new MVValidationTokens(new MVRefreshToken(1000L, 9000L, "refresh-1"),
                new MVRefreshToken(1000L, 2000L, "access-1")));
    }

    @Test
    public void missingStepsAreReadForThePaymentContext() throws Exception {
        // Starts empty; after the run it must hold the payment context string given to
        // MissingStepsRequest.
        MVMissingPaymentRegistrationStepsRequest sent = new MVMissingPaymentRegistrationStepsRequest();
        serve(R.string.api_path_payment_missing_steps, sent,
                new MVMissingPaymentRegistrationStepsResponse(new MVMissingPaymentRegistrationSteps()));

        // The reply wraps an empty MVMissingPaymentRegistrationSteps, and even that yields
        // non-null instructions; the next test sends no steps at all and gets null.
        MissingStepsResponseParser response = new MissingStepsRequest(requestContext(), "ctx-bus").run();

        assertEquals("ctx-bus", sent.paymentContext);
        assertNotNull(response.instructions);
    }

    @Test
    public void noMissingStepsGiveNoInstructions() throws Exception {
        serve(R.string.api_path_payment_missing_steps, new MVMissingPaymentRegistrationStepsRequest(),
                new MVMissingPaymentRegistrationStepsResponse());

        assertNull(new MissingStepsRequest(requestContext(), "ctx-bus").run().instructions);
    }

    @Test
    public void phoneVerificationConnectsAPhoneAccount() throws Exception {
        MVPaymentRegistrationVerificationRequest sent = new MVPaymentRegistrationVerificationRequest();
        // The assertions tie the leading true to accountExist, acc-7 to the account id, the null
        // to the absent instructions and the last argument to the non-null authentication info.
        serve(R.string.api_path_payment_verify_phone_number_code, sent,
                new MVPaymentRegistrationVerificationResponse(true, "acc-7", false, null, authenticationInfo()));

        // Although the last argument is true, the sent body is expected to arrive with checkCode
        // false.
        PaymentRegistrationVerificationResponse response =
                new VerifyPaymentRegistrationRequest(requestContext(), "ctx-bus", "4321", true).run();

        assertEquals("ctx-bus", sent.paymentContext);
        assertEquals("4321", sent.code);
        assertFalse(sent.checkCode);
        assertTrue(response.accountExist);
        AccountConnectInfo account = response.registration;
        // A phone code yields PHONE. The reply names no account type, so REGULAR is what an absent
        // type becomes here.
        assertEquals(AccountAuthType.PHONE, account.authType);
        assertEquals("acc-7", account.accountId);
        assertEquals(AccountType.REGULAR, account.accountType);
        assertNull(account.instructions);
        assertNotNull(account.authenticationInfo);
    }

    @Test
    public void externalActionConnectsAnExternalAccount() throws Exception {
        MVLoginAccountInfo info = new MVLoginAccountInfo();
        info.accountId = "acc-ext";
        info.accountType = MVAccountType.REGULAR;
        serve(R.string.api_path_payment_external_account_complete_action, new MVPaymentExternalActionRequest(),
                new MVPaymentExternalActionResponse(info));
        // Unlike the run-based requests, this one takes its address, api path, a flag and its
        // parser class directly, and its body must be set on protocolRequest before call.
        ExternalActionRequest request = new ExternalActionRequest(requestContext(), R.string.server_path_app_server_secured_url,
                R.string.api_path_payment_external_account_complete_action, true, ExternalActionResponseParser.class);
        request.protocolRequest = new MVPaymentExternalActionRequest();

        // call returns a plain Object, hence the cast; with this parser the result is the
        // connected account itself.
        AccountConnectInfo account = (AccountConnectInfo) request.call();

        assertEquals(AccountAuthType.EXTERNAL, account.authType);
        assertEquals("acc-ext", account.accountId);
    }

    @Test
    public void externalActionWithoutAccountGivesNone() throws Exception {
        serve(R.string.api_path_payment_external_account_complete_action, new MVPaymentExternalActionRequest(),
                new MVPaymentExternalActionResponse());
        ExternalActionRequest request = new ExternalActionRequest(requestContext(), R.string.server_path_app_server_secured_url,
                R.string.api_path_payment_external_account_complete_action, true, ExternalActionResponseParser.class);
        request.protocolRequest = new MVPaymentExternalActionRequest();

        assertNull(request.call());
    }

    @Test
    public void emailCodeConnectsTheAccountTheServerNames() throws Exception {
        MVEmailCodeVerificationRequest sent = new MVEmailCodeVerificationRequest();
        MVLoginAccountInfo info = new MVLoginAccountInfo();
        info.accountId = "acc-9";
        // Migrated, anonymous and with a missing-steps object: each must come through, the steps
        // as non-null instructions.
        info.isMigratedUser = true;
        info.accountType = MVAccountType.ANONYMOUS;
        info.missingSteps = new MVMissingPaymentRegistrationSteps();
        serve(R.string.api_path_payment_email_verification, sent, new MVEmailCodeVerificationResponse(info));

        // The request takes the payment context and the code, and its result exposes the connected
        // account directly.
        AccountConnectInfo account = new EmailCodeVerificationRequest(requestContext(), "ctx-bus", "code-5").run().account;

        assertEquals("code-5", sent.code);
        assertEquals(AccountAuthType.EMAIL, account.authType);
        assertEquals("acc-9", account.accountId);
        assertEquals(AccountType.ANONYMOUS, account.accountType);
        assertTrue(account.isMigratedUser);
        assertNotNull(account.instructions);
        // The reply set no authentication info, so none appears, unlike the phone and web step
        // cases.
        assertNull(account.authenticationInfo);
    }

    @Test
    public void completedWebStepConnectsAnExternalAccount() throws Exception {
        MVCompleteWebStepRequest sent = new MVCompleteWebStepRequest();
        MVLoginAccountInfo info = new MVLoginAccountInfo();
        info.accountId = "acc-3";
        info.authenticationInfo = authenticationInfo();
        // Built empty and filled field by field, so accountType stays unset and the account comes
        // back as REGULAR.
        MVCompleteWebStepResponse reply = new MVCompleteWebStepResponse();
        reply.accountInfo = info;
        serve(R.string.api_path_payment_complete_web_step, sent, reply);

        // The third argument travels as the body's successUrl, and a completed web step counts as
        // an EXTERNAL connection.
        AccountConnectInfo account = new CompleteWebStepRequest(requestContext(), "ctx-bus", "https://pay.example/ok").run().account;

        assertEquals("https://pay.example/ok", sent.successUrl);
        assertEquals(AccountAuthType.EXTERNAL, account.authType);
        assertEquals("acc-3", account.accountId);
        assertEquals(AccountType.REGULAR, account.accountType);
        assertNotNull(account.authenticationInfo);
    }

    @Test
    public void emptyRequestReadsTheConsentStatus() throws Exception {
        // The consent reply pairs true with an empty steps object; the assertions expect the
        // connected flag true and instructions present.
        serve(R.string.api_path_payment_connect_bit_status_request, new MVEmptyRequest(),
                new MVPTBGetBitConsentStatusResponse(true, new MVMissingPaymentRegistrationSteps()));

        // PaymentEmptyRequest is generic over the parser class given last, so run returns that
        // parser type without a cast; the body it sends is an MVEmptyRequest.
        BitConsentStatusResponseParser response = new PaymentEmptyRequest(requestContext(),
                R.string.server_path_app_server_secured_url, R.string.api_path_payment_connect_bit_status_request, true,
                BitConsentStatusResponseParser.class).run();

        assertTrue(response.bitConsentConnected);
        assertNotNull(response.instructions);
    }

    @Test
    public void externalAccountInfoGivesItsPaymentMethodStatusAndCardChange() throws Exception {
        // Payment method, upcoming statement and last four digits 4242. 2,592,000,000 ms is 30
        // days, sent here alongside the Month period.
        MVPTBAccountInfo info = new MVPTBAccountInfo(MVPTBPaymentMethodType.BIT, new MVPTBBillingUpcomingStatement(
                new MVCurrencyAmount(450, "EUR"), new MVCurrencyAmount(600, "EUR"), MVPTBBillingPeriod.Month, 2_592_000_000L), "4242");
        // The format keeps %s as sent; each link becomes a pair whose second part is the action
        // string, open_bank here.
        MVLinkedText message = new MVLinkedText("Paid through %s", Arrays.asList(new MVLinkedTextLink("your bank", "open_bank")));
        serve(R.string.api_path_get_mot_external_account_info, new MVPTBExternalAccountInfoRequest(),
                new MVPTBExternalAccountInfoResponse(info, new MVPTBAccountContextStatus(MVPaymentAccountContextStatus.CONNECTED, message),
                        new MVCreditCardInstructions()));
        ExternalAccountInfoRequest request = new ExternalAccountInfoRequest(requestContext(), R.string.server_path_app_server_secured_url,
                R.string.api_path_get_mot_external_account_info, true, ExternalAccountInfoResponse.class);
        request.protocolRequest = new MVPTBExternalAccountInfoRequest();

        ExternalAccountInfoResponse response = request.run();

        assertEquals(RenviTraMethodType.BIT, response.accountInfo.type);
        assertEquals("4242", response.accountInfo.fourDigits);
        assertEquals(InvoicePeriod.MONTH, response.accountInfo.upcomingStatement.period);
        assertEquals(PaymentAccountContextStatus.CONNECTED, response.accountContextStatus.status);
        assertEquals("Paid through %s", response.accountContextStatus.message.format);
        assertEquals("open_bank", response.accountContextStatus.message.links.get(0).second);
        // The reply's card instructions carry no payment context, so this value is set by the
        // response, not read from the server.
        assertEquals("IsraelMot", response.changeCreditCardInstructions.paymentContext);
    }

    @Test
    public void externalAccountInfoWithoutMessageOrCardChangeLeavesThemUnset() throws Exception {
        // A daily period of 86,400,000 ms, which is one day, with zero amounts and no four digits.
        MVPTBAccountInfo info = new MVPTBAccountInfo(MVPTBPaymentMethodType.PANGO, new MVPTBBillingUpcomingStatement(
                new MVCurrencyAmount(0, "EUR"), new MVCurrencyAmount(0, "EUR"), MVPTBBillingPeriod.Day, 86_400_000L), null);
        MVPTBAccountContextStatus status = new MVPTBAccountContextStatus();
        status.status = MVPaymentAccountContextStatus.INCOMPLETE;
        // Built by field so the status has no message and the reply has no card instructions; both
        // must come back null rather than as empty objects.
        MVPTBExternalAccountInfoResponse reply = new MVPTBExternalAccountInfoResponse();
        reply.info = info;
        reply.accountStatus = status;
        serve(R.string.api_path_get_mot_external_account_info, new MVPTBExternalAccountInfoRequest(), reply);
        ExternalAccountInfoRequest request = new ExternalAccountInfoRequest(requestContext(), R.string.server_path_app_server_secured_url,
                R.string.api_path_get_mot_external_account_info, true, ExternalAccountInfoResponse.class);
        request.protocolRequest = new MVPTBExternalAccountInfoRequest();

        ExternalAccountInfoResponse response = request.run();

        assertEquals(RenviTraMethodType.PANGO, response.accountInfo.type);
        assertNull(response.accountInfo.fourDigits);
        assertEquals(PaymentAccountContextStatus.INCOMPLETE, response.accountContextStatus.status);
        assertNull(response.accountContextStatus.message);
        assertNull(response.changeCreditCardInstructions);
    }

    @Test
    public void billingInfoSumsUpTheStatements() throws Exception {
        // Amounts are in hundredths: 600 comes back as a full price of 6.00. It is checked with
        // compareTo, so the scale of the BigDecimal does not matter.
        MVPTBBillingUpcomingStatement upcoming = new MVPTBBillingUpcomingStatement(new MVCurrencyAmount(450, "EUR"),
                new MVCurrencyAmount(600, "EUR"), MVPTBBillingPeriod.Month, 2_592_000_000L);
        MVPTBBillingFinalizedStatement paid = new MVPTBBillingFinalizedStatement(new MVCurrencyAmount(380, "EUR"),
                "https://docs.example/inv-1.pdf", MVPTBBillingPeriod.Month, MVPTBBillingPaymentStatus.Approved, 1_700_000_000_000L);
        // A rejected day statement with no document url, listed after the approved one; the
        // invoices keep that order.
        MVPTBBillingFinalizedStatement refused = new MVPTBBillingFinalizedStatement(new MVCurrencyAmount(90, "EUR"),
                null, MVPTBBillingPeriod.Day, MVPTBBillingPaymentStatus.Rejected, 1_700_100_000_000L);
        serve(R.string.api_path_get_billing_info, new MVEmptyRequest(),
                new MVPTBBillingStatementResponse(upcoming, Arrays.asList(paid, refused)));

        // The request needs only the context; its billingStatement sums up the upcoming statement
        // and the past ones.
        InvoiceSummary summary = new BillingInfoRequest(requestContext()).run().billingStatement;

        assertEquals(InvoicePeriod.MONTH, summary.pricing.period);
        assertEquals(2_592_000_000L, summary.pricing.durationMs);
        assertEquals(0, new BigDecimal("6.00").compareTo(summary.pricing.fullPrice.amount));
        assertEquals(2, summary.invoices.size());
        Invoice first = summary.invoices.get(0);
        assertEquals(Invoice.Status.APPROVED, first.status);
        assertEquals("https://docs.example/inv-1.pdf", first.documentUrl);
        assertEquals(InvoicePeriod.DAY, summary.invoices.get(1).period);
        assertEquals(Invoice.Status.REJECTED, summary.invoices.get(1).status);
        // One past invoice neither approved nor pending approval marks the summary.
        assertTrue(summary.isRecurring);
    }
}
