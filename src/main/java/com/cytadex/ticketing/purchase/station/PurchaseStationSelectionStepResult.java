/*
 * Carries the station a user picked back through the step result visitor. Across a Parcel it
 * travels as three strings: context id, station id and station name. The icon is not written, so a
 * result read from a parcel holds a station with a null icon.
 */
package com.cytadex.ticketing.purchase.station;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseStepResult;

/**
 * The result of a station selection step: the station the user picked (its id and name travel in a
 * parcel, not its icon).
 */
public class PurchaseStationSelectionStepResult extends PurchaseStepResult {

    @NonNull
    public final PurchaseStation station;

    public PurchaseStationSelectionStepResult(@NonNull String contextId, @NonNull PurchaseStation station) {
        super(contextId);
        this.station = station;
    }

    @Override
    public final <R, E extends Exception> R accept(@NonNull PurchaseStepResultVisitor<R, E> visitor) throws E {
        return visitor.visitStationSelection(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(contextId);
        dest.writeString(station.id);
        dest.writeString(station.name);
    }

    public static final Parcelable.Creator<PurchaseStationSelectionStepResult> CREATOR = new Parcelable.Creator<PurchaseStationSelectionStepResult>() {
        @Override
        public PurchaseStationSelectionStepResult createFromParcel(Parcel in) {
            String contextId = in.readString();
            // The two readString calls in the argument list run left to right, id then name,
            // matching the order writeToParcel used. The icon is passed as null.
            return new PurchaseStationSelectionStepResult(contextId, new PurchaseStation(null, in.readString(), in.readString()));
        }

        @Override
        public PurchaseStationSelectionStepResult[] newArray(int size) {
            return new PurchaseStationSelectionStepResult[size];
        }
    };
}
