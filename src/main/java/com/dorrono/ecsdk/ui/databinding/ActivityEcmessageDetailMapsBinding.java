/*
 * Wraps the activity_ecmessage_detail_maps layout, a RelativeLayout root with an accuracy text
 * view and a TabLayout. inflate creates the tree detached, optionally adds it to the parent, and
 * calls bind; bind searches for the two children in turn and returns the holder only when both
 * exist, otherwise throwing with the missing view's resource name.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEcmessageDetailMapsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mapAccuracyTv;

  @NonNull
  public final TabLayout mapTabLayout;

  private ActivityEcmessageDetailMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mapAccuracyTv, @NonNull TabLayout mapTabLayout) {
    this.rootView = rootView;
    this.mapAccuracyTv = mapAccuracyTv;
    this.mapTabLayout = mapTabLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcmessageDetailMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcmessageDetailMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root take layout params suited to parent while inflate
    // still returns the root view, not the parent.
    View root = inflater.inflate(R.layout.activity_ecmessage_detail_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcmessageDetailMapsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.map_accuracy_tv;
      TextView mapAccuracyTv = ViewBindings.findChildViewById(rootView, id);
      if (mapAccuracyTv == null) {
        break missingId;
      }

      id = R.id.map_tab_layout;
      // The generic lookup is cast to TabLayout at this assignment, so a view of another type
      // under map_tab_layout throws ClassCastException instead of returning null.
      TabLayout mapTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapTabLayout == null) {
        break missingId;
      }

      return new ActivityEcmessageDetailMapsBinding((RelativeLayout) rootView, mapAccuracyTv,
          mapTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
