/*
 * Shows a MediaAlneViaFragment inside a started TicketValidationActivity for one ticket. It checks
 * which media, flip control and countdown the fragment shows for a receipt's validity range. show
 * builds the host, attaches the MediaAlneViaModel through AlneViaArgs, swaps the fragment into the
 * receipt container and drains the main looper, so posted layout work has run before views are
 * read. image builds a MediaAlneViaContent with a front URL and bytes and, when asked, a back.
 */
package c80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.resources7.ViewIds;
import app.util.Range;

import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.cytadex.ticketing.validation.receipt.media.MediaAlneViaContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ticketing.validation.AlneViaArgs;

@RunWith(RobolectricTestRunner.class)
public class MediaAlneViaFragmentTest {

    private static final TicketId TICKET = new TicketId(new ServerId(4), "rail", "M-9");
    /**
     * Every image uses the same three bytes, and no assertion depends on their content.
     */
    private static final byte[] PIXEL = {1, 2, 3};

    @Before
    public void setUp() {
        // Registers the png extension with Robolectric's MimeTypeMap so the .png URLs built by
        // image resolve to image/png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
    }

    /** Opens the receipt host for the ticket and shows the media receipt in its receipt container. */
    private static View show(MediaAlneViaModel receipt) {
        TicketValidationActivity host = Robolectric.buildActivity(TicketValidationActivity.class,
                TicketValidationActivity.createIntent(RuntimeEnvironment.getApplication(), TICKET.providerId, TICKET.agencyKey, TICKET)).setup().get();
        MediaAlneViaFragment screen = new MediaAlneViaFragment();
        AlneViaArgs.attach(screen, receipt);
        host.getSupportFragmentManager().beginTransaction().replace(ViewIds.ticket_receipt_content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ticket details", host.getTitle().toString());
        return screen.requireView();
    }

    private static MediaAlneViaContent image(String name, boolean withBack) {
        // A null back URL and null back bytes give an image with no reverse side.
        return new MediaAlneViaContent("https://media.test/" + name + ".png", PIXEL,
                withBack ? "https://media.test/" + name + "-back.png" : null, withBack ? PIXEL : null);
    }

    /** A valid receipt shows its valid media with a flip to the back and a countdown to the end of validity. */
    @Test
    public void aValidReceiptShowsItsMediaWithFlipAndCountdown() {
        long now = System.currentTimeMillis();
        // Validity runs from one minute ago to 90 seconds ahead, so the countdown reads about one
        // and a half minutes. The regex accepts 1:ss with or without a leading zero.
        View view = show(new MediaAlneViaModel(TICKET, now, "Day", new Range<>(now - 60_000L, now + 90_000L),
                image("soon", false), image("valid", true), image("expired", false), true));

        ViewGroup media = view.findViewById(ViewIds.media_container);
        // The valid image has a back, so the container holds a front and a back view, and only the
        // front is visible before the flip.
        assertEquals(2, media.getChildCount());
        assertEquals(View.VISIBLE, media.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, media.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.flip_container).getVisibility());

        TextView timer = view.findViewById(ViewIds.timer_view);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("Expires in 0?1:\\d\\d"));

        // Clicking flip swaps which of the two children is visible.
        view.findViewById(ViewIds.flip_button).performClick();
        assertEquals(View.INVISIBLE, media.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, media.getChildAt(1).getVisibility());
    }

    /** Past its validity the receipt shows the expired media alone: no flip and no countdown. */
    @Test
    public void anExpiredReceiptShowsItsExpiredMediaWithoutCountdown() {
        long now = System.currentTimeMillis();
        // Validity ended a minute ago, so only the expired image is laid out. The flip and the
        // timer are GONE, not merely invisible.
        View view = show(new MediaAlneViaModel(TICKET, now, "Day", new Range<>(now - 120_000L, now - 60_000L),
                image("soon", true), image("valid", true), image("expired", false), true));

        assertEquals(1, ((ViewGroup) view.findViewById(ViewIds.media_container)).getChildCount());
        assertEquals(View.GONE, view.findViewById(ViewIds.flip_container).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.timer_view).getVisibility());
    }
}
