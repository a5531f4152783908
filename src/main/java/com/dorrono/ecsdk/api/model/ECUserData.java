/*
 * Holds a user's profile and push registration data. The Context constructor loads it from
 * preferences through ECPreferenceManager, saveData writes the profile fields back under the same
 * keys, and the object can be passed on as a Parcelable. The Parcel constructor reads strings in
 * exactly the order writeToParcel writes them. The registration token is read from the
 * PROPERTY_REG_ID key, but saveData does not write it back.
 */
package com.dorrono.ecsdk.api.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.utils.ECPreferenceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.Expose;
import logging.Log2;

/**
 * Model providing user information
 * 
 * @class ECUserData
 *
 */
public class ECUserData implements Parcelable {

  @Expose
  public String deviceId;

  //User's first name
  @Expose
  public String firstName;

  //User's last name
  @Expose
  public String lastName;

  //User's email
  @Expose
  public String email;

  //User's phone
  @Expose
  public String phone;

  public String badge;

  public String groupCode;

  @Expose
  public String pushToken;

  /**
   * Final and fixed at "FCM", so every instance reports the same token type; it is not included in
   * the parcel.
   */
  @Expose
  public final String pushTokenType = "FCM";

  /**
   * Preference key the Context constructor uses to look up pushToken.
   */
  public static final String PROPERTY_REG_ID = "registrationId";

  @Expose
  public List<Map<String, String>> fields;

  /**
   * Check if model has any information set
   * 
   * @method hasBeenSet
   * @return {Boolean} If any field is set
   */
  public boolean hasBeenSet() {
    // Only the four contact fields count, so an object holding just badge, groupCode or pushToken
    // still returns false.
    return (this.firstName != null || this.lastName != null || this.email != null || this.phone != null);
  }

  /**
   * Reads eight strings in the order writeToParcel writes them: deviceId, first name, last name,
   * email, phone, pushToken, badge, groupCode. Reordering either side shifts every later value.
   * The fields list is not carried, so it is null after unparcelling.
   */
  public ECUserData(Parcel in) {
    deviceId = in.readString();
    firstName = in.readString();
    lastName = in.readString();
    email = in.readString();
    phone = in.readString();
    pushToken = in.readString();
    badge = in.readString();
    groupCode = in.readString();
  }

  /**
   * A key is copied only when its stored value is non-null, so a missing key leaves that field
   * null. A null context gives an empty object.
   */
  public ECUserData(Context context) {
    if (context != null) {
      if (ECPreferenceManager.getString(context, "firstName", null) != null) {
        this.firstName = ECPreferenceManager.getString(context, "firstName", null);
      }

      if (ECPreferenceManager.getString(context, "lastName", null) != null) {
        this.lastName = ECPreferenceManager.getString(context, "lastName", null);
      }

      if (ECPreferenceManager.getString(context, "email", null) != null) {
        this.email = ECPreferenceManager.getString(context, "email", null);
      }

      if (ECPreferenceManager.getString(context, "phone", null) != null) {
        this.phone = ECPreferenceManager.getString(context, "phone", null);
      }
      if (ECPreferenceManager.getString(context, "badge", null) != null) {
        this.badge = ECPreferenceManager.getString(context, "badge", null);
      }

      if (ECPreferenceManager.getString(context, "groupCode", null) != null) {
        this.groupCode = ECPreferenceManager.getString(context, "groupCode", null);
      }

      if (ECPreferenceManager.getString(context, PROPERTY_REG_ID, null) != null) {
        this.pushToken = ECPreferenceManager.getString(context, PROPERTY_REG_ID, null);
      }
    }
  }

  public ECUserData() {
  }

  /**
   * Writes the six profile fields in one putMultiple call, and null fields go into the map as
   * null. deviceId, pushToken and fields are not saved by this method.
   */
  public void saveData(@NonNull Context context) {
    if (context == null) {
      Log2.INSTANCE.e("Context should not be null with saving data");
      return;
    }
    HashMap<String, Object> userDataMap = new HashMap<String, Object>();
    userDataMap.put("firstName", this.firstName);
    userDataMap.put("lastName", this.lastName);
    userDataMap.put("email", this.email);
    userDataMap.put("phone", this.phone);
    userDataMap.put("badge", this.badge);
    userDataMap.put("groupCode", this.groupCode);


    ECPreferenceManager.putMultiple(context, userDataMap);
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(deviceId);
    dest.writeString(firstName);
    dest.writeString(lastName);
    dest.writeString(email);
    dest.writeString(phone);
    dest.writeString(pushToken);
    dest.writeString(badge);
    dest.writeString(groupCode);
  }

  public static final Creator<ECUserData> CREATOR = new Creator<ECUserData>() {
    @Override
    public ECUserData createFromParcel(Parcel in) {
      return new ECUserData(in);
    }

    @Override
    public ECUserData[] newArray(int size) {
      return new ECUserData[size];
    }
  };

}
