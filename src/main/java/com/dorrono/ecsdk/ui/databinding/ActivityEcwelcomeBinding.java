/*
 * Wraps the activity_ecwelcome layout, whose CoordinatorLayout root is the only view held, so bind
 * does no child lookups and cannot report a missing view.
 */
package com.dorrono.ecsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcwelcomeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivityEcwelcomeBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcwelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcwelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the CoordinatorLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_ecwelcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcwelcomeBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored as the binding's
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a CoordinatorLayout throws ClassCastException.
    return new ActivityEcwelcomeBinding((CoordinatorLayout) rootView);
  }
}
