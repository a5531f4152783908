/*
 * Parcelable quick-purchase intent holding a single ticket id. It dispatches to visitQuickPurchase
 * and travels through a Parcel as one string.
 */
package com.cytadex.ticketing.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.purchase.PurchaseIntent;

/**
 * @see PurchaseIntent
 */
public class QuickPurchaseIntent implements PurchaseIntent {

    /**
     * createFromParcel hands the Parcel to the Parcel constructor, whose read order must mirror
     * writeToParcel.
     */
    public static final Parcelable.Creator<QuickPurchaseIntent> CREATOR = new Parcelable.Creator<QuickPurchaseIntent>() {
        @Override
        public QuickPurchaseIntent createFromParcel(Parcel in) {
            return new QuickPurchaseIntent(in);
        }

        @Override
        public QuickPurchaseIntent[] newArray(int size) {
            return new QuickPurchaseIntent[size];
        }
    };

    public final String ticketId;

    public QuickPurchaseIntent(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public final <R> R accept( @NonNull final PurchaseIntent.PurchaseIntentVisitor<R> visitor) {
        // The visitor's visitQuickPurchase overload gets this instance, so a ticket intent and a
        // quick-purchase intent with the same id are still handled apart.
        return visitor.visitQuickPurchase(this);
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
     * Reads the single string written by writeToParcel; a null id comes back as null.
     */
    public QuickPurchaseIntent(Parcel in) {
        this.ticketId = in.readString();
    }
}
