/*
 * Stands for buying an itinerary's tickets and is told apart only by its type, and accept calls
 * the visitor's itinerary branch. Unparceling builds a fresh instance each time, so an intent does
 * not keep its identity across a parcel round trip.
 */
package com.cytadex.ticketing.purchase.itinerary;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseIntent;

/**
 * Intent to buy the tickets of an itinerary. Carries no state, so parceling writes nothing.
 */
public class PurchaseItineraryIntent implements PurchaseIntent {

    @Override
    public final <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor) {
        return visitor.visitItinerary(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}

    public static final Creator<PurchaseItineraryIntent> CREATOR = new Creator<PurchaseItineraryIntent>() {
        @Override
        public PurchaseItineraryIntent createFromParcel(Parcel in) {
            // Nothing was written, so nothing is read.
            return new PurchaseItineraryIntent();
        }

        @Override
        public PurchaseItineraryIntent[] newArray(int size) {
            return new PurchaseItineraryIntent[size];
        }
    };
}
