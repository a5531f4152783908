/*
 * Binds the activity_eccheck_in layout, a LinearLayout root containing a map container, a check-in
 * container with header and location texts, and a button container with help and OK buttons.
 * inflate always goes through bind, so a tree built either way is checked the same way. bind
 * fetches the seven children one by one, keeping the id of the current lookup, and either returns
 * a holder with every field non-null or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEccheckInBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkInButtonContainer;

  @NonNull
  public final RelativeLayout checkInContainer;

  @NonNull
  public final TextView checkInHeader;

  @NonNull
  public final Button checkInHelp;

  @NonNull
  public final TextView checkInLocation;

  @NonNull
  public final Button checkInOK;

  @NonNull
  public final FrameLayout mapContainer;

  private ActivityEccheckInBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkInButtonContainer, @NonNull RelativeLayout checkInContainer,
      @NonNull TextView checkInHeader, @NonNull Button checkInHelp,
      @NonNull TextView checkInLocation, @NonNull Button checkInOK,
      @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.checkInButtonContainer = checkInButtonContainer;
    this.checkInContainer = checkInContainer;
    this.checkInHeader = checkInHeader;
    this.checkInHelp = checkInHelp;
    this.checkInLocation = checkInLocation;
    this.checkInOK = checkInOK;
    this.mapContainer = mapContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEccheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEccheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument makes inflate return the layout's root view, which bind needs,
    // instead of parent; parent is still used to size the root's layout params.
    View root = inflater.inflate(R.layout.activity_eccheck_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEccheckInBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared; the first absent id ends the block, so a
      // layout missing both checkInHelp and checkInOK reports only checkInHelp.
      id = R.id.checkIn_button_container;
      LinearLayout checkInButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkInButtonContainer == null) {
        break missingId;
      }

      id = R.id.checkIn_container;
      RelativeLayout checkInContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainer == null) {
        break missingId;
      }

      id = R.id.checkInHeader;
      TextView checkInHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkInHeader == null) {
        break missingId;
      }

      id = R.id.checkInHelp;
      Button checkInHelp = ViewBindings.findChildViewById(rootView, id);
      if (checkInHelp == null) {
        break missingId;
      }

      id = R.id.checkIn_location;
      TextView checkInLocation = ViewBindings.findChildViewById(rootView, id);
      if (checkInLocation == null) {
        break missingId;
      }

      id = R.id.checkInOK;
      Button checkInOK = ViewBindings.findChildViewById(rootView, id);
      if (checkInOK == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the LinearLayout cast of the root
      // comes last and throws ClassCastException for any other root type.
      return new ActivityEccheckInBinding((LinearLayout) rootView, checkInButtonContainer,
          checkInContainer, checkInHeader, checkInHelp, checkInLocation, checkInOK, mapContainer);
    }
    // Resolves the id still held from the failed step into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
