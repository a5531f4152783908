/*
 * An event of type "alert" that adds a title, an expiry time and an anonymous flag after the
 * parcel layout of ECEventData.
 */
package com.dorrono.ecsdk.api.model.event;

import android.os.Parcel;

import java.util.Date;
import java.util.UUID;

import com.google.gson.annotations.Expose;

/**
 * ECAlert event model 
 * provides information about ECAlert
 * 
 * @class ECAlertEventData
 * @extends ECEventData
 *
 */
public class ECAlertEventData extends ECEventData {

  //Title of ECAlert
  @Expose
  public String title;
  
  // Expiration timestamp of ECAlert
  @Expose
  public Date expiresTimestamp;
  
  @Expose
  public boolean anonymous;
  
  
  /**
   * Constructor of this object
   * 
   * @constructor ECAlertEventData
   */
  public ECAlertEventData() {
    this.eventType = "alert";
  }
  
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The base fields come first through super. Then come the title, the expiry in milliseconds (0
   * when null) and anonymous as 1 or 0. The Parcel constructor reads them back in this order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(title);
    if (this.expiresTimestamp != null) dest.writeLong(this.expiresTimestamp.getTime());
    else dest.writeLong(0);
    dest.writeInt((anonymous) ? 1 : 0);
  }

  public ECAlertEventData(Parcel in) {
    super(in);
    this.title = in.readString();
    // A written 0 comes back as a Date at epoch 0, not as null.
    this.expiresTimestamp = new Date(in.readLong());
    this.anonymous = in.readInt() == 1;
    // Set after reading, so the type is "alert" whatever string the parcel held.
    this.eventType = "alert";
    // Every alert rebuilt from a parcel ends up with a non-empty thread. A missing one gets a
    // random UUID, which differs on each unparcelling.
    if (this.thread == null || this.thread.isEmpty()) this.thread = UUID.randomUUID().toString();
  }

  public static final Creator<ECAlertEventData> CREATOR = new Creator<ECAlertEventData>() {
    @Override
    public ECAlertEventData createFromParcel(Parcel in) {
      return new ECAlertEventData(in);
    }

    @Override
    public ECAlertEventData[] newArray(int size) {
      return new ECAlertEventData[size];
    }
  };
}
