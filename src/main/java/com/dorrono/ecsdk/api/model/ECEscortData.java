/*
 * Carries one escort event for the API. It holds the customer and escort ids, an action code from
 * the ESCORT_ constants, the client time, GPS data and a monitored flag. The parcel form writes
 * the fields in a fixed order, and the Parcel constructor reads them back in that same order, so
 * adding a field means changing both methods.
 */
package com.dorrono.ecsdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrono.ecsdk.api.model.event.ECGPSData;

import java.util.Date;

import com.google.gson.annotations.Expose;

public class ECEscortData implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  public static final int ESCORT_START = 1;
  public static final int ESCORT_UPDATE = 2;
  public static final int ESCORT_END_OK = 3;
  public static final int ESCORT_END_HELP = 4;
  public static final int ESCORT_END_HELP_TIMEOUT = 5;
  public static final int ESCORT_OK_APP_QUIT = 6;
  public static final int ESCORT_HELP_APP_QUIT = 7;
  public static final int ESCORT_CANCEL = 8;
  public static final int ESCORT_FINISHED = 9;
  public static final int ESCORT_HELP_UPDATE = 10;

  @Expose
  public int customer_id;
  @Expose
  public int escort_id;
  @Expose
  public int escort_action;
  @Expose
  public Date client_time;
  @Expose
  public ECGPSData gps_data;
  @Expose
  public boolean monitored;


  public ECEscortData(){

  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeInt(customer_id);
    out.writeInt(escort_id);
    out.writeInt(escort_action);
    // A null time is written as 0, so after a round trip it comes back as the epoch, new Date(0),
    // rather than as null.
    if(client_time != null){
      out.writeLong(client_time.getTime());
    }
    else{
      out.writeLong(0);
    }
    out.writeParcelable(gps_data, flags);
    // The boolean travels as an int, 1 for true and 0 for false, and is read back by comparing
    // with 1.
    out.writeInt(monitored ? 1 : 0);


  }

  public static final Parcelable.Creator<ECEscortData> CREATOR
          = new Parcelable.Creator<ECEscortData>() {
    public ECEscortData createFromParcel(Parcel in) {
      return new ECEscortData(in);
    }

    public ECEscortData[] newArray(int size) {
      return new ECEscortData[size];
    }
  };

  public ECEscortData(Parcel in){
    customer_id = in.readInt();
    escort_id = in.readInt();
    escort_action = in.readInt();
    client_time = new Date(in.readLong());
    // The class loader of ECGPSData is passed so the nested parcelable can be rebuilt as that
    // type.
    gps_data = (ECGPSData)in.readParcelable(ECGPSData.class.getClassLoader());
    monitored = in.readInt() == 1;
  }

}
