/*
 * Name and URL pair for an organization link, built by Gson from the links JSON or by the Parcel
 * constructor. The parcel form is two strings, name then url, and writeToParcel and the Parcel
 * constructor must keep that order. Instances order against ECGenericData by name.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.ECGenericData;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public class ECOrganizationLinkData implements Parcelable, Serializable, Comparable<ECGenericData> {

    public static final Parcelable.Creator<ECOrganizationLinkData> CREATOR = new Parcelable.Creator<ECOrganizationLinkData>() {

        @Override
        public ECOrganizationLinkData createFromParcel(Parcel source) {
            return new ECOrganizationLinkData(source);
        }

        @Override
        public ECOrganizationLinkData[] newArray(int size) {
            return new ECOrganizationLinkData[size];
        }
    };

    @Expose
    public String name;
    @Expose
    public String url;

    public ECOrganizationLinkData() {
        super();
    }

    /**
     * The first argument is stored as name.
     */
    public ECOrganizationLinkData(String tag, String url) {
        super();
        this.name = tag;
        this.url = url;
    }

    /**
     * Copies field by field; Strings are immutable, so the copy shares no mutable state with this
     * instance.
     */
    public ECOrganizationLinkData copy() {
        ECOrganizationLinkData copy = new ECOrganizationLinkData();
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

    public ECOrganizationLinkData(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    /**
     * Uses lexicographic, case-sensitive String.compareTo on the two names; this name must be
     * non-null, or a NullPointerException is thrown.
     */
    @Override
    public int compareTo(@NonNull ECGenericData o) {
        return this.name.compareTo(o.name);
    }
}
