/*
 * Lists the wallet categories, each with a fixed analytics type string, and makes them Parcelable
 * by writing the constant's name and restoring it through valueOf.
 */
package com.cytadex.payment.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

public enum WalletCategory implements Parcelable {
    ACTIVE("active"),
    QUICK_PURCHASE("quick_purchase"),
    HISTORY("history"),
    FUTURE("future"),
    RECOMMENDED("recommended"),
    RECURRING_RIDES("recurring_rides");

    @NonNull
    public final String analyticsType;

    WalletCategory(@NonNull String analyticsType) {
        Preconditions2.checkNotNull(analyticsType, "analyticsType");
        this.analyticsType = analyticsType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes name() rather than analyticsType, so renaming a constant changes what CREATOR
        // expects to read back.
        parcel.writeString(name());
    }

    public static final Creator<WalletCategory> CREATOR = new Creator<WalletCategory>() {

        @Override
        public WalletCategory createFromParcel(Parcel parcel) {
            // valueOf throws for a string that matches no constant, and for null.
            return valueOf(parcel.readString());
        }

        @Override
        public WalletCategory[] newArray(int i) {
            return new WalletCategory[i];
        }

    };
}
