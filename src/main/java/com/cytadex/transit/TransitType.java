package com.cytadex.transit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;
import com.passportparking.mobile.transit.jta.R;

/**
 * A transit type of a metro (bus, train ...): its name and icon, the kind of vehicle and how its
 * lines are presented. Types with the same server id are equal.
 */
public final class TransitType implements HasServerId, Parcelable {

    /** The kinds of vehicle, in the order of the GTFS route types, whose number {@link #value} holds. */
    public enum VehicleType {
        TRAM(0, R.drawable.img_pip_tram, R.drawable.ic_transit_type_tram_24_on_surface),
        SUBWAY(1, R.drawable.img_pip_subway, R.drawable.ic_transit_type_subway_24_on_surface),
        TRAIN(2, R.drawable.img_pip_train, R.drawable.ic_transit_type_rail_24_on_surface),
        BUS(3, R.drawable.img_pip_bus, R.drawable.ic_transit_type_bus_24_on_surface),
        FERRY(4, R.drawable.img_pip_ferry, R.drawable.ic_transit_type_ferry_24_on_surface),
        CABLE(5, R.drawable.img_pip_cable, R.drawable.ic_transit_type_cable_car_24_on_surface),
        GONDOLA(6, R.drawable.img_pip_gondola, R.drawable.ic_transit_type_gondola_24_on_surface),
        FUNICULAR(7, R.drawable.img_pip_funicular, R.drawable.ic_transit_type_funicular_24_on_surface);

        /** The GTFS route type (the protocol's MVRouteType value). */
        public final int value;

        /** The picture-in-picture icon of a ride on this kind of vehicle. */
        @DrawableRes
        public final int pipIconResId;

        /** The icon of the kind of vehicle, as an itinerary's legs show it. */
        @DrawableRes
        public final int iconResId;

        VehicleType(int value, @DrawableRes int pipIconResId, @DrawableRes int iconResId) {
            this.value = value;
            this.pipIconResId = pipIconResId;
            this.iconResId = iconResId;
        }
    }

    /** How the lines of the type are presented: plainly, by their trips, or by stop platforms. */
    public enum ViewType {
        DEFAULT, TRIPS, PLATFORMS
    }

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    @Nullable
    public final Image image;

    @NonNull
    public final VehicleType vehicleType;

    @NonNull
    public final ViewType viewType;

    /** The route type of the type's lines: its {@link #vehicleType}. */
    @NonNull
    public final VehicleType routeType;

    public TransitType(@NonNull ServerId serverId, @NonNull String name, @Nullable Image image,
                       @NonNull VehicleType vehicleType, @NonNull ViewType viewType) {
        this.serverId = serverId;
        this.name = name;
        this.image = image;
        this.vehicleType = vehicleType;
        this.viewType = viewType;
        this.routeType = vehicleType;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitType && serverId.equals(((TransitType) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitType[" + serverId + ", " + name + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(serverId, flags);
        dest.writeString(name);
        dest.writeParcelable(image, flags);
        dest.writeInt(vehicleType.ordinal());
        dest.writeInt(viewType.ordinal());
    }

    public static final Parcelable.Creator<TransitType> CREATOR = new Parcelable.Creator<TransitType>() {
        @Override
        public TransitType createFromParcel(Parcel in) {
            ClassLoader loader = TransitType.class.getClassLoader();
            ServerId serverId = in.readParcelable(loader);
            String name = in.readString();
            Image image = in.readParcelable(loader);
            return new TransitType(serverId, name, image, VehicleType.values()[in.readInt()], ViewType.values()[in.readInt()]);
        }

        @Override
        public TransitType[] newArray(int size) {
            return new TransitType[size];
        }
    };
}
