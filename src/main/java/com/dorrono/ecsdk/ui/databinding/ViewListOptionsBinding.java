/*
 * Binds the view_list_options layout, a LinearLayout holding delete, reply and share icons, into
 * typed fields. It is used alone or as the nested options binding inside ViewListAlertBinding.
 * bind looks up the three icons in that order and throws a NullPointerException naming the first
 * one absent. The container field is taken from the root rather than looked up.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class ViewListOptionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rowOptionDelete;

  @NonNull
  public final ImageView rowOptionReply;

  @NonNull
  public final ImageView rowOptionShare;

  /**
   * Same object as the private rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout rowOptionsContainer;

  private ViewListOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rowOptionDelete, @NonNull ImageView rowOptionReply,
      @NonNull ImageView rowOptionShare, @NonNull LinearLayout rowOptionsContainer) {
    this.rootView = rootView;
    this.rowOptionDelete = rowOptionDelete;
    this.rowOptionReply = rowOptionReply;
    this.rowOptionShare = rowOptionShare;
    this.rowOptionsContainer = rowOptionsContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below by addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first of three lookups; findChildViewById skips rootView itself, which is why the
      // container is not obtained this way.
      id = R.id.row_option_delete;
      ImageView rowOptionDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowOptionDelete == null) {
        break missingId;
      }

      id = R.id.row_option_reply;
      ImageView rowOptionReply = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowOptionReply == null) {
        break missingId;
      }

      id = R.id.row_option_share;
      ImageView rowOptionShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowOptionShare == null) {
        break missingId;
      }

      // The options container is the root view itself.
      LinearLayout rowOptionsContainer = (LinearLayout) rootView;

      // When bound as the nested options row, rootView is the row_options_container view found by
      // the outer bind, and it must be a LinearLayout for the casts to pass.
      return new ViewListOptionsBinding((LinearLayout) rootView, rowOptionDelete, rowOptionReply,
          rowOptionShare, rowOptionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
