/*
 * Describes one form field: its id, label, display order, whether it is required, a regex, a type
 * from the FIELD_TYPE_ constants and an optional list of choices. It is parceled field by field in
 * a fixed order, and the Parcel constructor must read in exactly that order.
 */
package com.dorrono.ecsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;

public class ECFieldData implements Parcelable {

  public  static final int FIELD_TYPE_TEXT = 1;
  public  static final int FIELD_TYPE_SELECTION = 2;
  public  static final int FIELD_TYPE_SELECTION_REPORT = 3;
  public  static final int FIELD_TYPE_SELECTION_LOCATION = 4;

  public  static final int FIELD_TYPE_TOGGLE = 5;
  public  static final int FIELD_TYPE_TOGGLE_ANONYMOUS = 6;
  public  static final int FIELD_TYPE_NO_MAP = 7;
  public  static final int FIELD_TYPE_NO_VIDEO = 8;
  public  static final int FIELD_TYPE_NO_AUDIO = 9;

  @Expose
  public int id;
  @Expose
  public String name;
  @Expose
  public int display_order;
  @Expose
  public boolean required;
  @Expose
  public String regex;
  @Expose
  public int type;
  @Expose
  public List<ECGenericData> list;

  public ECFieldData(){

  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(id);
    out.writeString(name);
    out.writeInt(display_order);
    // The required flag is written as 1 or 0 and restored by comparing with 1.
    out.writeInt(required ? 1 : 0);
    out.writeString(regex);
    out.writeInt(type);
    // writeList writes each ECGenericData element as a Parcelable and also accepts a null list.
    out.writeList(list);


  }

  public static final Parcelable.Creator<ECFieldData> CREATOR
          = new Parcelable.Creator<ECFieldData>() {
    public ECFieldData createFromParcel(Parcel in) {
      return new ECFieldData(in);
    }

    public ECFieldData[] newArray(int size) {
      return new ECFieldData[size];
    }
  };

  public ECFieldData(Parcel in){
    id = in.readInt();
    name = in.readString();
    display_order = in.readInt();
    required = in.readInt() == 1;
    regex = in.readString();
    type = in.readInt();
    // This empty list is replaced at once by the result of readArrayList, which is null if a null
    // list was written.
    this.list = new ArrayList<>();
    this.list = in.readArrayList(ECGenericData.class.getClassLoader());

  }

}
