/*
 * Parcelable reference to a ticket by id, optionally carrying the Ticket itself inside a
 * ParcelableMemRef. Both constructors require the id, and the ticket reference is null when no
 * Ticket was given.
 */
package com.cytadex.ticketing.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.util.ParcelableMemRef;

public class TicketRef implements Parcelable {
    @NonNull
    public final TicketId ticketId;

    public final ParcelableMemRef<Ticket> ticketMemRef;

    public TicketRef(@NonNull TicketId ticketId, Ticket ticket) {
        Preconditions2.checkNotNull(ticketId, "ticketId");

        this.ticketId = ticketId;

        this.ticketMemRef = (ticket != null) ? new ParcelableMemRef<>(ticket) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id and then the reference, so the Parcel constructor must read them in the
        // same order. A null reference is written as a null parcelable and reads back as null.
        dest.writeParcelable(ticketId, flags);
        dest.writeParcelable(ticketMemRef, flags);
    }

    public static final Creator<TicketRef> CREATOR = new Creator<TicketRef>() {
        @Override
        public TicketRef createFromParcel(Parcel in) {
            return new TicketRef(in);
        }

        @Override
        public TicketRef[] newArray(int size) {
            return new TicketRef[size];
        }
    };

    public TicketRef(Parcel p) {
        this.ticketId = p.readParcelable(TicketId.class.getClassLoader());
        Preconditions2.checkNotNull(this.ticketId, "ticketId");

        this.ticketMemRef = p.readParcelable(ParcelableMemRef.class.getClassLoader());
    }
}
