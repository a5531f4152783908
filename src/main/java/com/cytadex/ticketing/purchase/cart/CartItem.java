/*
 * Immutable parcelable description of one cart line: identity, display text and image, quantity
 * and unit, current and optional original price, enabled flag, optional info box, quantity limit,
 * top section and labels. Only itemId, name and price are checked for null; the other object
 * fields may be null. Parceling is delegated to SERIALIZER, whose readBody rebuilds the item
 * through this same constructor, so the null checks also apply to parceled data.
 */
package com.cytadex.ticketing.purchase.cart;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.image.model.Image;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.InfoBoxData;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class CartItem implements Parcelable {

    @NonNull
    public final String itemId;
    public final Image image;
    @NonNull
    public final String name;
    public final String subtitle;
    /**
     * No range is enforced on quantity here; the only cap carried is quantityInstructions, which
     * may be null.
     */
    public final int quantity;
    public final String unit;
    @NonNull
    public final CurrencyAmount price;
    public final CurrencyAmount originalPrice;
    public final boolean enabled;
    public final InfoBoxData infoBox;
    public final QuantityInstructions quantityInstructions;
    public final CartItemTopSection topSection;
    public final SparseArray<String> labels;

    public CartItem(@NonNull String itemId, Image image, @NonNull String name, String subtitle, int quantity, String unit,
                    @NonNull CurrencyAmount price, CurrencyAmount originalPrice, boolean enabled,
                    InfoBoxData infoBox, QuantityInstructions quantityInstructions,
                    CartItemTopSection topSection, SparseArray<String> labels) {
        Preconditions2.checkNotNull(itemId, "id");
        this.itemId = itemId;
        this.image = image;
        Preconditions2.checkNotNull(name, "name");
        this.name = name;
        this.subtitle = subtitle;
        this.quantity = quantity;
        this.unit = unit;
        Preconditions2.checkNotNull(price, "price");
        this.price = price;
        this.originalPrice = originalPrice;
        this.enabled = enabled;
        this.infoBox = infoBox;
        this.quantityInstructions = quantityInstructions;
        this.topSection = topSection;
        this.labels = labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, SERIALIZER);
    }

    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            // The cast is needed because the reader returns a plain Object; it holds a CartItem
            // because readBody constructs one.
            return (CartItem) ParcelCodecReader.readFromParcel(in, SERIALIZER);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    /**
     * Version 5 is the highest layout CartItemSerializer accepts. SERIALIZER is only read when the
     * Creator methods run, so declaring it after CREATOR does not leave the Creator seeing null.
     */
    public static final CartItemSerializer SERIALIZER = new CartItemSerializer(5, CartItem.class);
}
