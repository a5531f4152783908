/*
 * Adds AlneViaFragment for a BarcodeTicket to a bare FragmentActivity, in android.R.id.content.
 * The tests check the activity title, the countdown timer, the expiry views and the close button.
 * idleFor advances the main looper's clock, which carries the countdown past the expiry without
 * real waiting.
 */
package ticketing.receipt2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.resources7.ViewIds;

import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ticketing.validation.AlneViaArgs;

@RunWith(RobolectricTestRunner.class)
public class ActivationScreenTest {

    /**
     * Provider 3, with readable parts shared by both tests.
     */
    private static final TicketId TICKET = new TicketId(new ServerId(3), "bus", "T-7");

    /**
     * commitNow adds the fragment synchronously, so requireView has a view to return.
     */
    private static View show(FragmentActivity host, BarcodeTicket receipt) {
        AlneViaFragment screen = new AlneViaFragment();
        AlneViaArgs.attach(screen, receipt);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        return screen.requireView();
    }

    /** The screen takes the receipt's title, counts down to its expiry and, at the end, hides only the timer; its button closes the screen. */
    @Test
    public void aBarcodeReceiptWithAnExpiryCountsDownAndKeepsItsDate() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The expiry is 90 seconds (90,000 ms) ahead of now.
        View view = show(host, new BarcodeTicket(TICKET, 1L, "Mobile", BarcodeFormat.QR_CODE, "QR-DATA",
                System.currentTimeMillis() + 90_000L, "Day pass"));

        assertEquals("Day pass", host.getTitle().toString());
        View timer = view.findViewById(ViewIds.timer_view);
        TextView date = view.findViewById(ViewIds.expire_date_value);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(date.getText().length() > 0);

        // Two minutes passes the 90-second expiry, so the countdown has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(View.GONE, timer.getVisibility());
        // The expiry date stays visible after the timer hides.
        assertEquals(View.VISIBLE, date.getVisibility());

        view.findViewById(ViewIds.button).performClick();
        assertTrue(host.isFinishing());
    }

    /** A negative expiry means none: the timer and every expiry view are hidden. */
    @Test
    public void aBarcodeReceiptWithoutAnExpiryHidesTheTimerAndDate() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Aztec format, null label and title, and an expiry of -1.
        View view = show(host, new BarcodeTicket(TICKET, 1L, null, BarcodeFormat.AZTEC, "AZ-DATA", -1L, null));

        assertEquals(View.GONE, view.findViewById(ViewIds.timer_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.expire_date_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.expire_date_value).getVisibility());
        // The bottom section hides along with the expiry views.
        assertEquals(View.GONE, view.findViewById(ViewIds.bottom).getVisibility());
    }
}
