/*
 * A circular geofence given by a center latitude and longitude and an integer radius, all starting
 * at 0. It travels as a Parcelable: the two doubles and then the radius are written and read back
 * in the same order.
 */
package com.dorrono.ecsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public class ECGeoFence implements Parcelable, Serializable {

  @Override
  public int describeContents() {
    return 0;
  }

  @Expose
  public double lat = 0.0;
  @Expose
  public double lon = 0.0;
  @Expose
  public int radius = 0;

  public ECGeoFence(){

  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeDouble(lat);
    out.writeDouble(lon);
    out.writeInt(radius);


  }

  public static final Parcelable.Creator<ECGeoFence> CREATOR
      = new Parcelable.Creator<ECGeoFence>() {
    public ECGeoFence createFromParcel(Parcel in) {
      return new ECGeoFence(in);
    }

    public ECGeoFence[] newArray(int size) {
      return new ECGeoFence[size];
    }
  };

  public ECGeoFence(Parcel in){
    lat = in.readDouble();
    lon = in.readDouble();
    radius = in.readInt();

  }


}
