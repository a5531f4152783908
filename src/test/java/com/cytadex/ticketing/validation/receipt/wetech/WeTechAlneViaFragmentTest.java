package com.cytadex.ticketing.validation.receipt.wetech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.validation.TicketValidationActivity;
import com.passportparking.mobile.transit.jta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The WeTech receipt, as the receipt host's factory builds its screen: a receipt with neither an
 * activation nor a visual code shows as not active, with its PNR code, validity text and the
 * server's activate text.
 */
@RunWith(RobolectricTestRunner.class)
public class WeTechAlneViaFragmentTest {

    @Test
    public void aReceiptNotActiveShowsItsCodeDescriptionAndActivateText() {
        TicketId id = new TicketId(new ServerId(9), "rail", "W1");
        TicketValidationActivity host = Robolectric.buildActivity(TicketValidationActivity.class,
                TicketValidationActivity.createIntent(RuntimeEnvironment.getApplication(), id.providerId, id.agencyKey, null))
                .setup().get();
        WeTechTicket receipt = new WeTechTicket(id, 0L, null, "Rail pass", null, "PNR-42", "Valid on all lines",
                null, null, null, "Activate now", null, null);

        Fragment screen = host.getValidationData().createWeTechReceiptFragment(receipt);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.ticket_receipt_content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = screen.requireView();
        assertEquals("Rail pass", host.getTitle().toString());
        assertEquals(host.getString(R.string.payment_wetech_not_active), text(view, R.id.status));
        assertEquals(host.getString(R.string.payment_wetech_pnc_code, "PNR-42"), text(view, R.id.pnr_code));
        assertEquals("Valid on all lines", text(view, R.id.valid_for));
        assertEquals("Activate now", text(view, R.id.activate_button));
        assertEquals(View.GONE, view.findViewById(R.id.secondary_action).getVisibility());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
