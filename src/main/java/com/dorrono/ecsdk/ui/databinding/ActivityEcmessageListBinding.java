/*
 * Binds the activity_ecmessage_list layout, a LinearLayout root with two FrameLayout slots for the
 * chat bar and the content. Both inflate overloads end in bind, which checks that both slots exist
 * below the root before building the holder; a missing slot becomes a NullPointerException naming
 * its resource.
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

public final class ActivityEcmessageListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatBarFragment;

  @NonNull
  public final FrameLayout contentFragment;

  private ActivityEcmessageListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatBarFragment, @NonNull FrameLayout contentFragment) {
    this.rootView = rootView;
    this.chatBarFragment = chatBarFragment;
    this.contentFragment = contentFragment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcmessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; the returned root is not attached to any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcmessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ecmessage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcmessageListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // chat_bar_fragment is checked before content_fragment, so when both are missing only
      // chat_bar_fragment is reported.
      id = R.id.chat_bar_fragment;
      FrameLayout chatBarFragment = ViewBindings.findChildViewById(rootView, id);
      if (chatBarFragment == null) {
        break missingId;
      }

      id = R.id.content_fragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      return new ActivityEcmessageListBinding((LinearLayout) rootView, chatBarFragment,
          contentFragment);
    }
    // id is assigned before every break, so it is definitely set here; it names the slot whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
