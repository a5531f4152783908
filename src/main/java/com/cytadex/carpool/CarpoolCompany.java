/*
 * Parcelable value for a carpool company's name and website, either of which may be null.
 * Parceling goes through one CarpoolCompanySerializer at version 0, and a driver may carry a
 * company as an optional field.
 */
package com.cytadex.carpool;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.MiscUtils;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class CarpoolCompany implements Parcelable {
    public static final CarpoolCompanySerializer SERIALIZER = new CarpoolCompanySerializer(0, CarpoolCompany.class);

    public final String name;
    public final String website;

    public CarpoolCompany(String name, String website) {
        this.name = name;
        this.website = website;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and other types; after it, both fields take part in equality.
        if (!(obj instanceof CarpoolCompany)) {
            return false;
        }

        CarpoolCompany company = (CarpoolCompany) obj;
        return MiscUtils.equalsNullSafe(name, company.name)
                && MiscUtils.equalsNullSafe(website, company.website);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal companies get equal hash codes even
        // when a field is null.
        return HashUtils.hashInts(HashUtils.safeHashCode(name), HashUtils.safeHashCode(website));
    }

    public static final Creator<CarpoolCompany> CREATOR = new Creator<CarpoolCompany>() {
        @Override
        public CarpoolCompany createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, SERIALIZER);
        }

        @Override
        public CarpoolCompany[] newArray(int size) {
            return new CarpoolCompany[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }
}
