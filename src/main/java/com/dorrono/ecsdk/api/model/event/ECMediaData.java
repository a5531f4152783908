package com.dorrono.ecsdk.api.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrono.ecsdk.api.model.ECDBExpose;

import java.util.Date;
import java.util.UUID;

import com.google.gson.annotations.Expose;

/**
 * Media attached to ECEvent
 * 
 * @class ECMediaData
 *
 */
public class ECMediaData implements Parcelable {

  //Media ID
  @Expose
  public int id;

  //Media type
  @Expose
  public String type;

  //Media hash
  @Expose(serialize = false)
  public String hash;

  //Media url on remote server
  @Expose(serialize = false)
  public String url;

  //Flag for media saved to library of device
  @Expose
  public boolean library;

  //Media location on device storage
  @Expose
  public String localUrl;

  //Timestamp of capturing media
  @Expose
  public Date date;

  //Capturing gps data
  @Expose
  public ECGPSData gps;
  

  @ECDBExpose
  public String eventEchoId;

  @Expose(serialize = false)
  public int retryCount;

  @ECDBExpose
  public int eventId;

  @ECDBExpose
  public String uuid = UUID.randomUUID().toString();

  /**
   * Defaults to status 4; the sending constructor changes it to 1.
   */
  @ECDBExpose
  public int sendingStatus = 4;

  private boolean compareStrings(String s1, String s2) {
    if (s1 == null || s2 == null) return false;
    return s1.equals(s2);
  }

  
  /**
   * Constructor with sending status
   * 
   * @constructor ECMediaData
   * @param sending {Boolean} Flag for sending status
   */
  public ECMediaData(boolean sending) {
    if(sending) this.sendingStatus = 1;
  }

  @Override
  public boolean equals(Object obj) {
    // The cast throws ClassCastException for non-media objects. Media are equal when eventId
    // matches and any one of uuid, url or localUrl is equal and non-null.
    ECMediaData that = (ECMediaData) obj;
    if (that == null) return false;

    boolean urlMatches = compareStrings(this.url, that.url);
    boolean localUrlMatches = compareStrings(this.localUrl, that.localUrl);
    boolean uuidMatches = compareStrings(this.uuid, that.uuid);
    return ((this.eventId == that.eventId)
        && (uuidMatches || urlMatches || localUrlMatches));
  }

  @Override
  public int hashCode() {
    return eventId;
  }
  
  public ECMediaData() {
    
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The parcel carries eventId and sendingStatus after the uuid.
    dest.writeInt(id);
    dest.writeString(type);
    dest.writeString(hash);
    dest.writeString(url);
    dest.writeInt((library) ? 1 : 0);
    dest.writeString(localUrl);
    if(date != null) { dest.writeInt(1); dest.writeLong(date.getTime()); }
    else dest.writeInt(0);
    dest.writeParcelable(gps, flags);
    dest.writeString(this.eventEchoId);
    dest.writeInt(this.retryCount);
    dest.writeString(this.uuid);
    dest.writeInt(this.eventId);
    dest.writeInt(this.sendingStatus);
  }

  public ECMediaData(Parcel in) {
    id = in.readInt();
    type = in.readString();
    hash = in.readString();
    url = in.readString();
    library = in.readInt() == 1;
    localUrl = in.readString();
    // A presence flag precedes the date, so a null date is read back as null.
    date = in.readInt() == 1 ? new Date(in.readLong()) : null;
    gps = in.readParcelable(ECGPSData.class.getClassLoader());
    this.eventEchoId = in.readString();
    this.retryCount = in.readInt();
    // Overwrites the random uuid assigned at construction, so identity survives a parcel round
    // trip.
    this.uuid = in.readString();
    this.eventId = in.readInt();
    this.sendingStatus = in.readInt();
    
  }

  public static final Creator<ECMediaData> CREATOR = new Creator<ECMediaData>() {
    @Override
    public ECMediaData createFromParcel(Parcel in) {
      return new ECMediaData(in);
    }

    @Override
    public ECMediaData[] newArray(int size) {
      return new ECMediaData[size];
    }
  };
}
