/*
 * Checks a ticket reference's Parcelable round trip. parcel() marshals a TicketRef to bytes and
 * read() unmarshals them through CREATOR, so both reads below start from the same bytes. The test
 * expects the first read to hand back the very Ticket object held in memory, and a second read of
 * the same bytes to carry only the id.
 */
package com.cytadex.ticketing.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.cytadex.network.model.ServerId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketRefTest {

    private static byte[] parcel(TicketRef ref) {
        Parcel parcel = Parcel.obtain();
        ref.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    private static TicketRef read(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position after the data, so it is rewound to 0 before
        // createFromParcel reads.
        parcel.setDataPosition(0);
        TicketRef ref = TicketRef.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return ref;
    }

    @Test
    public void aTicketHandedOnInTheProcessComesBackItselfOnceAndThenOnlyByItsId() {
        TicketId id = new TicketId(new ServerId(7), "metro", "T-100");
        Ticket ticket = new Ticket(id, "web-1", Ticket.Status.VALID, "Day pass", null, null, null,
                0L, 0L, 0L, 0L, 0L, 0L, null, null, null, null, null, null, null, null, null, null, null, null,
                false, null, false, false, null);
        byte[] bytes = parcel(new TicketRef(id, ticket));

        TicketRef first = read(bytes);
        assertEquals(id, first.ticketId);
        assertSame(ticket, first.ticketMemRef.get());

        TicketRef again = read(bytes);
        assertEquals(id, again.ticketId);
        assertNull(again.ticketMemRef.get());
    }
}
