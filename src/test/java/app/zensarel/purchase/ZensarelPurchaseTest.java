/*
 * Drives the ticket purchase, wallet, validation and receipt screens against one local HTTP server
 * under /services/ that plays both the app server and the Zensarel service. setUp clears two
 * static singletons and the stored payment account, sets account acc-1, and registers the app
 * server's replies (ticketing configuration, user wallet, purchase intent and payment calls) and
 * the Zensarel calls, which store each request body in asked and answer from answers. Tests change
 * answers or replies first, then open a screen and use waitFor to idle the main looper until the
 * expected fragment, dialog or started activity appears. The assertions then check both the
 * screens and the bodies the Zensarel service was sent.
 */
package app.zensarel.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.home.clicks.PaymentAccountManager;
import app.resources7.CrashReporter;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.CytadexExecutors;
import com.cytadex.design.view.NumericStepperView;
import com.cytadex.ticketing.activation.BaseTicketActivationActivity;
import com.cytadex.ticketing.ticket.TicketDetailsActivity;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.google.android.gms.tasks.Tasks;

import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.gateway.clearanceprovider.ClearanceProviderGatewayToken;
import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity;
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionFragment;
import com.cytadex.ticketing.purchase.fare.PurchaseTicketFareSelectionFragment;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.wallet.WalletState;
import com.google.android.gms.tasks.Task;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsRequest;
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsResponse;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsRequest;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentSummary;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseIntentRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStepResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseZensarelStep;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * A Zensarel agency's ticket bought as the wallet's purchase opens it: the app server's first step is the Zensarel
 * purchase, whose fares, basket and purchase the Zensarel provider asks of a stand-in Zensarel service on 127.0.0.1;
 * the chosen fare's cart is paid with the payment gateway's clearance token, and the wallet then holds the new ticket;
 * a Zensarel ticket of the wallet is activated from its details screen, and an active one's receipt shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ZensarelPurchaseTest {

    /**
     * One tariff in the Zensarel service's JSON: name Single ride, type 1, provider 77, one
     * article A-1 at quantity 1; tests derive variants by string replacement, such as quantity 1
     * to 2 or type 1 to 8.
     */
    private static final String TARIFF = "{\"id\":1,\"tariffId\":\"T-1\",\"name\":\"Single ride\",\"type\":1,"
            + "\"contractTariffProvider\":\"77\",\"available\":true,\"validationModes\":[1],"
            + "\"articles\":[{\"articleCode\":\"A-1\",\"quantity\":1,\"currency\":\"EUR\",\"price\":250}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Serves as the /services/ context's handler for app server calls; each put registers a path
     * with a request object and the reply to send.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    /** The Zensarel service's answers and the last body it was sent, by path. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * A concurrent map, because the server's handler thread writes it while the test thread reads
     * it.
     */
    private final Map<String, JSONObject> asked = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Nulls CrashReporter's static instance and the view-model factory's static _instance by
        // reflection, so instances from an earlier test do not carry into this one.
        for (Object[] singleton : new Object[][]{{CrashReporter.class, "instance"}, {ViewModelProvider.AndroidViewModelFactory.class, "_instance"}}) {
            Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // clear() drops leftover preferences first; acc-1 is the account id the purchase and
        // wallet calls must send, as asserted later.
        PaymentAccountManager.getInstance().getPreferences().edit().clear().putString("payment_account_id", "acc-1").commit();
        server = LocalServer.create();
        server.createContext("/services/", replies);
        MVTicketingConfigurationResponse configuration = new MVTicketingConfigurationResponse();
        // One agency, id 10 and key 77, named Zensarel Transit; the tariff's provider and the
        // purchase step both use key 77, and the bought ticket takes this name.
        configuration.agencies = Collections.singletonList(new MVTicketingAgency(10, "77", "Zensarel Transit"));
        // HttpServer routes to the longest matching context path, so this path reaches this
        // handler and not the replies under /services/.
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration),
                exchange -> LocalServer.answer(exchange, configuration));
        // The Zensarel service's calls, beside the app server's paths.
        for (String call : new String[]{"tariffs", "basket", "purchase", "wallet", "loadedTariff", "inUseTariff", "inspectionTariff"}) server.createContext("/services/" + call, exchange -> {
            // The path after /services/ is the call name, which keys both asked and answers.
            String path = exchange.getRequestURI().getPath().substring("/services/".length());
            try (InputStream body = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                body.transferTo(bytes);
                asked.put(path, new JSONObject(bytes.toString(StandardCharsets.UTF_8.name())));
            } catch (org.json.JSONException e) {
                // A body that is not JSON is rethrown as an IOException, the checked exception the
                // handler may throw.
                throw new java.io.IOException(e);
            }
            // A call with no configured answer gets an empty JSON object.
            byte[] answer = answers.getOrDefault(path, "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Both the secured app server URL and the Zensarel server URL point at this one server,
        // which is why both kinds of call share the /services/ prefix.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url, R.string.zensarel_server_url);
        // Two empty contracts let the purchase reach the fare step; the full-wallet test sets this
        // to 0.
        answers.put("tariffs", "{\"nbEmptyContracts\":2,\"tariffs\":[" + TARIFF + "]}");
        answers.put("basket", "{\"tariffs\":[" + TARIFF + "]}");
        // The user's Zensarel wallet once the basket is bought: its loaded tariff is the new ticket.
        answers.put("wallet", "{\"loaded\":[{\"contractSerialNumber\":\"CSN-1\",\"saleDate\":1700000000000,\"tariff\":" + TARIFF + "}]}");
        // The app server's wallet is empty, so any ticket in the wallet comes from the Zensarel
        // wallet answer.
        server.createContext("/services/" + app.getString(R.string.api_path_user_wallet),
                exchange -> LocalServer.answer(exchange, new MVGetUserWalletResponse(Collections.emptyList())));

        // The purchase intent's first step is the Zensarel step for agency 10 and key 77 with
        // payment context zensarel-tickets; ctx-1 is the contextId the purchase call must send.
        MVPurchaseStepResponse zensarel = new MVPurchaseStepResponse("com.zensarel.ctx-1", "zensarel");
        zensarel.zensarelStep = new MVPurchaseZensarelStep(10, "77", null, "zensarel-tickets", "cart-ctx-1", false);
        // The payment gateway and web instruction calls are registered for the payment screen; no
        // test asserts anything about their content.
        replies.put(app.getString(R.string.api_path_purchase_intent), new MVPurchaseIntentRequest(), zensarel);
        replies.put(app.getString(R.string.api_path_allowed_payment_gateways), new MVGetAllowedPaymentMethodsRequest(),
                new MVGetAllowedPaymentMethodsResponse(new MVPaymentSummary()));
        MVGetWebInstructionsResponse page = new MVGetWebInstructionsResponse();
        page.url = "https://pay.test/page";
        page.returnUrls = new MVTokenizeReturnUrls("ok://", "fail://", "rejected://", "cancel://");
        replies.put(app.getString(R.string.api_path_payment_get_web_instructions), new MVGetWebInstructionsRequest(), page);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The payment account manager outlives the test's application: its stored account goes with the test.
        PaymentAccountManager.getInstance().getPreferences().edit().clear().commit();
    }

    @Test
    public void aFareIsChosenItsBasketIsPaidAndTheTicketIsInTheWallet() throws Exception {
        PurchaseTicketActivity purchase = openPurchase();
        waitFor(() -> purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseTicketFareSelectionFragment);
        Fragment fares = purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("no fare step: " + fares, fares instanceof PurchaseTicketFareSelectionFragment);
        // The fares request carries the purchase step's agency key.
        assertEquals("77", asked.get("tariffs").getString("agencyKey"));
        RecyclerView list = fares.requireView().findViewById(R.id.recycler_view);
        // Measured and laid out by hand so the adapter binds a child to inspect and click; with no
        // layout, getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Single ride", ((TextView) list.getChildAt(0).findViewById(R.id.type_name)).getText().toString());

        // Choosing the fare adds its article to the basket and starts the cart confirmation, whose
        // intent is read from the activity's shadow.
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        Intent cartIntent = shadowOf(purchase).getNextStartedActivity();
        assertNotNull("the chosen fare gave no cart", cartIntent);
        assertEquals("add", asked.get("basket").getString("action"));
        assertEquals("A-1", asked.get("basket").getString("productId"));
        CartInfo cart = cartIntent.getParcelableExtra("cartInfo");
        // The cart id names the flat purchase, and the payment context is the one given in the
        // Zensarel step.
        assertEquals("com.zensarel.purchase.flat.purchase", cart.id);
        assertEquals("zensarel-tickets", cartIntent.getStringExtra("paymentContext"));
        assertEquals("Single ride", cart.items.get(0).name);

        // The cart intent is started by hand as the confirmation screen, since Robolectric only
        // records it.
        PurchaseCartConfirmationActivity payment = Robolectric.buildActivity(PurchaseCartConfirmationActivity.class, cartIntent).setup().get();
        // Waits for the screen's own basket get and its loaded cart, so the stepper below works on
        // a loaded cart.
        waitFor(() -> asked.containsKey("basket") && "get".equals(asked.get("basket").optString("action")) && payment.viewModel.getCartInfo() != null);
        // The order step's quantity adds the difference to the basket, which answers with both tickets.
        answers.put("basket", "{\"tariffs\":[" + TARIFF.replace("\"quantity\":1", "\"quantity\":2") + "]}");
        NumericStepperView stepper = payment.findViewById(R.id.payment_options).findViewById(R.id.tickets_counter);
        waitFor(() -> stepper.getVisibility() == View.VISIBLE);
        ((ViewGroup) stepper).getChildAt(2).performClick();
        waitFor(() -> payment.viewModel.getCartInfo().items.get(0).quantity == 2);
        assertEquals("add", asked.get("basket").getString("action"));
        assertEquals(1, asked.get("basket").getInt("quantity"));
        assertEquals(2, payment.viewModel.getCartInfo().items.get(0).quantity);
        // Gives the screen a gateway token whose JSON carries the purchase token and transaction
        // id that the purchase call must forward.
        payment.onTokenReceived(new ClearanceProviderGatewayToken(ClearanceProviderType.SPREEDLY,
                "{\"purchaseToken\":\"pt-1\",\"transactionId\":\"tx-1\"}"));
        // The screen either finishes or shows an alert dialog; a dialog means the purchase failed,
        // and its message goes into the assertion text.
        waitFor(() -> payment.isFinishing() || payment.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);
        Fragment error = payment.getSupportFragmentManager().findFragmentByTag("alert_dialog");
        assertNull("the purchase failed: " + (error != null ? error.requireArguments().get("message") : null), error);

        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        JSONObject bought = asked.get("purchase");
        assertNotNull("nothing was bought", bought);
        assertEquals("acc-1", bought.getString("accountId"));
        assertEquals("pt-1", bought.getString("purchaseToken"));
        assertEquals("tx-1", bought.getString("transactionId"));
        assertEquals("com.zensarel.ctx-1", bought.getString("contextId"));
        // The wallet fetched afterwards lists the Zensarel wallet's loaded contract: id CSN-1, the
        // tariff's name and the configured agency's name.
        Task<WalletState> wallet = CrashReporter.getInstance().fetchWallet(false);
        waitFor(wallet::isComplete);
        Ticket ticket = wallet.getResult().tickets.get(0);
        assertEquals("CSN-1", ticket.id.id);
        assertEquals("Single ride", ticket.name);
        assertEquals("Zensarel Transit", ticket.agency.name);
        assertEquals("acc-1", asked.get("wallet").getString("accountId"));
    }

    @Test
    public void aSingleUseFareAsksForAnOperatingDayWhichTheBasketGets() throws Exception {
        // 2027-03-05 and 2027-03-06, 00:00 UTC; the step viewed the second one last.
        answers.put("tariffs", "{\"nbEmptyContracts\":2,\"tariffs\":[" + TARIFF.replace("\"type\":1", "\"type\":8") + "]}");
        // A fresh step, ctx-2, replaces the one from setUp; the tariff above now has type 8.
        MVPurchaseStepResponse zensarel = new MVPurchaseStepResponse("com.zensarel.ctx-2", "zensarel");
        zensarel.zensarelStep = new MVPurchaseZensarelStep(10, "77", null, "zensarel-tickets", "cart-ctx-2", false);
        // Two operating days with index 1 marked as recently viewed; setting the date without
        // changing it sends the second day, asserted below as 2027-03-06.
        zensarel.zensarelStep.agencyOperatingDays = java.util.Arrays.asList(1804204800000L, 1804291200000L);
        zensarel.zensarelStep.recentlyViewedOperatingDayIndex = 1;
        // The index is also flagged as set, because the struct tracks that flag apart from the
        // value.
        zensarel.zensarelStep.setRecentlyViewedOperatingDayIndexIsSet();
        replies.put(app.getString(R.string.api_path_purchase_intent), new MVPurchaseIntentRequest(), zensarel);
        PurchaseTicketActivity purchase = openPurchase();
        waitFor(() -> purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseTicketFareSelectionFragment);
        RecyclerView list = purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Choosing the fare here opens the day step instead of the cart.
        list.getChildAt(0).performClick();
        waitFor(() -> purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseDaySelectionFragment);
        Fragment days = purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("no day step: " + days, days instanceof PurchaseDaySelectionFragment);
        // No basket call may happen before a day is chosen.
        assertTrue("the basket was filled before a day was chosen", !asked.containsKey("basket"));

        // Confirming the day fills the basket with that date and then starts the cart.
        days.requireView().findViewById(R.id.set_date_button).performClick();
        waitFor(() -> shadowOf(purchase).peekNextStartedActivity() != null);
        assertNotNull("the chosen day gave no cart", shadowOf(purchase).getNextStartedActivity());
        assertEquals("2027-03-06", asked.get("basket").getString("date"));
    }

    @Test
    public void anActiveZensarelTicketsReceiptShowsItsInspectionCode() {
        // The contract is marked in use with 2 passengers; the receipt must show the inspection
        // element as its QR content, the tariff name as title and the passenger count as ticket
        // count.
        answers.put("loadedTariff", "{\"contractSerialNumber\":\"CSN-1\",\"inUse\":true,\"tariff\":" + TARIFF + "}");
        answers.put("inUseTariff", "{\"contractSerialNumber\":\"CSN-1\",\"numberOfPassengers\":2,\"firstValidationDate\":1700000000000,\"tariff\":" + TARIFF + "}");
        answers.put("inspectionTariff", "{\"inspectionElement\":\"INSPECT-CSN-1\"}");
        // Provider, agency key 77 and contract serial number CSN-1 identify the Zensarel ticket.
        TicketId id = new TicketId(ZensarelGateway.providerId, "77", "CSN-1");
        TicketValidationActivity host = Robolectric.buildActivity(TicketValidationActivity.class,
                TicketValidationActivity.createIntent(app, id.providerId, id.agencyKey, id)).setup().get();
        waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.ticket_receipt_content) instanceof ticketing.receipt.AlneViaFragment);

        Fragment receipt = host.getSupportFragmentManager().findFragmentById(R.id.ticket_receipt_content);
        assertTrue("no Zensarel receipt: " + receipt, receipt instanceof ticketing.receipt.AlneViaFragment);
        ticketing.receipt.BarcodeTicketItem ticket = ((ticketing.receipt.AlneViaFragment) receipt).ticket;
        assertEquals("INSPECT-CSN-1", ticket.qrContent);
        assertEquals("Single ride", ticket.title);
        assertEquals(2, ticket.ticketCount);
    }

    @Test
    public void aWalletWithNoEmptyContractIsToldFullBeforeAnyFare() {
        // No empty contracts: the wallet-full dialog appears, no fare step is placed and no basket
        // call is made.
        answers.put("tariffs", "{\"nbEmptyContracts\":0,\"tariffs\":[" + TARIFF + "]}");
        PurchaseTicketActivity purchase = openPurchase();
        waitFor(() -> purchase.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);

        Fragment dialog = purchase.getSupportFragmentManager().findFragmentByTag("alert_dialog");
        assertNotNull("the full wallet was not told", dialog);
        assertEquals(app.getString(R.string.payment_wallet_full_error_title), dialog.requireArguments().getCharSequence("title").toString());
        assertNull(purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue(!asked.containsKey("basket"));
    }

    @Test
    public void aZensarelTicketOfTheWalletIsActivatedInItsValidation() throws Exception {
        // A loaded contract with no inUse flag, which is what this test expects to get an activate
        // button.
        answers.put("loadedTariff", "{\"contractSerialNumber\":\"CSN-1\",\"tariff\":" + TARIFF + "}");
        // The wallet holds the providers' tickets once the ticketing configuration is loaded.
        Task<TicketingConfiguration> configuration = Tasks.call(CytadexExecutors.IO, () -> CrashReporter.getTicketingConfiguration(app));
        // The configuration must be loaded before the details screen opens, so that the wallet
        // holds the Zensarel ticket.
        waitFor(configuration::isComplete);
        TicketId id = new TicketId(ZensarelGateway.providerId, "77", "CSN-1");
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, BaseTicketActivationActivity.createIntent(
                app, TicketDetailsActivity.class, Collections.singletonList(id), Collections.singletonList(null))).setup().get();
        Button activate = details.findViewById(R.id.activate_button);
        waitFor(() -> activate.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activate.getVisibility());

        activate.performClick();
        // Activating asks loadedTariff for the contract and opens the Zensarel validation dialog,
        // whose arguments carry tariff id T-1 and the contract serial number.
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("ZensarelValidationDialogFragment") != null);
        Fragment validation = details.getSupportFragmentManager().findFragmentByTag("ZensarelValidationDialogFragment");
        assertNotNull("no validation for the Zensarel ticket", validation);
        assertEquals("T-1", validation.requireArguments().getString("tariffId"));
        assertEquals("CSN-1", validation.requireArguments().getString("contractSerialNumber"));
        assertEquals("CSN-1", asked.get("loadedTariff").getString("contractSerialNumber"));
    }

    /** The purchase screen as the wallet's purchase opens it, for a ticket that the app server sells through Zensarel. */
    private PurchaseTicketActivity openPurchase() {
        // Opens the purchase screen for the purchase intent zensarel-single, which the app server
        // answers with the Zensarel step.
        return Robolectric.buildActivity(PurchaseTicketActivity.class,
                PurchaseTicketActivity.createIntent(app, new PurchaseTicketIntent("zensarel-single"), null)).setup().get();
    }

    /**
     * Idles the main looper and yields to the server threads until the condition holds or 30
     * seconds pass; it returns without failing on timeout, so any failure shows up in what
     * follows.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
