/*
 * Binds the activity_ecmessage_detail layout: a LinearLayout root holding a chat bar FrameLayout
 * and an item detail FrameLayout. Both inflate overloads funnel into bind, which requires the two
 * children and throws a NullPointerException naming the first one missing. parentContainer is not
 * looked up by id; it is the root itself, so it and getRoot() refer to the same view.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcmessageDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatBarFragment;

  @NonNull
  public final FrameLayout ecitemDetailContainer;

  @NonNull
  public final LinearLayout parentContainer;

  private ActivityEcmessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatBarFragment, @NonNull FrameLayout ecitemDetailContainer,
      @NonNull LinearLayout parentContainer) {
    this.rootView = rootView;
    this.chatBarFragment = chatBarFragment;
    this.ecitemDetailContainer = ecitemDetailContainer;
    this.parentContainer = parentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcmessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcmessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ecmessage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcmessageDetailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // chat_bar_fragment is searched first, so when both children are absent the message names it
    // rather than ecitem_detail_container.
    missingId: {
      id = R.id.chat_bar_fragment;
      FrameLayout chatBarFragment = ViewBindings.findChildViewById(rootView, id);
      if (chatBarFragment == null) {
        break missingId;
      }

      id = R.id.ecitem_detail_container;
      FrameLayout ecitemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (ecitemDetailContainer == null) {
        break missingId;
      }

      // No lookup is needed for the root, and the cast throws ClassCastException if the layout's
      // top view is not a LinearLayout; the constructor then gets the same reference twice.
      LinearLayout parentContainer = (LinearLayout) rootView;

      return new ActivityEcmessageDetailBinding((LinearLayout) rootView, chatBarFragment,
          ecitemDetailContainer, parentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
