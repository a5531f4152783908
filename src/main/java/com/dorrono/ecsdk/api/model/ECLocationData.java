/*
 * A named location with an id, an internal state value and an event echo id. It is parceled as id,
 * name, state and eventEchoId in that order, and the Parcel constructor reads them back
 * identically.
 */
package com.dorrono.ecsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public class ECLocationData implements Parcelable, Serializable {

  @Override
  public int describeContents() {
    return 0;
  }

  @Expose
  public int id;

  @Expose
  public String name;

  /**
   * With serialize set to false, Gson's Expose filtering reads state from JSON but leaves it out
   * when writing.
   */
  @Expose(serialize = false)
  private int state;

  /**
   * ECDBExpose is not Gson's Expose, so with Expose filtering Gson neither reads nor writes this
   * field. It still travels in the parcel.
   */
  @ECDBExpose
  public String eventEchoId;

  public ECLocationData(){

  }

  public ECLocationData(int id, String name) {
    this.id = id;
    this.name = name;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(id);
    out.writeString(name);
    out.writeInt(state);
    out.writeString(eventEchoId);


  }

  public static final Parcelable.Creator<ECLocationData> CREATOR
      = new Parcelable.Creator<ECLocationData>() {
    public ECLocationData createFromParcel(Parcel in) {
      return new ECLocationData(in);
    }

    public ECLocationData[] newArray(int size) {
      return new ECLocationData[size];
    }
  };

  public ECLocationData(Parcel in){
    id = in.readInt();
    name = in.readString();
    state = in.readInt();
    eventEchoId = in.readString();

  }

}
