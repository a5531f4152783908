/*
 * Parcelable purchase intent that carries one ticket id. Visitors reach it through visitTicket,
 * and it is written to a Parcel, and rebuilt from one, as a single string.
 */
package com.cytadex.ticketing.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseIntent;

/**
 * @see PurchaseIntent
 */
public class PurchaseTicketIntent implements PurchaseIntent {

    /**
     * Android rebuilds instances through CREATOR. createFromParcel delegates to the Parcel
     * constructor, which must read fields in the same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<PurchaseTicketIntent> CREATOR = new Parcelable.Creator<PurchaseTicketIntent>() {
        @Override
        public PurchaseTicketIntent createFromParcel(Parcel in) {
            return new PurchaseTicketIntent(in);
        }

        @Override
        public PurchaseTicketIntent[] newArray(int size) {
            return new PurchaseTicketIntent[size];
        }
    };

    public final String ticketId;

    public PurchaseTicketIntent(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public final <R> R accept( @NonNull final PurchaseIntent.PurchaseIntentVisitor<R> visitor) {
        // Double dispatch: the visitor's visitTicket overload receives this instance, so callers
        // can branch on the intent kind without instanceof.
        return visitor.visitTicket(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketId);
    }

    /**
     * Reads back the one string that writeToParcel wrote, so a null ticketId round-trips as null.
     */
    public PurchaseTicketIntent(Parcel in) {
        this.ticketId = in.readString();
    }
}
