/*
 * Binds the fragment_activation_start layout, a LinearLayout with two TextViews for the activation
 * start date and title. inflate creates the views from the layout and hands the root to bind. bind
 * finds both children by id and builds the binding, or throws a NullPointerException carrying the
 * resource name of the first id it cannot find.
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

public final class FragmentActivationStartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activationStartDateTextView;

  @NonNull
  public final TextView activationStartTitleTextView;

  private FragmentActivationStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activationStartDateTextView,
      @NonNull TextView activationStartTitleTextView) {
    this.rootView = rootView;
    this.activationStartDateTextView = activationStartDateTextView;
    this.activationStartTitleTextView = activationStartTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationStartBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters during inflation but is not attached here; addView below
    // attaches only when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_activation_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The date view is looked up before the title view, so when both are absent the reported id
      // is the date view's.
      id = R.id.activationStartDateTextView;
      TextView activationStartDateTextView = (TextView) FullTransitStopRepository.findChildView(id, rootView);
      if (activationStartDateTextView == null) {
        break missingId;
      }

      id = R.id.activationStartTitleTextView;
      TextView activationStartTitleTextView = (TextView) FullTransitStopRepository.findChildView(id, rootView);
      if (activationStartTitleTextView == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout throws ClassCastException, even
      // though both children were found.
      return new FragmentActivationStartBinding((LinearLayout) rootView,
          activationStartDateTextView, activationStartTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
