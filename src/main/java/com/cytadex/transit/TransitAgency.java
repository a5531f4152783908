/*
 * Holds a transit agency's server id, name, a reference to its transit type and an optional image,
 * with equality and hash taken from the server id alone. The parcel form writes these four fields
 * in a fixed order, and the creator reads them back in that same order. The type travels only as
 * its id, and the creator wraps that id with DbEntityRef.newTransitTypeRef. Any new field must be
 * added at the same position in writeToParcel and createFromParcel.
 */
package com.cytadex.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

/**
 * A transit agency (operator) and the transit type of its lines. Agencies with the same server id
 * are equal.
 */
public final class TransitAgency implements HasServerId, Parcelable {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    @NonNull
    public final DbEntityRef<TransitType> typeRef;

    @Nullable
    public final Image image;

    public TransitAgency(@NonNull ServerId serverId, @NonNull String name, @NonNull DbEntityRef<TransitType> typeRef, @Nullable Image image) {
        this.serverId = serverId;
        this.name = name;
        this.typeRef = typeRef;
        this.image = image;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Nullable
    public Image getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        // Name, type and image play no part, so two agencies with the same id but different names
        // are equal, and hashCode agrees for use as map keys.
        return o instanceof TransitAgency && serverId.equals(((TransitAgency) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitAgency[" + serverId + ", " + name + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The type goes as its id: the agency comes back with an unresolved type reference. */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(serverId, flags);
        dest.writeString(name);
        dest.writeParcelable(typeRef.getServerId(), flags);
        // The image may be null; Parcel.writeParcelable accepts null and readParcelable then
        // yields null, so no flag is written for it.
        dest.writeParcelable(image, flags);
    }

    public static final Parcelable.Creator<TransitAgency> CREATOR = new Parcelable.Creator<TransitAgency>() {
        @Override
        public TransitAgency createFromParcel(Parcel in) {
            // The class loader of this class lets readParcelable find the ServerId and Image
            // classes it has to build.
            ClassLoader loader = TransitAgency.class.getClassLoader();
            // Reads mirror writeToParcel exactly: id, name, type id, image; reordering either side
            // makes every later field misread.
            ServerId serverId = in.readParcelable(loader);
            String name = in.readString();
            ServerId typeId = in.readParcelable(loader);
            Image image = in.readParcelable(loader);
            return new TransitAgency(serverId, name, DbEntityRef.newTransitTypeRef(typeId), image);
        }

        @Override
        public TransitAgency[] newArray(int size) {
            return new TransitAgency[size];
        }
    };
}
