/*
 * Report-kind event payload that adds a numeric type and its display name to the fields of
 * ECMessageEventData, and moves through Gson via @Expose and through Android Parcels.
 * writeToParcel appends type and then typeName after the superclass data. The Parcel constructor
 * reads them back in that same order after super(in), so the two must change together.
 */
package com.dorrono.ecsdk.api.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ECReportEventData extends ECMessageEventData {

    public static final Parcelable.Creator<ECReportEventData> CREATOR = new Parcelable.Creator<ECReportEventData>() {

        @Override
        public ECReportEventData createFromParcel(Parcel source) {
            return new ECReportEventData(source);
        }

        @Override
        public ECReportEventData[] newArray(int size) {
            return new ECReportEventData[size];
        }
    };
    @Expose
    public int type;
    @Expose
    public String typeName;

    public ECReportEventData() {
        super();
        eventType = "report";
        // Starts at -1 until a report type is assigned.
        type = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(typeName);
    }


    public ECReportEventData(Parcel in) {
        super(in);
        type = in.readInt();
        typeName = in.readString();
        // Set after the superclass read, so a parceled instance always reports "report", whatever
        // eventType value the parcel carried.
        eventType = "report";
    }


}
