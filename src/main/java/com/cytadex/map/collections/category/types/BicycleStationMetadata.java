/*
 * Carries a bicycle station's marker data across a Parcel. writeToParcel writes the eight fields
 * in the constructor's order, and CREATOR reads them back in that same order, so any added or
 * reordered field must change in both places together. The two Parcelable fields and the untyped
 * extra are read with this class's class loader.
 */
package com.cytadex.map.collections.category.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;

/**
 * What a bicycle station's marker stands for: its counts (-1 when unknown), its place, when the
 * counts were read, its provider, and whether both counts are known. It travels to the station's
 * sheet in the sheet's arguments.
 */
public final class BicycleStationMetadata implements Parcelable {

    public final int availableBikes;
    public final int availableDocks;
    public final LocationDescriptor location;
    public final long time;
    public final ServerId providerId;
    public final String providerName;
    public final Object extra;
    public final boolean hasAvailability;

    public BicycleStationMetadata(int availableBikes, int availableDocks, LocationDescriptor location, long time,
                                  ServerId providerId, String providerName, Object extra, boolean hasAvailability) {
        this.availableBikes = availableBikes;
        this.availableDocks = availableDocks;
        this.location = location;
        this.time = time;
        this.providerId = providerId;
        this.providerName = providerName;
        this.extra = extra;
        this.hasAvailability = hasAvailability;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(availableBikes);
        dest.writeInt(availableDocks);
        dest.writeParcelable(location, flags);
        dest.writeLong(time);
        dest.writeParcelable(providerId, flags);
        dest.writeString(providerName);
        // writeValue picks the extra's encoding from its runtime type, so the extra must be a type
        // Parcel can marshal (a boxed primitive, String, Parcelable, Serializable and the like),
        // or writing fails.
        dest.writeValue(extra);
        // The flag is written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(hasAvailability ? 1 : 0);
    }

    public static final Creator<BicycleStationMetadata> CREATOR = new Creator<BicycleStationMetadata>() {
        @Override
        public BicycleStationMetadata createFromParcel(Parcel in) {
            // With this class's loader, readParcelable and readValue can find the classes of the
            // location, the provider id and the extra.
            ClassLoader loader = BicycleStationMetadata.class.getClassLoader();
            // Java evaluates arguments left to right, so these reads run in the write order;
            // reordering them would put values into the wrong fields.
            return new BicycleStationMetadata(in.readInt(), in.readInt(), in.readParcelable(loader), in.readLong(),
                    in.readParcelable(loader), in.readString(), in.readValue(loader), in.readInt() != 0);
        }

        @Override
        public BicycleStationMetadata[] newArray(int size) {
            return new BicycleStationMetadata[size];
        }
    };
}
