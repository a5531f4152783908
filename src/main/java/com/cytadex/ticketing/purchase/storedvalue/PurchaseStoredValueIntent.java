/*
 * Describes a request to load stored value, with an optional agency key as its whole state. Its
 * parcel form is just that string, read back in the private constructor that CREATOR calls.
 */
package com.cytadex.ticketing.purchase.storedvalue;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.ticketing.purchase.PurchaseIntent;

/**
 * Intent to load stored value, for the agency of agencyKey or, when null, one the user picks.
 */
public class PurchaseStoredValueIntent implements PurchaseIntent {

    public static final Parcelable.Creator<PurchaseStoredValueIntent> CREATOR = new Parcelable.Creator<PurchaseStoredValueIntent>() {
        @Override
        public PurchaseStoredValueIntent createFromParcel(Parcel in) {
            return new PurchaseStoredValueIntent(in);
        }

        @Override
        public PurchaseStoredValueIntent[] newArray(int size) {
            return new PurchaseStoredValueIntent[size];
        }
    };

    @Nullable
    public final String agencyKey;

    public PurchaseStoredValueIntent(@Nullable String agencyKey) {
        this.agencyKey = agencyKey;
    }

    private PurchaseStoredValueIntent(Parcel in) {
        this.agencyKey = in.readString();
    }

    @Override
    public final <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor) {
        // Dispatches to visitStoredValue. The auto-load intent holds the same single field but
        // goes to a different visitor method, so the class, not the field, distinguishes the two.
        return visitor.visitStoredValue(this);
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
