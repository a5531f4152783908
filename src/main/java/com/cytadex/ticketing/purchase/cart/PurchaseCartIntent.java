/*
 * Purchase intent naming the cart context to buy, carried as a single non-null string that is
 * parceled on its own and dispatched through visitCart.
 */
package com.cytadex.ticketing.purchase.cart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.ticketing.purchase.PurchaseIntent;

public class PurchaseCartIntent implements PurchaseIntent {

    @NonNull
    public final String cartContextId;

    public PurchaseCartIntent(@NonNull String cartContextId) {
        Preconditions2.checkNotNull(cartContextId, "cartContextId");
        this.cartContextId = cartContextId;
    }

    @Override
    public final <R> R accept(@NonNull PurchaseIntentVisitor<R> visitor) {
        return visitor.visitCart(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole parcel is this one string, which the Parcel constructor reads back from the
        // same position.
        dest.writeString(cartContextId);
    }

    public static final Creator<PurchaseCartIntent> CREATOR = new Creator<PurchaseCartIntent>() {
        @Override
        public PurchaseCartIntent createFromParcel(Parcel in) {
            return new PurchaseCartIntent(in);
        }

        @Override
        public PurchaseCartIntent[] newArray(int size) {
            return new PurchaseCartIntent[size];
        }
    };

    /**
     * Rebuilds the intent from a parcel and repeats the null check, so a parcel holding a null
     * string fails here instead of yielding an intent without a context ID.
     */
    public PurchaseCartIntent(Parcel in) {
        String cartContextId = in.readString();
        Preconditions2.checkNotNull(cartContextId, "cartContextId");
        this.cartContextId = cartContextId;
    }
}
