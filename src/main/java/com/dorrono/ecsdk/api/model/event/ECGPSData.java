/*
 * A GPS fix attached to events, built from an Android Location or from a parcel. Latitude and
 * longitude are always carried. The other fields are filled and parcelled only when
 * ECSDKConfig.getMaxGPSData() is true, so that setting must give the same answer when a parcel is
 * written and when it is read, or the reader takes the wrong bytes.
 */
package com.dorrono.ecsdk.api.model.event;

import android.location.Address;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.dorrono.ecsdk.ECSDKConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.annotations.Expose;
import logging.Log2;

/**
 * Model providing GPS data for ECEvents
 * 
 * @class ECGPSData
 *
 */
public class ECGPSData implements Parcelable  {

  //GPS Latitude
  @Expose
  public double lat = 0f;

  //GPS longitude
  @Expose
  public double lon = 0f;

  //GPS elevation
  @Expose
  public double elevation;

  //GPS accuracy
  @Expose
  public float accuracy;

  @Expose
  public float speed;

  @Expose
  public Date timestamp;

  //GPS satelite count
  @Expose
  public int satCount;

  @Expose
  public Address locationDetails;
  
  @Expose
  public float course;


  /**
   * Constructor of object
   * 
   * @constructor ECGPSData
   */
  public ECGPSData() {
  }

  
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The optional fields follow in the order elevation, accuracy, satCount, timestamp,
   * locationDetails, speed, course, and the Parcel constructor reads them back in that order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(lat);
    dest.writeDouble(lon);
    if (ECSDKConfig.getMaxGPSData()) {
      dest.writeDouble(elevation);
      dest.writeFloat(accuracy);
      dest.writeInt(satCount);
      if (this.timestamp != null) dest.writeLong(this.timestamp.getTime());
      else dest.writeLong(0);
      dest.writeParcelable(locationDetails, flags);
      dest.writeFloat(speed);
      dest.writeFloat(course);
    }
  }
  
  /**
   * A null location leaves every field at zero or null. satCount, course and locationDetails are
   * never set by this constructor.
   */
  public ECGPSData(Location loc) {
    if (loc != null) {
      this.lat = loc.getLatitude();
      this.lon = loc.getLongitude();
      if (ECSDKConfig.getMaxGPSData()) {
        this.elevation = loc.getAltitude();
        this.accuracy = loc.getAccuracy();
        this.speed = loc.getSpeed();
        long ts = loc.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Location time is in milliseconds since the epoch, so it maps directly onto Date.
        this.timestamp = new Date(ts);
      }
    }
  }
  

  public ECGPSData(Parcel in) {
    lat = in.readDouble();
    lon = in.readDouble();
    if (ECSDKConfig.getMaxGPSData()) {
      elevation = in.readDouble();
      accuracy = in.readFloat();
      satCount = in.readInt();
      // A 0 written for an absent timestamp returns as a Date at epoch 0.
      this.timestamp = new Date(in.readLong());
      // A NullPointerException while unparcelling the address is logged and the address is left
      // null. Reading then continues with speed and course.
      try {
        this.locationDetails = in.readParcelable(Address.class.getClassLoader());
      } catch (NullPointerException ex) {
        Log2.logException(ex);
        this.locationDetails = null;
      }
      speed =  in.readFloat();
      course = in.readFloat();
    }
  }

  public static final Creator<ECGPSData> CREATOR = new Creator<ECGPSData>() {
    @Override
    public ECGPSData createFromParcel(Parcel in) {
      return new ECGPSData(in);
    }

    @Override
    public ECGPSData[] newArray(int size) {
      return new ECGPSData[size];
    }
  };

}
