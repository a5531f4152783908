/*
 * Collects the views of the activity_eula layout under a RelativeLayout root: a disclaimer text
 * view, a scroll view, two linear layouts and a button. inflate builds the tree and passes it to
 * bind. bind resolves the five children by ID and only then casts the root, so a binding exists
 * only when the layout has all of them.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEulaBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView eulaDisclaimer;

  @NonNull
  public final ScrollView eulaScrollView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout startBtnBar;

  @NonNull
  public final Button startUsingButton;

  /**
   * Reached only from bind, after every argument was found.
   */
  private ActivityEulaBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView eulaDisclaimer, @NonNull ScrollView eulaScrollView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout startBtnBar,
      @NonNull Button startUsingButton) {
    this.rootView = rootView;
    this.eulaDisclaimer = eulaDisclaimer;
    this.eulaScrollView = eulaScrollView;
    this.linearLayout1 = linearLayout1;
    this.startBtnBar = startBtnBar;
    this.startUsingButton = startUsingButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the call returns the RelativeLayout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.activity_eula, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEulaBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // Lookups follow field order, so a layout missing both start_btn_bar and startUsingButton
    // reports only start_btn_bar; the block ends before startUsingButton is tried.
    missingId: {
      id = R.id.eulaDisclaimer;
      TextView eulaDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (eulaDisclaimer == null) {
        break missingId;
      }

      id = R.id.eulaScrollView;
      ScrollView eulaScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eulaScrollView == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.start_btn_bar;
      LinearLayout startBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (startBtnBar == null) {
        break missingId;
      }

      id = R.id.startUsingButton;
      Button startUsingButton = ViewBindings.findChildViewById(rootView, id);
      if (startUsingButton == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after all five children
      // were found.
      return new ActivityEulaBinding((RelativeLayout) rootView, eulaDisclaimer, eulaScrollView,
          linearLayout1, startBtnBar, startUsingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
