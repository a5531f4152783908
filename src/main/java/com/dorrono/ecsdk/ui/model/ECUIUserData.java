package com.dorrono.ecsdk.ui.model;

import android.content.Context;

import com.dorrono.ecsdk.api.model.ECUserData;

/**
 * The UI SDK's user data: the profile the user saved, read from the SDK preferences.
 */
public class ECUIUserData extends ECUserData {

  public ECUIUserData(Context context) {
    super(context);
  }
}
