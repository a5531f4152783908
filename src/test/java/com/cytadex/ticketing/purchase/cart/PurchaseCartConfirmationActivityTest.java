/*
 * Robolectric tests that drive the cart confirmation screen over HTTP to a local server. setUp
 * registers answers for the cart content and the allowed payment methods, opens the screen with a
 * one-unit cart, and waits until the server's two-unit pricing has replaced that cart. Each test
 * registers any further answer on the shared replies before acting, then reads the request the
 * screen sent from the object it gave to replies.put. postPurchasePage builds on
 * payWithStoredCard, and the waits go through waitFor, which idles the main looper so results
 * posted by request threads reach the screen. The refusal tests register no answer for the request
 * they make and expect the screen's error instead.
 */
package com.cytadex.ticketing.purchase.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.converters2.OrderStepViewModel;
import app.payment.voucher.VoucherDialogFragment;
import app.resources7.CrashReporter;

import com.cytadex.design.view.NumericStepperView;
import com.cytadex.ticketing.wallet.WalletState;
import com.google.android.gms.tasks.Task;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway;
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderType;
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsRequest;
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsResponse;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo;
import com.telmezo.cytadex.protocol.payments.MVPaymentSummary;
import com.telmezo.cytadex.protocol.payments.MVPaymentSummarySecondaryAction;
import com.telmezo.cytadex.protocol.payments.MVPaymentAddDiscountRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentAddDiscountResponse;
import com.telmezo.cytadex.protocol.payments.MVDiscount;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsResponse;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId;
import com.telmezo.cytadex.protocol.payments.MVPaymentProvider;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartContentRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartContentResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartItem;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartUpdateQuantityRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartUpdateQuantityResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVPostPurchaseWebStep;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseCartRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseCartResponse;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import payment.postpurchase.PostPurchaseWebStepFragment;

import testing.LocalServer;

/**
 * The cart's confirmation screen against a stand-in ticketing server on 127.0.0.1: opened with a
 * cart, it shows the cart as the server prices it; an item's new quantity is asked of the server,
 * and a refused one is shown as an error; the payment gateway pays the priced cart, passing the
 * post-purchase web step that the purchase's answer asks for, and the wallet then holds the new ticket; the order step's quantity sets the
 * quantity of a cart of one item.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCartConfirmationActivityTest {

    /**
     * Resolves each request path from string resources, so the paths match what the screen asks
     * for.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Answers requests under /services/ with the reply registered for their path. Each put also
     * names the request object that the assertions later read as the request that was sent.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    /**
     * The cart the intent carries has one adult pass at 4.50 EUR, while the server prices the same
     * item at quantity 2. A shown 2 therefore proves the server's cart replaced this one. The
     * tests also pass it to updateCartItemQuantity to name the item.
     */
    private final CartItem adult = new CartItem("adult", null, "Adult day pass", null, 1, null,
            new CurrencyAmount("EUR", new BigDecimal("4.50")), null, true, null, null, null, null);
    private HttpServer server;
    /**
     * Filled through replies with the cart-content request the screen sends on opening; its cart
     * id is checked in showsTheCartAsTheServerPricesIt.
     */
    private final MVCartContentRequest contentAsked = new MVCartContentRequest();
    /**
     * Filled with the allowed-payment-methods request; payWithStoredCard checks that it carries
     * the intent's payment context.
     */
    private final MVGetAllowedPaymentMethodsRequest gatewaysAsked = new MVGetAllowedPaymentMethodsRequest();
    private PurchaseCartConfirmationActivity screen;
    /**
     * The cart list, looked up once in setUp and read through cell.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The wallet store keeps the application of the first test that made it: each test's own.
        Field store = CrashReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        // So do the view models' factory (the order step's requests go through its application).
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        server = LocalServer.create();
        server.createContext("/services/", replies);
        // The screen waits for the ticketing configuration part, which the same server serves (its
        // agency is the bought ticket's).
        MVTicketingConfigurationResponse configuration = new MVTicketingConfigurationResponse();
        configuration.agencies = Collections.singletonList(new MVTicketingAgency(7, "metro", "Metro"));
        // The JDK server routes a request to the context with the longest matching path. So this
        // exact configuration path is answered here rather than by replies under /services/.
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration),
                exchange -> LocalServer.answer(exchange, configuration));
        server.start();
        // Points the app's secured server URL resource at this server, so the screen's requests
        // arrive here.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
        // serverCart(2) totals 2 × 450 = 900 minor units, shown as 9.00. Its discount context
        // disc-2 is what the later quantity, voucher and purchase requests are expected to carry.
        MVCartContentResponse priced = new MVCartContentResponse(serverCart(2));
        priced.discountContextId = "disc-2";
        replies.put(app.getString(R.string.api_path_get_cart_content), contentAsked, priced);
        // The payment server offers two stored cards, the second the account's default.
        MVPaymentSummary summary = new MVPaymentSummary();
        // Only pm-1 has the boolean set, so payWithStoredCard expects its card, ending 4242, to be
        // the preselected gateway.
        summary.paymentMethods = Arrays.asList(
                new MVPaymentMethodInfo(new MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, "pm-0"), false, "mastercard", "1111", "01/29"),
                new MVPaymentMethodInfo(new MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, "pm-1"), true, "visa", "4242", "12/30"));
        // Offering ADD_VOUCHER is what makes the summary's add-voucher row appear for
        // submitVoucher.
        summary.secondaryActions = Arrays.asList(MVPaymentSummarySecondaryAction.ADD_VOUCHER);
        replies.put(app.getString(R.string.api_path_allowed_payment_gateways), gatewaysAsked, new MVGetAllowedPaymentMethodsResponse(summary));
        // The local total equals the single item's 4.50 price, and the max quantity of 4 matches
        // the one in serverCart.
        CartInfo cart = new CartInfo("cart-9", "Day passes", PurchaseVerificationType.NONE, Arrays.asList(adult),
                adult.price, null, 4, null, new SparseArray<>());
        // setup() takes the activity through create, start and resume. The cartInfo and
        // paymentContext extras are read by the screen, and tickets reappears in the gateway and
        // voucher requests.
        screen = Robolectric.buildActivity(PurchaseCartConfirmationActivity.class,
                new Intent(app, PurchaseCartConfirmationActivity.class).putExtra("cartInfo", cart).putExtra("paymentContext", "tickets")).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        // The cart-content request runs off the main thread, so setUp waits until the first row
        // shows the server's quantity of 2 before any test begins.
        waitFor(() -> "2".equals(cell(0, R.id.quantity)));
    }

    @After
    public void tearDown() {
        // Delay 0 stops the server without waiting for open exchanges, so it does not outlive the
        // test.
        server.stop(0);
    }

    /**
     * Builds the server's view of the cart at a given quantity: one item at 450 minor units, a
     * total of 450 × quantity (3 gives 1350, shown as 13.50), and a max of 4.
     */
    private static MVCartInfo serverCart(int quantity) {
        MVCartItem item = new MVCartItem("adult", "Adult day pass", quantity, new MVCurrencyAmount(450L, "EUR"), true);
        MVCartInfo cart = new MVCartInfo("cart-9", "Day passes", Arrays.asList(item), new MVCurrencyAmount(450L * quantity, "EUR"));
        cart.maxQuantity = 4;
        // maxQuantity is a primitive, so its isSet flag is raised for the value to count as
        // present, in the Thrift style used across these messages.
        cart.setMaxQuantityIsSet(true);
        return cart;
    }

    @Test
    public void showsTheCartAsTheServerPricesIt() {
        assertEquals("cart-9", contentAsked.cartId);
        assertEquals("Adult day pass", cell(0, R.id.name));
        assertEquals(1, list.getAdapter().getItemCount());
        // The order step view model holds the total, the discount context and the gateways that
        // the payment part of the screen shows.
        OrderStepViewModel orderStep = screen.viewModel.paymentGateways;
        // The 900 minor units from serverCart(2) come out as 9.00.
        assertEquals(new BigDecimal("9.00"), orderStep.totalPrice.getValue().amount);
        assertEquals("disc-2", orderStep.contextId.getValue());
        // The view model's cart holds the server's quantity, not the intent's 1.
        assertEquals(2, screen.viewModel.getCartInfo().items.get(0).quantity);
    }

    @Test
    public void newQuantityIsAskedInThePricedDiscountContext() {
        // Receives the quantity request, so its fields can be checked after the update.
        MVCartUpdateQuantityRequest asked = new MVCartUpdateQuantityRequest();
        MVCartUpdateQuantityResponse answer = new MVCartUpdateQuantityResponse(serverCart(3));
        // This new context is expected to replace disc-2 once the answer arrives.
        answer.discountContextId = "disc-3";
        replies.put(app.getString(R.string.api_path_update_cart_item_quantity), asked, answer);

        // The static entry point takes the screen and shows a progress dialog at once, before any
        // answer has come.
        PurchaseCartConfirmationActivity.updateCartItemQuantity(screen, adult, 3);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> "3".equals(cell(0, R.id.quantity)));
        waitFor(() -> "disc-3".equals(screen.viewModel.paymentGateways.contextId.getValue()));

        assertEquals("cart-9", asked.cartId);
        assertEquals("adult", asked.cartItemId);
        assertEquals(3, asked.quantity);
        // The request carries the context from the cart-content answer, not the one in this reply.
        assertEquals("disc-2", asked.discountContextId);
        // The new total is 450 × 3 = 1350 minor units, shown as 13.50.
        assertEquals(new BigDecimal("13.50"), screen.viewModel.paymentGateways.totalPrice.getValue().amount);
        assertFalse(progress.isShowing());
        // No alert dialog fragment is present, because the update was accepted.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
    }

    @Test
    public void quantityStepSetsTheQuantityOfTheCartsItem() {
        MVCartUpdateQuantityRequest asked = new MVCartUpdateQuantityRequest();
        // This answer sets no discount context; the test checks only the quantity path.
        replies.put(app.getString(R.string.api_path_update_cart_item_quantity), asked, new MVCartUpdateQuantityResponse(serverCart(3)));
        // The stepper sits in the payment options and starts at the server's quantity of 2,
        // because the cart holds a single item.
        NumericStepperView stepper = screen.findViewById(R.id.payment_options).findViewById(R.id.tickets_counter);
        assertEquals(View.VISIBLE, stepper.getVisibility());
        assertEquals(2, stepper.getValue());

        ((ViewGroup) stepper).getChildAt(2).performClick();
        waitFor(() -> "3".equals(cell(0, R.id.quantity)));

        assertEquals("3", cell(0, R.id.quantity));
        assertEquals(3, asked.quantity);
        assertEquals(3, stepper.getValue());
    }

    @Test
    public void refusedQuantityShowsTheError() {
        // No update-quantity answer is registered here, so the request fails. The row keeps 2, and
        // the progress dialog is dismissed.
        PurchaseCartConfirmationActivity.updateCartItemQuantity(screen, adult, 3);
        Dialog progress = ShadowDialog.getLatestDialog();
        // waitFor returns without throwing on timeout, so the next line repeats the condition as
        // an assertion; the same pattern recurs below.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
        assertEquals("2", cell(0, R.id.quantity));
        assertFalse(progress.isShowing());
    }

    /** Pays the priced cart through the gateway with the account's default card, which the payment server offers. */
    private void payWithStoredCard() {
        MVGetWebInstructionsResponse page = new MVGetWebInstructionsResponse();
        page.url = "https://pay.example/page";
        page.returnUrls = new MVTokenizeReturnUrls("ok://", "fail://", "rejected://", "cancel://");
        replies.put(app.getString(R.string.api_path_payment_get_web_instructions), new MVGetWebInstructionsRequest(), page);
        OrderStepViewModel orderStep = screen.viewModel.paymentGateways;
        // The allowed methods arrive asynchronously, and a gateway is selected once they have.
        waitFor(() -> orderStep.selectedGateway.getValue() != null);
        assertEquals("tickets", gatewaysAsked.paymentContext.paymentContext);
        // There is one gateway per offered payment method: two.
        assertEquals(2, orderStep.gateways.getValue().size());
        assertEquals("4242", ((CreditCardPaymentMethod) ((PaymentMethodGateway) orderStep.selectedGateway.getValue()).paymentMethod).preview.getLastDigits());
        // Starts payment through the selected gateway, which sends the purchase-cart request.
        screen.findViewById(R.id.purchase_button).performClick();
    }

    @Test
    public void gatewayPaysTheCartWithTheStoredCardAndItsTicketIsInTheWallet() {
        MVPurchaseCartRequest paid = new MVPurchaseCartRequest();
        // An empty purchase answer carries no post-purchase step, so the screen can finish with
        // RESULT_OK.
        replies.put(app.getString(R.string.api_path_purchase_cart), paid, new MVPurchaseCartResponse());
        // The user's wallet as the server holds it once the cart is paid.
        MVTicket bought = new MVTicket();
        // providerId 7 with agency key metro matches the agency in the configuration served in
        // setUp. Its isSet flag is raised because the field is a primitive.
        bought.providerId = 7;
        bought.setProviderIdIsSet(true);
        bought.agencyKey = "metro";
        bought.id = "T-new";
        bought.status = MVTicketStatus.VALID;
        bought.name = "Adult day pass";
        AtomicInteger walletsServed = new AtomicInteger();
        // A context on the exact wallet path outranks /services/ and counts how often the wallet
        // is asked for after the purchase.
        server.createContext("/services/" + app.getString(R.string.api_path_user_wallet), exchange -> {
            walletsServed.incrementAndGet();
            LocalServer.answer(exchange, new MVGetUserWalletResponse(Collections.singletonList(bought)));
        });
        payWithStoredCard();
        // The screen finishing marks the end of the purchase; the wallet fetch is awaited after
        // it.
        waitFor(screen::isFinishing);
        waitFor(() -> walletsServed.get() > 0);
        assertTrue("the wallet was not fetched again after the purchase", walletsServed.get() > 0);
        // Fetches the wallet as the store now holds it, then idles until the task completes.
        Task<WalletState> wallet = CrashReporter.getInstance().fetchWallet(false);
        waitFor(wallet::isComplete);

        assertEquals("T-new", wallet.getResult().tickets.get(0).id.id);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("cart-9", paid.cartId);
        // 2 × 450 = 900 minor units: the server's price, not the intent's 4.50.
        assertEquals(new MVCurrencyAmount(900L, "EUR"), paid.amount);
        // pm-1 is the default card that payWithStoredCard expected to be selected.
        assertEquals(MVPaymentProvider.paymentMethod(new MVPaymentMethodId(MVClearanceProviderType.SPREEDLY, "pm-1")), paid.paymentProvider);
        // The purchase is made in the context from the cart-content answer.
        assertEquals("disc-2", paid.discountContextId);
        assertEquals("ok://", paid.postPurchaseWebInfo.returnUrls.successUrl);
    }

    /**
     * A minimal main-frame GET request without redirect, gesture or headers, enough for
     * shouldOverrideUrlLoading to read the URL.
     */
    private static WebResourceRequest page(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Pays, and the purchase's answer asks for the post-purchase page, which the screen shows. */
    private WebView postPurchasePage() {
        // The purchase answer carries a post-purchase web step: return URLs, the page URL to load,
        // and the token tok-9 to send back.
        replies.put(app.getString(R.string.api_path_purchase_cart), new MVPurchaseCartRequest(), new MVPurchaseCartResponse(new MVPostPurchaseWebStep(
                new MVTokenizeReturnUrls("https://pay.test/ok", "https://pay.test/fail", "https://pay.test/rejected", "https://pay.test/cancel"),
                "https://pay.test/step", "tok-9")));
        payWithStoredCard();
        // The step appears as a fragment tagged post_purchase_web_step, and the screen must stay
        // open while it shows.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("post_purchase_web_step") != null);
        WebView webView = ((PostPurchaseWebStepFragment) screen.getSupportFragmentManager().findFragmentByTag("post_purchase_web_step")).webView;
        assertEquals("https://pay.test/step", shadowOf(webView).getLastLoadedUrl());
        assertFalse(screen.isFinishing());
        return webView;
    }

    @Test
    public void postPurchasePagesSuccessPaysAgainWithItsToken() {
        WebView webView = postPurchasePage();
        MVPurchaseCartRequest paidAgain = new MVPurchaseCartRequest();
        // Registered again for the purchase path, so the second purchase request is read into
        // paidAgain.
        replies.put(app.getString(R.string.api_path_purchase_cart), paidAgain, new MVPurchaseCartResponse());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A URL matching no return URL stays in the page (false). A URL starting with the success
        // URL, query included, is taken by the screen (true) and sets off the second purchase.
        assertFalse(client.shouldOverrideUrlLoading(webView, page("https://pay.test/3ds")));
        assertTrue(client.shouldOverrideUrlLoading(webView, page("https://pay.test/ok?id=5")));
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The second request sends back the step's token and the full success URL, ?id=5 included.
        assertEquals("tok-9", paidAgain.postPurchaseWebInfo.postPurchaseToken);
        assertEquals("https://pay.test/ok?id=5", paidAgain.postPurchaseWebInfo.postPurchaseSuccessUrl);
        assertEquals("cart-9", paidAgain.cartId);
    }

    @Test
    public void canceledPostPurchasePageOnlyCloses() {
        WebView webView = postPurchasePage();
        // The cancel URL is taken by the screen, and after idling the step fragment is gone while
        // the screen stays on the cart.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page("https://pay.test/cancel")));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("post_purchase_web_step"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void refusedPurchaseShowsTheErrorAndStays() {
        // No purchase answer is registered in this test, so the purchase request fails.
        payWithStoredCard();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("alert_dialog"));
        assertFalse(screen.isFinishing());
    }

    /** Opens the voucher dialog from the payment summary's add-voucher row, which the summary offers, and submits the code. */
    private VoucherDialogFragment submitVoucher(String code) {
        // The add-voucher row becomes visible once the payment summary offering ADD_VOUCHER has
        // arrived.
        View addVoucher = screen.findViewById(R.id.add_voucher);
        waitFor(() -> addVoucher.getVisibility() == View.VISIBLE);
        addVoucher.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lives in the child fragment manager of the payment summary fragment, not in
        // the activity's manager.
        VoucherDialogFragment dialog = (VoucherDialogFragment) screen.getSupportFragmentManager().findFragmentById(R.id.payment_summary)
                .getChildFragmentManager().findFragmentByTag("add_voucher_dialog");
        // The action button is disabled while the code is empty and enabled once text is entered.
        assertFalse(dialog.actionButton.isEnabled());
        dialog.editText.setText(code);
        assertTrue(dialog.actionButton.isEnabled());
        dialog.actionButton.performClick();
        return dialog;
    }

    @Test
    public void voucherIsAddedToThePaymentAndListed() {
        MVPaymentAddDiscountRequest asked = new MVPaymentAddDiscountRequest();
        MVPaymentAddDiscountResponse answer = new MVPaymentAddDiscountResponse();
        // The answer's summary carries the new context disc-v and one discount, which becomes the
        // single row of summary_list.
        answer.paymentSummary = new MVPaymentSummary("disc-v", Arrays.asList(new MVDiscount("v1", "Spring voucher", true)));
        replies.put(app.getString(R.string.api_path_discounts_add_discount), asked, answer);
        VoucherDialogFragment dialog = submitVoucher("SPRING");
        // The dialog removes itself once the voucher is accepted.
        waitFor(() -> !dialog.isAdded());

        assertFalse(dialog.isAdded());
        assertEquals("SPRING", asked.coupon);
        assertEquals("tickets", asked.paymentContext.paymentContext);
        // The add-discount request carries the payment context tickets and the current discount
        // context disc-2.
        assertEquals("disc-2", asked.paymentContext.discountContextId);
        assertEquals("disc-v", screen.viewModel.paymentGateways.contextId.getValue());
        RecyclerView vouchers = screen.findViewById(R.id.summary_list);
        assertEquals(1, vouchers.getAdapter().getItemCount());
    }

    @Test
    public void refusedVoucherShowsTheErrorInTheDialog() {
        // No add-discount answer is registered, so the request fails and the error lands on the
        // dialog's input layout.
        VoucherDialogFragment dialog = submitVoucher("NOPE");
        waitFor(() -> dialog.inputLayout.getError() != null);

        assertNotNull(dialog.inputLayout.getError());
        assertTrue(dialog.isAdded());
        // The dialog stays open, its button can be pressed again, and the discount context is
        // unchanged.
        assertTrue(dialog.actionButton.isClickable());
        assertEquals("disc-2", screen.viewModel.paymentGateways.contextId.getValue());
    }

    /**
     * Measures and lays out the list at a fixed 1000 × 4000 so its rows get bound under
     * Robolectric. It returns the text of the view with the given id in that row, or null while
     * the row is absent. The waitFor conditions tolerate null by calling equals on the literal.
     */
    private String cell(int row, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View child = list.getChildAt(row);
        return child == null ? null : ((TextView) child.findViewById(id)).getText().toString();
    }

    /** The requests run off the main thread and their results reach the screen on the main looper. */
    private static void waitFor(BooleanSupplier done) {
        // 30_000_000_000 ns is a 30-second limit. On timeout the loop simply ends, and the
        // caller's assertion reports the failure.
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            // Runs what the request threads have posted to the main looper, then yields so those
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
