/*
 * Holds one report definition (an id, a name, a video flag and its list of items) as a
 * Gson-exposed model that also travels through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order: id, name, video, items.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ECReportData implements Parcelable, Serializable {
    public static final Creator<ECReportData> CREATOR = new Creator<ECReportData>() {
        @Override
        public ECReportData createFromParcel(Parcel in) {
            return new ECReportData(in);
        }

        @Override
        public ECReportData[] newArray(int size) {
            return new ECReportData[size];
        }
    };
    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public boolean video = true;
    @Expose
    public List<ECReportItemData> items;

    public ECReportData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // The flag travels as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(video ? 1 : 0);
        dest.writeList(items);
    }


    public ECReportData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        video = in.readInt() == 1;
        items = new ArrayList<>();
        // Elements are rebuilt with ECReportItemData's class loader, and a list written as null
        // reads back as null.
        items = in.readArrayList(ECReportItemData.class.getClassLoader());
    }

}
