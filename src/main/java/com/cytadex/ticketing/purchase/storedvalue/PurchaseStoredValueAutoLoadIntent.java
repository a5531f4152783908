/*
 * Describes a request to set up automatic stored-value loading, holding just an optional agency
 * key. accept dispatches it to the visitor's auto-load method, and parceling writes and reads that
 * one string.
 */
package com.cytadex.ticketing.purchase.storedvalue;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.ticketing.purchase.PurchaseIntent;

/**
 * Intent to set up automatic loading of stored value, for the agency of agencyKey or, when null, one the user picks.
 */
public class PurchaseStoredValueAutoLoadIntent implements PurchaseIntent {

    public static final Parcelable.Creator<PurchaseStoredValueAutoLoadIntent> CREATOR = new Parcelable.Creator<PurchaseStoredValueAutoLoadIntent>() {
        @Override
        public PurchaseStoredValueAutoLoadIntent createFromParcel(Parcel in) {
            return new PurchaseStoredValueAutoLoadIntent(in);
        }

        @Override
        public PurchaseStoredValueAutoLoadIntent[] newArray(int size) {
            return new PurchaseStoredValueAutoLoadIntent[size];
        }
    };

    @Nullable
    public final String agencyKey;

    public PurchaseStoredValueAutoLoadIntent(@Nullable String agencyKey) {
        this.agencyKey = agencyKey;
    }

    /**
     * Reached only through CREATOR. A null key written by writeToParcel comes back as null.
     */
    private PurchaseStoredValueAutoLoadIntent(Parcel in) {
        this.agencyKey = in.readString();
    }

    @Override
    public final <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor) {
        // Separates this type from the plain load intent. That intent has the same single field
        // but calls visitStoredValue, so the visitor tells the two apart by class alone.
        return visitor.visitStoredValueAutoLoad(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agencyKey);
    }
}
