/*
 * Plain latitude, longitude and radius triple that travels through Gson (@Expose), Java
 * serialization and Android Parcels. The parcel form is three doubles in the order lat, lon,
 * radius. writeToParcel and the Parcel constructor must keep that order, because a swap would
 * silently exchange values rather than fail.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public class ECCoordsData implements Parcelable, Serializable {


    @Expose
    public double lat;
    @Expose
    public double lon;
    @Expose
    public double radius;

    /**
     * All three start at 0, so an unset instance reads as point 0,0 with zero radius.
     */
    public ECCoordsData() {
        lat = 0;
        lon = 0;
        radius = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeDouble(radius);
    }

    public ECCoordsData(Parcel source) {
        lat = source.readDouble();
        lon = source.readDouble();
        radius = source.readDouble();
    }

    public static final Parcelable.Creator<ECCoordsData> CREATOR = new Parcelable.Creator<ECCoordsData>() {
        @Override
        public ECCoordsData createFromParcel(Parcel source) {
            return new ECCoordsData(source);
        }

        @Override
        public ECCoordsData[] newArray(int size) {
            return new ECCoordsData[size];
        }
    };
}
