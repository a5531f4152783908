/*
 * Binds the fragment_activation_end layout, a LinearLayout that holds two TextViews for the
 * activation end date and title. inflate builds the views and passes them to bind. bind looks up
 * both children by id, returns the binding when both are found, and otherwise throws a
 * NullPointerException naming the missing one.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class FragmentActivationEndBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activationEndDateTextView;

  @NonNull
  public final TextView activationEndTitleTextView;

  private FragmentActivationEndBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activationEndDateTextView, @NonNull TextView activationEndTitleTextView) {
    this.rootView = rootView;
    this.activationEndDateTextView = activationEndDateTextView;
    this.activationEndTitleTextView = activationEndTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationEndBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view joins it through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activation_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationEndBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The date view is checked first, so if both views are missing, the error names the date
      // view's id.
      id = R.id.activationEndDateTextView;
      TextView activationEndDateTextView = (TextView) FullTransitStopRepository.findChildView(id, rootView);
      if (activationEndDateTextView == null) {
        break missingId;
      }

      id = R.id.activationEndTitleTextView;
      TextView activationEndTitleTextView = (TextView) FullTransitStopRepository.findChildView(id, rootView);
      if (activationEndTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have already succeeded.
      return new FragmentActivationEndBinding((LinearLayout) rootView, activationEndDateTextView,
          activationEndTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
