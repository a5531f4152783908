/*
 * Describes one field of a report as a Parcelable, Gson-exposed model: its type, choice list,
 * default text and value, and whether it is required. Identity rests on id alone, because equals,
 * hashCode and compareTo all use it. Two items with the same id but different names therefore
 * count as equal and sort together.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.ECGenericData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ECReportItemData implements Parcelable, Serializable, Comparable<ECReportItemData> {
    public static final Creator<ECReportItemData> CREATOR = new Creator<ECReportItemData>() {
        @Override
        public ECReportItemData createFromParcel(Parcel in) {
            return new ECReportItemData(in);
        }

        @Override
        public ECReportItemData[] newArray(int size) {
            return new ECReportItemData[size];
        }
    };
    @Expose
    public String name;
    @Expose
    public int id;
    @Expose
    public List<ECGenericData> list;
    @Expose
    public String type;
    @Expose
    public String defaultText;
    @Expose
    public Boolean defaultValue;
    @Expose
    public Boolean required = defaultValue = false;

    public ECReportItemData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        ECReportItemData other = (ECReportItemData) o;
        if (id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return name + " " + id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeList(list);
        dest.writeString(defaultText);
        // Both Boolean fields are unboxed here and written as 1 or 0, so neither may be null when
        // writing.
        dest.writeInt(defaultValue ? 1 : 0);
        dest.writeInt(required ? 1 : 0);
    }

    @Override
    public int compareTo(@NonNull ECReportItemData o) {
        // The sign comes from the id difference: ids 3 and 5 give -2, so the item with id 3 sorts
        // first.
        return this.id - o.id;
    }

    public ECReportItemData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The read order must match writeToParcel: name, id, type, list, defaultText, defaultValue,
     * required.
     */
    public ECReportItemData(Parcel in) {
        name = in.readString();
        id = in.readInt();
        type = in.readString();
        list = new ArrayList<>();
        // ECGenericData's class loader lets the parcel rebuild the elements, and a list written as
        // null reads back as null.
        list = in.readArrayList(ECGenericData.class.getClassLoader());
        defaultText = in.readString();
        defaultValue = in.readInt() == 1;
        required = in.readInt() == 1;
    }

}
