/*
 * Drives the invoices activity through Robolectric against a local HTTP server whose /services/
 * context answers from a LocalServer.ThriftReplies table. Each test builds the activity and waits
 * with waitFor for the adapter the response produces. It then lays the list out with layOut so its
 * rows exist as children, and inspects them with text and findButton. serveInvoices fills the
 * table with one upcoming and two finalized statements. The retry test builds the activity before
 * calling it, so the first request finds no reply entry and the screen shows its error.
 */
package com.cytadex.payment.invoices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.design.view.AlertMessageView;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVEmptyRequest;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingFinalizedStatement;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingPaymentStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingPeriod;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingStatementResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingUpcomingStatement;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

import ui.recycler.RetryErrorItem;

/**
 * The invoices screen against a stand-in app server on 127.0.0.1: it lists the account's past
 * statements as the billing info gives them, and a failed request offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountInvoicesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Answers Thrift requests under /services/ from the entries put into it; a request with no
     * entry gets no valid reply.
     */
    private final LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.create();
        server.createContext("/services/", replies);
        server.start();
        // The secured server URL must point here before an activity is built, because the activity
        // sends its request during setup().
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    private void serveInvoices() {
        MVPTBBillingUpcomingStatement upcoming = new MVPTBBillingUpcomingStatement(new MVCurrencyAmount(450, "EUR"),
                new MVCurrencyAmount(600, "EUR"), MVPTBBillingPeriod.Month, 2_592_000_000L);
        // The approved statement carries a document URL, which the click test opens.
        MVPTBBillingFinalizedStatement paid = new MVPTBBillingFinalizedStatement(new MVCurrencyAmount(380, "EUR"),
                "https://docs.example/inv-1.pdf", MVPTBBillingPeriod.Month, MVPTBBillingPaymentStatus.Approved, 1_700_000_000_000L);
        // The rejected statement has no document and a daily period, so it differs from the
        // approved one in status, period and link.
        MVPTBBillingFinalizedStatement refused = new MVPTBBillingFinalizedStatement(new MVCurrencyAmount(90, "EUR"),
                null, MVPTBBillingPeriod.Day, MVPTBBillingPaymentStatus.Rejected, 1_700_100_000_000L);
        // The entry is keyed by the billing info path together with an empty request.
        replies.put(app.getString(R.string.api_path_get_billing_info), new MVEmptyRequest(),
                new MVPTBBillingStatementResponse(upcoming, Arrays.asList(paid, refused)));
    }

    @Test
    public void listsTheInvoicesAndOpensTheirDocument() {
        serveInvoices();
        AccountInvoicesActivity screen = Robolectric.buildActivity(AccountInvoicesActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        // The adapter turns into an InvoicesAdapter only after the billing response arrives on the
        // main looper.
        waitFor(() -> list.getAdapter() instanceof InvoicesAdapter);
        layOut(list);

        // Three items come from the three statements served.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
        ListItemView paid = (ListItemView) list.getChildAt(1);
        // text returns the wanted string or null, so this passes only if some descendant of the
        // row shows exactly "APPROVED".
        assertEquals("APPROVED", text(paid, "APPROVED"));
        assertEquals("REJECTED", text(list.getChildAt(2), "REJECTED"));
        paid.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The document URL of the approved statement reaches the web view as its "url" extra.
        assertEquals("https://docs.example/inv-1.pdf", opened.getStringExtra("url"));
    }

    @Test
    public void failedRequestOffersARetryThatLoadsAgain() {
        // Nothing has been served yet, so this first request fails.
        AccountInvoicesActivity screen = Robolectric.buildActivity(AccountInvoicesActivity.class).setup().get();
        RecyclerView list = screen.recyclerView;
        // On failure the adapter is a RetryErrorItem instead of an InvoicesAdapter.
        waitFor(() -> list.getAdapter() instanceof RetryErrorItem);
        layOut(list);
        // The reply is set after the error and before the retry, so only the retried request can
        // succeed.
        serveInvoices();

        // The error item's single row is an AlertMessageView holding the retry button.
        AlertMessageView error = (AlertMessageView) list.getChildAt(0);
        Button retry = findButton(error, app.getString(R.string.retry_connect));
        retry.performClick();
        waitFor(() -> list.getAdapter() instanceof InvoicesAdapter);

        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * Looks only at direct children, skips hidden buttons, and throws an AssertionError when none
     * matches, so a missing retry fails the test here.
     */
    private static Button findButton(AlertMessageView view, String word) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            // contentEquals compares the button's CharSequence text without converting it to a
            // String first.
            if (child instanceof Button && child.getVisibility() == View.VISIBLE && word.contentEquals(((Button) child).getText())) {
                return (Button) child;
            }
        }
        throw new AssertionError("no button " + word);
    }

    /** The text of the view's descendant that shows the given text, or null. */
    private static String text(View view, String wanted) {
        // Searches depth first and returns the first match; a TextView showing other text yields
        // null, so the search goes on with its siblings.
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            return shown.equals(wanted) ? shown : null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = text(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layOut(RecyclerView list) {
        // Measuring with exact specs and laying out makes the RecyclerView bind its rows as child
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /** The request runs off the main thread and its answer reaches the screen on the main looper. */
    private static void waitFor(BooleanSupplier done) {
        // 10_000_000_000 nanoseconds is 10 seconds. A timeout ends the loop silently and leaves
        // the assertions to report it.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yields so the server thread can answer between looper passes.
            Thread.yield();
        }
    }
}
