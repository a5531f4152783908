/*
 * Describes a request to buy pay-as-you-go rides, with an optional group uid as its only state.
 * accept sends it to the visitor's pay-as-you-go method, and its parcel form is that one nullable
 * string.
 */
package com.cytadex.ticketing.purchase.storedvalue;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.ticketing.purchase.PurchaseIntent;

/**
 * Intent to buy pay-as-you-go rides, for the ticket group of groupUid or, when null, any group.
 */
public class PayAsYouGoPurchaseIntent implements PurchaseIntent {

    public static final Parcelable.Creator<PayAsYouGoPurchaseIntent> CREATOR = new Parcelable.Creator<PayAsYouGoPurchaseIntent>() {
        @Override
        public PayAsYouGoPurchaseIntent createFromParcel(Parcel in) {
            return new PayAsYouGoPurchaseIntent(in);
        }

        @Override
        public PayAsYouGoPurchaseIntent[] newArray(int size) {
            return new PayAsYouGoPurchaseIntent[size];
        }
    };

    @Nullable
    public final String groupUid;

    public PayAsYouGoPurchaseIntent(@Nullable String groupUid) {
        this.groupUid = groupUid;
    }

    /**
     * Called only by CREATOR. readString returns null where null was written, so a null group uid
     * survives the round trip.
     */
    private PayAsYouGoPurchaseIntent(Parcel in) {
        this.groupUid = in.readString();
    }

    @Override
    public final <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor) {
        return visitor.visitPayAsYouGo(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupUid);
    }
}
