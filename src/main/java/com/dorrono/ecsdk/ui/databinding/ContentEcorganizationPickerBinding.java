/*
 * Wraps the content_ecorganization_picker layout, whose root view is itself the organization
 * picker container, so bind does no child lookup and both fields refer to one ConstraintLayout.
 */
package com.dorrono.ecsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrono.ecsdk.ui.R;

public final class ContentEcorganizationPickerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and stores it under both names.
   */
  @NonNull
  public final ConstraintLayout organizationPickerContainer;

  private ContentEcorganizationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout organizationPickerContainer) {
    this.rootView = rootView;
    this.organizationPickerContainer = organizationPickerContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEcorganizationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEcorganizationPickerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent only supplies layout params; addView then
    // honors attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_ecorganization_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEcorganizationPickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here, after the null check
    // above has passed.
    ConstraintLayout organizationPickerContainer = (ConstraintLayout) rootView;

    return new ContentEcorganizationPickerBinding((ConstraintLayout) rootView,
        organizationPickerContainer);
  }
}
