/*
 * Adds AlneViaFragment for a QR BarcodeTicket to a bare FragmentActivity. It then polls until the
 * code view holds a BitmapDrawable, samples that bitmap and requires both pure black and pure
 * white pixels.
 */
package ticketing.receipt2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.resources7.ViewIds;

import com.bumptech.glide.Glide;
import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ticketing.validation.AlneViaArgs;

/** The activation screen draws its receipt's barcode data as a QR code into its code view. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptCodeImageTest {

    @After
    public void tearDown() {
        // Glide keeps a process-wide instance, and tearDown clears it so no state reaches the next
        // test.
        Glide.tearDown();
    }

    @Test
    public void theReceiptsCodeIsDrawnIntoTheScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlneViaFragment screen = new AlneViaFragment();
        AlneViaArgs.attach(screen, new BarcodeTicket(new TicketId(new ServerId(3), "bus", "T-7"), 1L, "Mobile",
                BarcodeFormat.QR_CODE, "QR-DATA", -1L, "Day pass"));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ImageView code = screen.requireView().findViewById(ViewIds.qr_view);

        // Stays null if nothing is drawn within the loop, which the assertion after it reports
        // along with the drawable found.
        Bitmap drawn = null;
        // At most 200 tries with a 50 ms sleep between them, roughly 10 seconds in all.
        for (int i = 0; i < 200 && drawn == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (code.getDrawable() instanceof BitmapDrawable) {
                drawn = ((BitmapDrawable) code.getDrawable()).getBitmap();
            } else {
                // Sleeps only while the drawable is not yet a bitmap, leaving time for work
                // outside the main looper before the next idle.
                Thread.sleep(50);
            }
        }
        assertTrue("no code was drawn: " + code.getDrawable(), drawn != null);

        // the code's modules are drawn black on white
        boolean black = false;
        boolean white = false;
        // Every second pixel in each direction, a quarter of the bitmap, is enough to find both
        // colours.
        for (int y = 0; y < drawn.getHeight(); y += 2) {
            for (int x = 0; x < drawn.getWidth(); x += 2) {
                int pixel = drawn.getPixel(x, y);
                // An exact match with opaque black or white, so grey edge pixels count as neither.
                black |= pixel == Color.BLACK;
                white |= pixel == Color.WHITE;
            }
        }
        assertTrue(black && white);
    }
}
