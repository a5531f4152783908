/*
 * Name and URL pair for an organization map entry, built by Gson from the maps JSON or by the
 * Parcel constructor. In a parcel it is written as name and then url, and the Parcel constructor
 * reads in the same order, so both sides must change together. Instances order against
 * ECGenericData by name.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.ECGenericData;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public class ECOrganizationMapData implements Parcelable, Serializable, Comparable<ECGenericData> {

    public static final Parcelable.Creator<ECOrganizationMapData> CREATOR = new Parcelable.Creator<ECOrganizationMapData>() {

        @Override
        public ECOrganizationMapData createFromParcel(Parcel source) {
            return new ECOrganizationMapData(source);
        }

        @Override
        public ECOrganizationMapData[] newArray(int size) {
            return new ECOrganizationMapData[size];
        }
    };

    @Expose
    public String name;
    @Expose
    public String url;

    public ECOrganizationMapData() {
        super();
    }

    /**
     * Sets both fields directly and leaves everything else at its default.
     */
    public ECOrganizationMapData(String name, String url) {
        super();
        this.name = name;
        this.url = url;
    }

    /**
     * Returns an independent instance with the same name and url; because the fields are Strings,
     * changing the copy never affects the source.
     */
    public ECOrganizationMapData copy() {
        ECOrganizationMapData copy = new ECOrganizationMapData();
        copy.name = name;
        copy.url = url;
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    public ECOrganizationMapData(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    /**
     * Compares names with String.compareTo, which is case-sensitive, so "B" sorts before "a"; a
     * null name on this side throws NullPointerException.
     */
    @Override
    public int compareTo(@NonNull ECGenericData o) {
        return this.name.compareTo(o.name);
    }
}
