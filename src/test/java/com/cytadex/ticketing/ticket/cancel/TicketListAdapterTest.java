/*
 * Binds one Ticket through TicketListAdapter and reads the row's title and subtitle. A usable
 * ticket that belongs to a group shows the group name and a banner with the usable tickets left.
 * An expired one falls back to its own name and its purchase time. In both tests the subtitle
 * lines are joined with TextUtilities.LINE_SEPARATOR, and the passenger line comes last.
 */
package com.cytadex.ticketing.ticket.cancel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.PassengerInfo;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.Ticket.Status;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.cytadex.ticketing.ticket.TicketGroup;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.ticketing.ticket.TicketListItemView;
import com.passportparking.mobile.transit.jta.R;

import app.util.TextUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicketListAdapterTest {

    /**
     * The theme wrapper gives the inflated row the app theme's attributes.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CytadexTheme);
    private final TicketAgency agency = new TicketAgency("metro", "Metro", null, null);

    /** A passbook of 2 valid, 3 not yet valid and 4 expired tickets. */
    private TicketGroup passbook() {
        Map<Status, List<TicketId>> byStatus = new EnumMap<>(Status.class);
        byStatus.put(Status.VALID, ids(2));
        byStatus.put(Status.NOT_YET_VALID, ids(3));
        byStatus.put(Status.EXPIRED, ids(4));
        return new TicketGroup("g1", "Ten rides", byStatus);
    }

    /**
     * Ids restart at t0 for each call, so the lists of different statuses share ids.
     */
    private static List<TicketId> ids(int count) {
        List<TicketId> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ids.add(new TicketId(new ServerId(7), "metro", "t" + i));
        }
        return ids;
    }

    /**
     * The time arguments are 1000 followed by five -1 values, and the second test relies on these
     * to fall back to the purchase time. Only the group and the passenger vary between tests.
     */
    private Ticket ticket(Status status, TicketGroup group, PassengerInfo passenger) {
        return new Ticket(new TicketId(new ServerId(7), "metro", "t0"), "w0", status, "Single ride", null, agency, null,
                1_000L, -1L, -1L, -1L, -1L, -1L, null, null, null, null, group, null, null, null, null, passenger,
                null, null, false, null, false, true, null);
    }

    /**
     * The tickets are copied into an ArrayList, and a single holder is created with a FrameLayout
     * parent and bound at position 0, the first ticket.
     */
    private TicketListItemView bind(Ticket... tickets) {
        TicketListAdapter adapter = new TicketListAdapter(new ArrayList<>(Arrays.asList(tickets)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return (TicketListItemView) holder.itemView;
    }

    @Test
    public void usableGroupedTicketShowsItsPassbookWithTheUsableTicketsLeft() {
        TicketListItemView row = bind(ticket(Status.VALID, passbook(), new PassengerInfo("Ada", "Lovelace")));

        assertEquals("Ten rides", row.getTitle().toString());
        // Expired tickets of the passbook are not counted: 2 valid + 3 not yet valid.
        String remaining = context.getString(R.string.ticket_details_passbook_remaining_banner, 5);
        String passenger = context.getString(R.string.payment_ticket_details_passengers_name, "Ada Lovelace");
        // The count 5 is formatted into the banner, then comes the passenger's first and last name
        // joined by a space.
        assertEquals(remaining + TextUtilities.LINE_SEPARATOR + passenger, row.getSubtitle().toString());
    }

    @Test
    public void groupedTicketNoLongerUsableShowsAsASingleTicket() {
        TicketListItemView row = bind(ticket(Status.EXPIRED, passbook(), new PassengerInfo(null, "Lovelace")));

        assertEquals("Single ride", row.getTitle().toString());
        // No activation or expiry time: the purchase time is shown; a missing first name leaves the last.
        String passenger = context.getString(R.string.payment_ticket_details_passengers_name, "Lovelace");
        // formatPurchasedOn applied to 1000 gives the text the row is expected to show.
        assertEquals(TicketListItemView.formatPurchasedOn(context, 1_000L) + TextUtilities.LINE_SEPARATOR + passenger, row.getSubtitle().toString());
    }
}
