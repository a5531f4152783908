/*
 * Builds a receipt with HTML content and attaches it to its fragment through AlneViaArgs. The
 * fragment is then shown in a bare activity, and the test reads what its web view loaded.
 */
package app.alnevia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.resources7.ViewIds;

import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ticketing.validation.AlneViaArgs;

@RunWith(RobolectricTestRunner.class)
public class AlneViaFragmentTest {

    @Test
    public void anHtmlReceiptAttachedToItsScreenShowsItsPage() {
        AlneVia receipt = new AlneVia(new TicketId(new ServerId(3), "bus", "T-1"), 10L, "R-1", "<h1>Valid</h1>");
        AlneViaFragment screen = new AlneViaFragment();
        // The receipt is attached before the fragment is added, so it is already present when the
        // fragment's view is created.
        AlneViaArgs.attach(screen, receipt);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        WebView webView = screen.requireView().findViewById(ViewIds.web_view);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so its data and
        // MIME type show exactly what the page received.
        assertEquals("<h1>Valid</h1>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("text/html", shadowOf(webView).getLastLoadDataWithBaseURL().mimeType);
    }
}
