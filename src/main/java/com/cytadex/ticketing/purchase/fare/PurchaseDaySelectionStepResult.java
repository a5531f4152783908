/*
 * Holds the day picked in a day selection step as a long of milliseconds, tagged with the step's
 * context id. accept routes it to the visitor's day selection branch, and the parcel carries just
 * the id and the long.
 */
package com.cytadex.ticketing.purchase.fare;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

/**
 * The day chosen in a day selection step: its time in milliseconds, midnight UTC of that day.
 */
public class PurchaseDaySelectionStepResult extends PurchaseStepResult {

    public final long selectedDate;

    public PurchaseDaySelectionStepResult(@NonNull String contextId, long selectedDate) {
        super(contextId);
        this.selectedDate = selectedDate;
    }

    /**
     * Final, so every subclass still reaches visitDaySelection.
     */
    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitDaySelection(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(contextId);
        dest.writeLong(selectedDate);
    }

    public static final Parcelable.Creator<PurchaseDaySelectionStepResult> CREATOR = new Parcelable.Creator<PurchaseDaySelectionStepResult>() {
        @Override
        public PurchaseDaySelectionStepResult createFromParcel(Parcel in) {
            // Reads the string before the long, matching the write order, and swapping them would
            // misread the parcel.
            return new PurchaseDaySelectionStepResult(in.readString(), in.readLong());
        }

        @Override
        public PurchaseDaySelectionStepResult[] newArray(int size) {
            return new PurchaseDaySelectionStepResult[size];
        }
    };
}
