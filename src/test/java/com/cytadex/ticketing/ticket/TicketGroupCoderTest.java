/*
 * Round-trips a ticket group through an Android Parcel with the group's own coder. It checks that
 * the id, the name, the ticket count and the per-status lists of ticket ids all come back, along
 * with one ticket id's extras map. throughParcel writes the group, rewinds the parcel to position
 * 0 and reads it back with the same CODER; the test builds a group and asserts on the copy that
 * returns.
 */
package com.cytadex.ticketing.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import com.cytadex.network.model.ServerId;
import com.cytadex.ticketing.ticket.Ticket.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** A passbook group of tickets, kept with the wallet, written and read back through its coder. */
@RunWith(RobolectricTestRunner.class)
public class TicketGroupCoderTest {

    /**
     * Writer and reader must use the same coder, and the finally block returns the pooled parcel
     * even when reading throws.
     */
    private static TicketGroup throughParcel(TicketGroup group) {
        Parcel parcel = Parcel.obtain();
        try {
            ParcelCodecWriter.write(parcel, group, TicketGroup.CODER);
            // Writing leaves the position at the end of the data, so without this rewind the read
            // would start past everything written.
            parcel.setDataPosition(0);
            return (TicketGroup) ParcelCodecReader.read(parcel, TicketGroup.CODER);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void groupReadsBackItsTicketIdsByStatus() {
        TicketId first = new TicketId(new ServerId(7), "metro", "t-1");
        TicketId second = new TicketId(new ServerId(7), "metro", "t-2", Collections.singletonMap("zone", "A"));
        TicketId used = new TicketId(new ServerId(7), "metro", "t-0");
        Map<Status, List<TicketId>> byStatus = new EnumMap<>(Status.class);
        byStatus.put(Status.VALID, Arrays.asList(first, second));
        byStatus.put(Status.EXPIRED, Collections.singletonList(used));

        TicketGroup back = throughParcel(new TicketGroup("g1", "10 rides", byStatus));

        assertEquals("g1", back.groupId);
        assertEquals("10 rides", back.groupName);
        // Three is the sum of the lists: two valid plus one expired.
        assertEquals(3, back.ticketCount);
        assertEquals(Arrays.asList(first, second), back.ticketsByStatus.get(Status.VALID));
        assertEquals(Collections.singletonMap("zone", "A"), back.ticketsByStatus.get(Status.VALID).get(1).extras);
        assertEquals(Collections.singletonList(used), back.ticketsByStatus.get(Status.EXPIRED));
        // A status the group never held reads back as an empty list, not null.
        assertTrue(back.ticketsByStatus.get(Status.ACTIVE).isEmpty());
    }
}
