package com.dorrono.ecsdk.api.model.event;

import android.os.Parcel;

import java.util.Date;

import com.google.gson.annotations.Expose;

/**
 * ECMessage model 
 * Provide information about incoming message
 * 
 * @class ECMessageEventData
 * @extends ECEventData
 *
 */
public class ECMessageEventData extends ECEventData {

  //ID of message to reply to
  @Expose
  public int replyId = -1;

  //Timestamp of sending message
  @Expose
  public Date sentTimestamp;
  
  //Flag of anonymous message
  @Expose
  public boolean anonymous;


  /**
   * Constructor of object
   * 
   * @constructor ECMessageEventData
   */
  public ECMessageEventData() {
    this.eventType = "message";
  }

  
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Extra fields follow the ECEventData layout and are read back in the same order after
    // super(in).
    super.writeToParcel(dest, flags);
    dest.writeInt(this.replyId);
    if (this.sentTimestamp != null) dest.writeLong(this.sentTimestamp.getTime());
    else dest.writeLong(0);
    dest.writeInt((anonymous) ? 1 : 0);
  }

  public ECMessageEventData(Parcel in) {
    super(in);
    this.replyId = in.readInt();
    long ts = in.readLong();
    // A sentTimestamp written as 0 becomes null here, unlike the inherited timestamp, which
    // becomes the epoch.
    if (ts != 0) this.sentTimestamp = new Date(ts);
    this.anonymous = in.readInt() == 1;
    // Reset after super(in) so the type is always "message", whatever was in the parcel.
    this.eventType = "message";
  }

  public static final Creator<ECMessageEventData> CREATOR = new Creator<ECMessageEventData>() {
    @Override
    public ECMessageEventData createFromParcel(Parcel in) {
      return new ECMessageEventData(in);
    }

    @Override
    public ECMessageEventData[] newArray(int size) {
      return new ECMessageEventData[size];
    }
  };
}
