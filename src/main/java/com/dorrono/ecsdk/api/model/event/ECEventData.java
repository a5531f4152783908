/*
 * A concrete event model that gives ECEventBaseData a working Parcelable implementation and is the
 * parent of the alert and message events. Its writer and reader spell out the full base layout
 * themselves, ending with the saved flag where the base class puts showNotification. Subclasses
 * call these and then append their own fields.
 */
package com.dorrono.ecsdk.api.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.ECLocationData;

import java.util.ArrayList;
import java.util.Date;

/**
 * Base model for ECSDK events
 * Inherit from ECEventBaseData
 */
public class ECEventData extends ECEventBaseData implements Parcelable {

  /**
   * ECEventBaseData.CREATOR also builds this class, so both creators read this layout.
   */
  public static final Creator<ECEventData> CREATOR = new Creator<ECEventData>() {
    @Override
    public ECEventData createFromParcel(Parcel in) {
      return new ECEventData(in);
    }

    @Override
    public ECEventData[] newArray(int size) {
      return new ECEventData[size];
    }
  };

  public ECEventData() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @NonNull
  @Override
  public String toString() {
    return this.authorName;
  }

  /**
   * Same order and encoding as the base writer up to the last slot, which here holds saved. A
   * subclass reader that calls super(in) depends on this exact sequence.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(organizationId);
    dest.writeString(echoId);
    dest.writeString(message);
    dest.writeString(authorName);
    dest.writeInt(authorRoleId);
    dest.writeList(media);
    if (this.timestamp != null) dest.writeLong(this.timestamp.getTime());
    else dest.writeLong(0);
    if (this.viewedTimestamp != null) dest.writeLong(this.viewedTimestamp.getTime());
    else dest.writeLong(0);
    dest.writeInt(status);
    dest.writeInt(sendingStatus);
    dest.writeString(eventType);
    dest.writeInt(priority);
    dest.writeList(locations);
    dest.writeInt((allowReply) ? 1 : 0);
    dest.writeInt((allowShare) ? 1 : 0);
    dest.writeParcelable(gps, flags);
    dest.writeInt(threadId);
    dest.writeInt(threadCount);
    dest.writeInt(incoming ? 1 : 0);
    dest.writeInt(escanner ? 1 : 0);
    dest.writeInt(retryCount);
    dest.writeString(thread);
    dest.writeInt(saved ? 1 : 0);
  }

  /**
   * Does not call the base Parcel constructor, so field initialisers run first and are then
   * overwritten. showNotification is not in this layout and stays false. Every read must stay in
   * step with writeToParcel above, or later fields, including those of subclasses, are misread.
   */
  public ECEventData(Parcel in) {
    id = in.readInt();
    organizationId = in.readInt();
    echoId = in.readString();
    message = in.readString();
    authorName = in.readString();
    authorRoleId = in.readInt();
    media = new ArrayList<>();
    media = in.readArrayList(ECMediaData.class.getClassLoader());
    // A 0 written for a null timestamp becomes a Date at epoch 0 rather than null.
    timestamp = new Date(in.readLong());
    long vt = in.readLong();
    if (vt != 0) viewedTimestamp = new Date(vt);
    status = in.readInt();
    sendingStatus = in.readInt();
    eventType = in.readString();
    priority = in.readInt();
    locations = new ArrayList<>();
    locations = in.readArrayList(ECLocationData.class.getClassLoader());
    allowReply = in.readInt() == 1;
    allowShare = in.readInt() == 1;
    gps = in.readParcelable(ECGPSData.class.getClassLoader());
    threadId = in.readInt();
    threadCount = in.readInt();
    incoming = in.readInt() == 1;
    escanner = in.readInt() == 1;
    retryCount = in.readInt();
    thread = in.readString();
    saved = in.readInt() == 1;
  }
}
