/*
 * Drives PurchaseTicketActivity through the purchase type step against an HTTP server on the local
 * machine, then checks what the screen sent back and which screen it opened. The server answers
 * under /services/ from a ThriftReplies table keyed by API path, with a separate handler for the
 * ticketing configuration. The application's secured server URL is pointed at the server before
 * the activity is built. waitFor idles the main looper until each asynchronous step shows on
 * screen.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources7.CrashReporter;

import com.cytadex.ticketing.protocol.PurchaseTicketIntent;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.purchase.cart.PurchaseCartConfirmationActivity;
import com.passportparking.mobile.transit.jta.R;
import com.sun.net.httpserver.HttpServer;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartItem;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseIntentRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseNextStepRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStepResponse;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseType;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseTypeSelectionStep;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.LocalServer;

/**
 * The purchase screen's type selection step against a stand-in app server on 127.0.0.1: the server's
 * first step offers purchase types, the one picked goes back for the next step, the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTypeSelectionFragmentTest {

    /**
     * The Robolectric application, used for the string resources that give the API paths and for
     * building the activity intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void tearDown() {
        // Null when the test failed before creating the server; stop(0) closes it at once.
        if (server != null) server.stop(0);
    }

    @Test
    public void thePickedTypeGoesBackForTheNextStep() throws Exception {
        // Clears the static CrashReporter instance through reflection before the screen is built.
        Field store = CrashReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        LocalServer.ThriftReplies replies = new LocalServer.ThriftReplies("/services/");
        server = LocalServer.create();
        server.createContext("/services/", replies);
        // HttpServer picks the context with the longest matching path, so configuration requests
        // reach this handler and not the replies table.
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration),
                exchange -> LocalServer.answer(exchange, new MVTicketingConfigurationResponse()));
        server.start();
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url);

        MVPurchaseStepResponse types = new MVPurchaseStepResponse("ctx-type", "type_selection");
        MVPurchaseType student = new MVPurchaseType("student", "Student");
        student.subtitle = "With a student card";
        types.typeSelectionStep = new MVPurchaseTypeSelectionStep("Who travels?",
                Arrays.asList(new MVPurchaseType("adult", "Adult"), student));
        // The purchase intent is answered with the type step, whose context id is ctx-type. It
        // offers two types: adult at index 0 and student at index 1.
        replies.put(app.getString(R.string.api_path_purchase_intent), new MVPurchaseIntentRequest(), types);
        MVPurchaseStepResponse cart = new MVPurchaseStepResponse("ctx-cart", "cart");
        cart.cart = new MVCartInfo("cart-1", "Student pass", Arrays.asList(
                new MVCartItem("student", "Student pass", 1, new MVCurrencyAmount(200L, "EUR"), true)), new MVCurrencyAmount(200L, "EUR"));
        // Given to the replies table as the expected request. The asserts below read its contextId
        // and typeSelectionResult, so the table fills it with the request the screen sent.
        MVPurchaseNextStepRequest resultSent = new MVPurchaseNextStepRequest();
        replies.put(app.getString(R.string.api_path_next_step), resultSent, cart);

        Intent intent = PurchaseTicketActivity.createIntent(app, new PurchaseTicketIntent("pass"), null);
        PurchaseTicketActivity screen = Robolectric.buildActivity(PurchaseTicketActivity.class, intent).setup().get();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseTypeSelectionFragment);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // RecyclerView binds no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null before that.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the student type, the second entry in the server's list.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Student", ((TextView) row.findViewById(R.id.type_name)).getText().toString());
        assertEquals("With a student card", ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
        row.performClick();
        // The next-step request goes out first; the cart confirmation screen starts only after its
        // answer arrives.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // The context id of the type step goes back together with the picked type id.
        assertEquals("ctx-type", resultSent.contextId);
        assertEquals("student", resultSent.typeSelectionResult.selectedTypeId);
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertTrue(payment != null && PurchaseCartConfirmationActivity.class.getName().equals(payment.getComponent().getClassName()));
    }

    /**
     * Spins for up to 10 seconds (10_000_000_000 ns). It idles the main looper so posted callbacks
     * run and yields so the server and network threads can progress. At the deadline it returns
     * quietly, and the asserts that follow then fail.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
