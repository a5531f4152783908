package com.cytadex.ticketing.purchase.cart;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.InfoBoxData;

import java.util.List;

/**
 * A purchase cart: its items and their total, the most items it may hold in all, and the
 * provider data it was opened with, which the app sends back with each request about it. Parcelable, so a
 * screen's saved state can keep it.
 */
public class CartInfo implements Parcelable {

    @NonNull
    public final String id;
    public final String title;
    public final PurchaseVerificationType verificationType;
    public final List<CartItem> items;
    public final CurrencyAmount totalPrice;
    public final InfoBoxData infoBox;
    public final int maxQuantity;
    public final String description;
    public final SparseArray<String> providerData;

    public CartInfo(@NonNull String id, String title, PurchaseVerificationType verificationType, List<CartItem> items,
                    CurrencyAmount totalPrice, InfoBoxData infoBox, int maxQuantity, String description,
                    SparseArray<String> providerData) {
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        this.title = title;
        this.verificationType = verificationType;
        this.items = items;
        this.totalPrice = totalPrice;
        this.infoBox = infoBox;
        this.maxQuantity = maxQuantity;
        this.description = description;
        this.providerData = providerData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Must stay in step with CREATOR, which reads the fields back in this order.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(verificationType, flags);
        dest.writeTypedList(items);
        dest.writeParcelable(totalPrice, flags);
        dest.writeParcelable(infoBox, flags);
        dest.writeInt(maxQuantity);
        dest.writeString(description);
        dest.writeSparseArray((SparseArray) providerData);
    }

    public static final Creator<CartInfo> CREATOR = new Creator<CartInfo>() {
        @Override
        public CartInfo createFromParcel(Parcel in) {
            ClassLoader classLoader = CartInfo.class.getClassLoader();
            return new CartInfo(in.readString(), in.readString(), in.readParcelable(classLoader),
                    in.createTypedArrayList(CartItem.CREATOR), in.readParcelable(classLoader), in.readParcelable(classLoader),
                    in.readInt(), in.readString(), in.readSparseArray(classLoader));
        }

        @Override
        public CartInfo[] newArray(int size) {
            return new CartInfo[size];
        }
    };
}
