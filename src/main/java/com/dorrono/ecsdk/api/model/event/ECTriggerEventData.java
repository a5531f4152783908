/*
 * Trigger-kind event payload that carries a type id, type name, reason id and reason text on top
 * of ECEventData, for Gson (@Expose fields) and Android Parcels. writeToParcel appends the four
 * fields after the superclass data in the order typeId, typeName, reasonId, reason. The Parcel
 * constructor reads them in that order after super(in), and reordering either side shifts every
 * later read.
 */
package com.dorrono.ecsdk.api.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ECTriggerEventData extends ECEventData {

    public static final Parcelable.Creator<ECTriggerEventData> CREATOR = new Parcelable.Creator<ECTriggerEventData>() {

        @Override
        public ECTriggerEventData createFromParcel(Parcel source) {
            return new ECTriggerEventData(source);
        }

        @Override
        public ECTriggerEventData[] newArray(int size) {
            return new ECTriggerEventData[size];
        }
    };
    @Expose
    public int typeId;
    @Expose
    public String typeName;
    @Expose
    public int reasonId;
    @Expose
    public String reason;

    public ECTriggerEventData() {
        super();
        eventType = "trigger";
        // A new trigger starts with typeId 4 and reasonId -1 until the caller assigns other
        // values.
        typeId = 4;
        reasonId = -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(typeId);
        dest.writeString(typeName);
        dest.writeInt(reasonId);
        dest.writeString(reason);
    }

    public ECTriggerEventData(Parcel in) {
        super(in);
        typeId = in.readInt();
        typeName = in.readString();
        reasonId = in.readInt();
        reason = in.readString();
        // Reassigned after reading, so eventType is always "trigger" whatever the superclass read
        // from the parcel.
        eventType = "trigger";
    }
}
