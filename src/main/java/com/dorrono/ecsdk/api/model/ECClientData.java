/*
 * Holds a client's API token and lets it travel between Android components as a Parcelable. The
 * token can come from stored preferences, a plain string, a JSON object or a parcel, and each
 * constructor leaves it null when no value is found. The parcel form writes and reads only the
 * token, so writeToParcel and the Parcel constructor must stay in step.
 */
package com.dorrono.ecsdk.api.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.google.gson.JsonObject;

import com.google.gson.annotations.Expose;

public class ECClientData implements Parcelable {

  @Override
  public int describeContents() {
    return 0;
  }

  @Expose
  public String token;

  public ECClientData(){

  }
  public ECClientData(Context context) {
    // The preference is read twice, and only a non-null stored value is assigned, so a missing key
    // keeps token null.
    if(ECPreferenceManager.getString(context, "token", null) != null){
      this.token = ECPreferenceManager.getString(context, "token", null);
    }
  }
  public ECClientData(String token) {
    this.token = token;
  }
  public ECClientData(JsonObject object) {
    if(object.has("token")){
      this.token = object.get("token").getAsString();
    }
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(token);
  }

  public static final Parcelable.Creator<ECClientData> CREATOR
          = new Parcelable.Creator<ECClientData>() {
    public ECClientData createFromParcel(Parcel in) {
      return new ECClientData(in);
    }

    public ECClientData[] newArray(int size) {
      return new ECClientData[size];
    }
  };

  public ECClientData(Parcel in){
    this.token = in.readString();
  }
}
