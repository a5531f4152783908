/*
 * Purchase intent that carries no data of its own: it parcels as nothing, its Creator builds a
 * fresh instance without reading the parcel, and accept routes it to visitGeneric.
 */
package com.cytadex.ticketing.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PurchaseGenericIntent implements PurchaseIntent {

    @Override
    public final <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor) {
        return visitor.visitGeneric(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Creator<PurchaseGenericIntent> CREATOR = new Creator<PurchaseGenericIntent>() {
        @Override
        public PurchaseGenericIntent createFromParcel(Parcel in) {
            return new PurchaseGenericIntent();
        }

        @Override
        public PurchaseGenericIntent[] newArray(int size) {
            return new PurchaseGenericIntent[size];
        }
    };
}
