/*
 * One selectable option in a RalvaZoOption: a required id plus an optional name, description,
 * image and color scheme. Parcelling in both directions goes through RalvaZoOptionItemCoder.
 * Equality compares all five fields, and hashCode combines the same five, so value comparison and
 * hashing stay aligned.
 */
package com.cytadex.ticketing.purchase.itinerary.additions.option;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.util.MiscUtils;
import app.util.Preconditions2;

import com.cytadex.image.model.Image;
import com.cytadex.util.ColorScheme;

public class RalvaZoOptionItem implements Parcelable {

    public static final Parcelable.Creator<RalvaZoOptionItem> CREATOR = new Parcelable.Creator<RalvaZoOptionItem>() {
        @Override
        public final RalvaZoOptionItem createFromParcel(Parcel parcel) {
            return ParcelCodecReader.readCoded(parcel, CODER);
        }

        @Override
        public final RalvaZoOptionItem[] newArray(int size) {
            return new RalvaZoOptionItem[size];
        }
    };

    /**
     * Version 0 must stay within what RalvaZoOptionItemCoder.isSupportedVersion accepts.
     */
    public static final RalvaZoOptionItemCoder CODER = new RalvaZoOptionItemCoder(0, RalvaZoOptionItem.class);

    @NonNull
    public final String id;

    @Nullable
    public final String name;

    @Nullable
    public final String description;

    @Nullable
    public final Image image;

    @Nullable
    public final ColorScheme colorScheme;

    /**
     * Only id is checked for null. Every other field may be absent.
     */
    public RalvaZoOptionItem(
            @NonNull String id,
            @Nullable String name,
            @Nullable String description,
            @Nullable Image image,
            @Nullable ColorScheme colorScheme) {
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.colorScheme = colorScheme;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof RalvaZoOptionItem)) return false;
        RalvaZoOptionItem that = (RalvaZoOptionItem) o;
        // id uses plain equals because the constructor guarantees it is non-null. The optional
        // fields go through MiscUtils.equalsNullSafe.
        return this.id.equals(that.id) &&
                MiscUtils.equalsNullSafe(this.name, that.name) &&
                MiscUtils.equalsNullSafe(this.description, that.description) &&
                MiscUtils.equalsNullSafe(this.image, that.image) &&
                MiscUtils.equalsNullSafe(this.colorScheme, that.colorScheme);
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, in the same order, each through
        // safeHashCode since four of them may be null.
        return HashUtils.hashInts(HashUtils.safeHashCode(id),
                HashUtils.safeHashCode(name),
                HashUtils.safeHashCode(description),
                HashUtils.safeHashCode(image),
                HashUtils.safeHashCode(colorScheme));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Uses the same CODER as CREATOR, so an item parcels with the coder's version 0 layout.
        ParcelCodecWriter.writeCoded(parcel, this, CODER);
    }
}
