/*
 * Value object for one selectable purchase kind. It is written to a Parcel as id, name, subtitle
 * and icon in that order, and CREATOR rebuilds it in the same order.
 */
package com.cytadex.ticketing.purchase.type;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.image.model.Image;

/**
 * A kind of purchase a type selection step offers: its id (what a selection submits), its name,
 * subtitle and icon (either may be missing).
 */
public class PurchaseType implements Parcelable {

    @NonNull
    public final String id;
    @NonNull
    public final String name;
    public final String subtitle;
    public final Image icon;

    public PurchaseType(@NonNull String id, @NonNull String name, String subtitle, Image icon) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subtitle);
        // writeParcelable records the icon's class name before its data. A null icon round-trips
        // as null, and a non-null one relies on Image's own CREATOR to be read back.
        dest.writeParcelable(icon, flags);
    }

    public static final Parcelable.Creator<PurchaseType> CREATOR = new Parcelable.Creator<PurchaseType>() {
        @Override
        public PurchaseType createFromParcel(Parcel in) {
            // The Image class loader is passed so readParcelable can find the icon's class. The
            // three readString calls evaluate left to right, giving id, name and subtitle.
            return new PurchaseType(in.readString(), in.readString(), in.readString(), in.readParcelable(Image.class.getClassLoader()));
        }

        @Override
        public PurchaseType[] newArray(int size) {
            return new PurchaseType[size];
        }
    };
}
