/*
 * Binds the multiline_spinner_dropdown_item layout: a LinearLayout root with an image view and a
 * CheckedTextView. The image is found by the library id more_imageView, and the text view by the
 * platform id android.R.id.text1. inflate passes the detached view to bind, which requires both
 * children and otherwise throws a NullPointerException naming the first missing id.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class MultilineSpinnerDropdownItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView moreImageView;

  /**
   * Found by android.R.id.text1, so the layout must give its text view that platform id, not a
   * library id.
   */
  @NonNull
  public final CheckedTextView text1;

  private MultilineSpinnerDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView moreImageView, @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.moreImageView = moreImageView;
    this.text1 = text1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultilineSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the view is added to parent afterwards only when asked,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.multiline_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.more_imageView;
      ImageView moreImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = android.R.id.text1;
      CheckedTextView text1 = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Only reached with both children found; the root must be a LinearLayout or the cast throws.
      return new MultilineSpinnerDropdownItemBinding((LinearLayout) rootView, moreImageView, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
