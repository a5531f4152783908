/*
 * Carries one trigger (its id, name, display order, the states it is shown in and its list of
 * reasons) as a Parcelable, Gson-exposed model. Its only constructor reads from a Parcel, in the
 * same order writeToParcel writes: id, name, displayOrder, displayStates, reasons.
 */
package com.dorrono.ecsdk.api.model.organization;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrono.ecsdk.api.model.ECGenericData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ECTriggerData implements Parcelable, Serializable {
    public static final Creator<ECTriggerData> CREATOR = new Creator<ECTriggerData>() {
        @Override
        public ECTriggerData createFromParcel(Parcel in) {
            return new ECTriggerData(in);
        }

        @Override
        public ECTriggerData[] newArray(int size) {
            return new ECTriggerData[size];
        }
    };
    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public int displayOrder;
    @Expose
    public int[] displayStates;
    @Expose
    public List<ECGenericData> reasons;

    public ECTriggerData(Parcel in) {
        id = in.readInt();
        name = in.readString();
        displayOrder = in.readInt();
        // createIntArray pairs with writeIntArray below, reading the length and then the values,
        // and an array written as null stays null.
        displayStates = in.createIntArray();
        reasons = new ArrayList<>();
        reasons = in.readArrayList(ECGenericData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(displayOrder);
        dest.writeIntArray(displayStates);
        dest.writeList(reasons);
    }
}
