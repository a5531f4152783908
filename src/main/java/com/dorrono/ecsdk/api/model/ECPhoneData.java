/*
 * Collects device details for the API: the OS release and the model come from Build when the
 * object is created, and the network operator name comes from TelephonyManager.
 */
package com.dorrono.ecsdk.api.model;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import logging.Log2;
import com.google.gson.annotations.Expose;

public class ECPhoneData {

  @Expose
  String osVersion = Build.VERSION.RELEASE;
  @Expose
  String phoneType = Build.MODEL;
  @Expose
  String network;

  public ECPhoneData(Context context){

    // Any failure while reading the operator name is logged and leaves network null.
    try {
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      network = telephonyManager.getNetworkOperatorName();
    }
    catch (Exception e){
      Log2.e(e);
    }
  }

}
