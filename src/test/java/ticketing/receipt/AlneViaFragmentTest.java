/*
 * Shows AlneViaFragment for a BarcodeTicketItem inside TicketValidationActivity under Robolectric.
 * setUp registers two app data parts whose loaders return fixed objects: an empty configuration,
 * and a ticketing configuration listing the agency named Zen Rail under the ticket's provider id.
 * show builds the host activity for the ticket, attaches the receipt to the fragment and swaps the
 * fragment into the receipt container. Each test then reads texts and visibilities of views in
 * that container.
 */
package ticketing.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.resources7.ViewIds;
import app.wallet.config.AgencyEntry;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.CytadexApplication;
import com.cytadex.barcode.BarcodeFormat;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.configuration.TicketingAgencyCapability;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.TicketValidationActivity;

import config.AppConfiguration;

import java.util.Collections;
import java.util.EnumSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ticketing.validation.AlneViaArgs;

@RunWith(RobolectricTestRunner.class)
public class AlneViaFragmentTest {

    /**
     * Its provider id keys the agency list registered in setUp, and the "Zen Rail" text in the
     * title row depends on that entry.
     */
    private static final TicketId TICKET = new TicketId(new ServerId(7), "zen", "Z-12");

    /**
     * Cast to reach appDataManager, where setUp registers the parts.
     */
    private final CytadexApplication<?, ?, ?> application = (CytadexApplication<?, ?, ?>) RuntimeEnvironment.getApplication();

    /**
     * The loader ignores its context, manager and string arguments and returns the given object,
     * so each part comes from memory.
     */
    private void register(String partId, Object part) {
        application.appDataManager.registerPart(partId, new AppDataPartLoader<Object>() {
            @Override
            public Object loadLocally(Context context, AppDataManager appDataManager, String s) {
                return part;
            }
        });
    }

    @Before
    public void setUp() {
        // The configuration part holds an empty map.
        register("CONFIGURATION", new AppConfiguration(Collections.emptyMap()));
        // One provider with a single agency, and an empty capability set.
        register("TICKETING_CONFIGURATION", new TicketingConfiguration(
                Collections.singletonMap(TICKET.providerId, Collections.singletonList(new AgencyEntry(new TicketAgency("zen", "Zen Rail", null, null)))),
                EnumSet.noneOf(TicketingAgencyCapability.class)));
    }

    /** Opens the receipt host for the ticket and shows the scan receipt in its receipt container. */
    private static TicketValidationActivity show(BarcodeTicketItem receipt) {
        // The intent carries the ticket's provider id, agency key and id; setup() runs the host
        // through create, start and resume.
        TicketValidationActivity host = Robolectric.buildActivity(TicketValidationActivity.class,
                TicketValidationActivity.createIntent(RuntimeEnvironment.getApplication(), TICKET.providerId, TICKET.agencyKey, TICKET)).setup().get();
        AlneViaFragment screen = new AlneViaFragment();
        // The receipt is attached before the transaction, so the fragment has it when its view is
        // created.
        AlneViaArgs.attach(screen, receipt);
        // commitNow runs the replace synchronously, so the view exists when show returns.
        host.getSupportFragmentManager().beginTransaction().replace(ViewIds.ticket_receipt_content, screen).commitNow();
        // Runs the work the fragment posted to the main looper, such as text updates.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A scan receipt shows its count, its title with the agency's name, the origin under "depart
     * from" and the destination under "arrive to", the barcode and the expiry; its action closes
     * the screen.
     */
    @Test
    public void aScanReceiptShowsTheTicketAndItsActionClosesTheScreen() {
        // One hour ahead (3,600,000 ms), so the timer and expiry rows show.
        long expiry = System.currentTimeMillis() + 3_600_000L;
        // A count of 2 gives the "2 active tickets" title below.
        TicketValidationActivity host = show(new BarcodeTicketItem(TICKET, BarcodeFormat.QR_CODE, "ZEN-12-QR",
                expiry, "Day return", -1L, "Harbour", "Old Town", 2));
        View view = host.findViewById(ViewIds.ticket_receipt_content);

        // The host activity's title takes the receipt's title.
        assertEquals("Day return", host.getTitle().toString());
        assertEquals("2 active tickets", text(view, ViewIds.title));
        // The receipt's title and the agency name from setUp are joined with " · ".
        assertEquals("Day return · Zen Rail", text(view, ViewIds.title_agency));
        assertEquals("Depart from · Harbour", text(view, ViewIds.origin));
        assertEquals("Arrive to · Old Town", text(view, ViewIds.destination));
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.origin_dest_group).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.qr_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(ViewIds.timer_view).getVisibility());
        // The formatted expiry depends on the clock and locale, so only a non-empty text is
        // checked.
        assertTrue(text(view, ViewIds.expire_date_value).length() > 0);
        assertEquals(View.GONE, view.findViewById(ViewIds.first_activation_value).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.my_account_button).getVisibility());

        // The action button finishes the host activity.
        view.findViewById(ViewIds.button).performClick();
        assertTrue(host.isFinishing());
    }

    /** A receipt without a destination, a barcode or an expiry hides those rows. */
    @Test
    public void missingPartsOfTheReceiptHideTheirRows() {
        // Empty barcode data, an expiry of -1 and a null destination, with a count of 1.
        View view = show(new BarcodeTicketItem(TICKET, BarcodeFormat.QR_CODE, "", -1L, "Single", -1L, "Harbour", null, 1))
                .findViewById(ViewIds.ticket_receipt_content);

        // The origin/destination group is hidden even though an origin is given, because the
        // destination is null.
        assertEquals(View.GONE, view.findViewById(ViewIds.origin_dest_group).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.qr_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(ViewIds.timer_view).getVisibility());
        // The bottom section is hidden as well.
        assertEquals(View.GONE, view.findViewById(ViewIds.bottom).getVisibility());
    }
}
