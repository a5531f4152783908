/*
 * Holds the shared fields, ordering and identity rules for SDK events. Events sort by timestamp
 * through compareTo, or newest first through DESCENDING_COMPARATOR. equals matches events of the
 * same type by numeric id or by echoId. The Parcel constructor must read fields in the exact order
 * writeToParcel writes them, and subclasses append their own fields after these.
 */
package com.dorrono.ecsdk.api.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.ECDBExpose;
import com.dorrono.ecsdk.api.model.ECLocationData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.Expose;

/**
 * Base model for all ECSDK events
 * Basic properties of all events
 * 
 * @class ECEventBaseData
 *
 */
public abstract class ECEventBaseData implements Comparable<ECEventBaseData>, Parcelable {

  /**
   * The class is abstract, so the creator builds an ECEventData, whose reader follows
   * ECEventData.writeToParcel rather than the writer below.
   */
  public static final Creator<ECEventBaseData> CREATOR = new Creator<ECEventBaseData>() {
    @Override
    public ECEventBaseData createFromParcel(Parcel in) {
      return new ECEventData(in);
    }

    @Override
    public ECEventBaseData[] newArray(int size) {
      return new ECEventBaseData[size];
    }
  };

  //ID of ECEvent
  @Expose
  public int id;

  //Organization ID of ECEvent
  @Expose
  public int organizationId;

  @Expose
  public String echoId;

  //Message of ECEvent
  @Expose
  public String message;

  //Name of ECEvent author
  @Expose
  public String authorName;

  //ID of user role
  @Expose
  public int authorRoleId;

  //Array of attached media
  @Expose
  public List<ECMediaData> media;

  //Timestamp of creation of event
  @Expose
  public Date timestamp;

  //Timestamp when event have been first viewed
  @Expose(deserialize = false)
  public Date viewedTimestamp;

  /**
   * Read from JSON but left out when serialising. viewedTimestamp works the other way: it is sent
   * but not read.
   */
  @ECDBExpose
  @Expose(serialize = false)
  public int status;

  //Sending status for sending event
  @ECDBExpose
  public int sendingStatus;

  //Model type
  @ECDBExpose
  public String eventType;

  //Event priority
  @ECDBExpose
  public int priority;

  //Model locations
  @Expose
  public List<ECLocationData> locations;

  // If message is allowed to reply
  @Expose(serialize = false)
  public boolean allowReply;

  //If event data are allowed to share
  @Expose(serialize = false)
  public boolean allowShare;

  @Expose
  public ECGPSData gps;

  /**
   * Still written to and read from the parcel despite the deprecation.
   */
  @Deprecated public int threadId;

  public int threadCount;

  @Expose
  public boolean escanner;

  @ECDBExpose
  public int retryCount;

  @Expose
  public String thread;

  //Whether event was added to incoming events

  @ECDBExpose
  public boolean incoming = true;

  @ECDBExpose
  public boolean showNotification = false;

  @ECDBExpose
  public boolean saved = false;

  public ECEventBaseData() {
  }

  @Override
  public int describeContents() {
    return 0;
  }


  /**
   * Dates are written as milliseconds, with 0 for null, and booleans as 1 or 0. The last slot
   * holds showNotification.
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
    dest.writeInt(showNotification ? 1 : 0);
  }

  /**
   * Must mirror writeToParcel field for field. For media and locations, the list read from the
   * parcel replaces the empty list, so a list written as null comes back null.
   */
  public ECEventBaseData(Parcel in) {
    id = in.readInt();
    organizationId = in.readInt();
    echoId = in.readString();
    message = in.readString();
    authorName = in.readString();
    authorRoleId = in.readInt();
    media = new ArrayList<>();
    media = in.readArrayList(ECMediaData.class.getClassLoader());
    // A null timestamp was written as 0, so it returns as a Date at epoch 0. viewedTimestamp below
    // keeps null when it reads 0.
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
    showNotification = in.readInt() == 1;
  }

  /**
   * For events at 10:00 and 11:00, compare returns the 11:00 event's compareTo of the 10:00 event,
   * which is 1, so the 11:00 event sorts first.
   */
  public static final Comparator<ECEventBaseData> DESCENDING_COMPARATOR = new Comparator<ECEventBaseData>() {
    // Reverses the natural timestamp order
    public int compare(ECEventBaseData b, ECEventBaseData a) {
      return a.compareTo(b);
    }
  };

  @Override
  public int compareTo(@NonNull ECEventBaseData ecEvent) {
    // If either side has no timestamp, the two compare as equal. With timestamps of 1000 ms and
    // 2000 ms the result is -1, swapped it is 1, and equal timestamps give 0.
    if (ecEvent == null) return 0;
    if (this.timestamp == null || ecEvent.timestamp == null) return 0;

    int result = 0;

    if (this.timestamp != null && ecEvent.timestamp != null) {
      if (this.timestamp.before(ecEvent.timestamp)) result = -1;
      if (ecEvent.timestamp.before(this.timestamp)) return 1;
    }
    return result;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof ECEventBaseData)) return false;
    ECEventBaseData other = (ECEventBaseData) o;

    // Types must match ignoring case, and a null type matches only another null type.
    if (this.eventType == null ? other.eventType != null : !this.eventType.equalsIgnoreCase(other.eventType)) return false;
    // Two non-zero ids that differ rule out a match, even when the echoIds agree.
    if ((this.id != 0) && (other.id != 0) && (this.id != other.id)) return false;
    // Two non-zero ids that reach this line are equal. Otherwise at least one id is 0, and the
    // echoIds must match ignoring case. For example, id 0 with echoId "ab" equals id 7 with echoId
    // "AB".
    if (((this.id != 0) && (other.id != 0)) || (this.echoId != null && this.echoId.equalsIgnoreCase(other.echoId))) return true;
    return false;
  }

  @Override
  public int hashCode() {
    // Only the type takes part, because equality may rest on either id or echoId.
    if (this.eventType == null) return 0;
    int h = 0;
    for (int i = 0; i < this.eventType.length(); i++) {
      // Passing each character through upper case and then lower case gives "Alert" and "ALERT"
      // the same hash, since equalsIgnoreCase treats them as equal. For example, "ab" gives 31 *
      // 97 + 98 = 3105.
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(this.eventType.charAt(i)));
    }
    return h;
  }
  
  @Override
  public String toString() {
    // Returns null when authorName is unset.
    return this.authorName;
  }

}
