/*
 * Dispatches to visitIntercity through accept. All instances are interchangeable, and CREATOR
 * builds a new one without reading from the parcel, matching the empty writeToParcel.
 */
package com.cytadex.ticketing.purchase.web;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseIntent;

/**
 * Intent to buy an intercity ticket. Carries no state, so parceling writes nothing.
 */
public class PurchaseIntercityIntent implements PurchaseIntent {

    @Override
    public final <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor) {
        return visitor.visitIntercity(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Creator<PurchaseIntercityIntent> CREATOR = new Creator<PurchaseIntercityIntent>() {
        @Override
        public PurchaseIntercityIntent createFromParcel(Parcel in) {
            // Nothing is read because nothing was written. Reading here would consume bytes that
            // belong to the next value in the parcel.
            return new PurchaseIntercityIntent();
        }

        @Override
        public PurchaseIntercityIntent[] newArray(int size) {
            return new PurchaseIntercityIntent[size];
        }
    };
}
