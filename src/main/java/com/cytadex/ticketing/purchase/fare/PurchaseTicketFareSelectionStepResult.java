/*
 * Carries the fare chosen in a fare selection step, keyed by the step's context id. accept sends
 * it to the visitor's fare selection branch, and parceling nests the fare in TicketFare's own
 * parcel format.
 */
package com.cytadex.ticketing.purchase.fare;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

/**
 * The result of a ticket fare selection step: the fare the user picked.
 */
public class PurchaseTicketFareSelectionStepResult extends PurchaseStepResult {

    @NonNull
    public final TicketFare ticketFare;

    public PurchaseTicketFareSelectionStepResult(@NonNull String contextId, @NonNull TicketFare ticketFare) {
        super(contextId);
        this.ticketFare = ticketFare;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitTicketFareSelection(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(contextId);
        // The fare is written as a nested Parcelable, which records its class name so
        // readParcelable can find TicketFare.CREATOR.
        dest.writeParcelable(ticketFare, flags);
    }

    public static final Parcelable.Creator<PurchaseTicketFareSelectionStepResult> CREATOR = new Parcelable.Creator<PurchaseTicketFareSelectionStepResult>() {
        @Override
        public PurchaseTicketFareSelectionStepResult createFromParcel(Parcel in) {
            // TicketFare's class loader lets readParcelable resolve the class name written above.
            return new PurchaseTicketFareSelectionStepResult(in.readString(), in.readParcelable(TicketFare.class.getClassLoader()));
        }

        @Override
        public PurchaseTicketFareSelectionStepResult[] newArray(int size) {
            return new PurchaseTicketFareSelectionStepResult[size];
        }
    };
}
