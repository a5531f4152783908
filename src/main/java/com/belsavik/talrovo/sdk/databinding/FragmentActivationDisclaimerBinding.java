/*
 * Binds the fragment_activation_disclaimer layout to typed fields for its scroll body, close
 * button, activation button frame, divider, title and usage warning text. inflate creates the
 * views and always passes them to bind. bind resolves the six children in a fixed order and either
 * returns a complete binding or throws naming the first id it could not find.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout;
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.FrostedScrollView;
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.UniversalTicketButtonFrame;

public final class FragmentActivationDisclaimerBinding {
  @NonNull
  private final com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout rootView;

  @NonNull
  public final FrostedScrollView bodyScrollView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final UniversalTicketButtonFrame disclaimerActivationButtonContainer;

  /**
   * Typed as a plain View, so any widget with this id satisfies the binding.
   */
  @NonNull
  public final View horizontalDividerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView usagePeriodWarningTextView;

  private FragmentActivationDisclaimerBinding(
      @NonNull com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout rootView,
      @NonNull FrostedScrollView bodyScrollView, @NonNull Button closeButton,
      @NonNull UniversalTicketButtonFrame disclaimerActivationButtonContainer,
      @NonNull View horizontalDividerView, @NonNull TextView titleTextView,
      @NonNull TextView usagePeriodWarningTextView) {
    this.rootView = rootView;
    this.bodyScrollView = bodyScrollView;
    this.closeButton = closeButton;
    this.disclaimerActivationButtonContainer = disclaimerActivationButtonContainer;
    this.horizontalDividerView = horizontalDividerView;
    this.titleTextView = titleTextView;
    this.usagePeriodWarningTextView = usagePeriodWarningTextView;
  }

  @NonNull
  public com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies the parent's layout parameters;
    // attachment happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_activation_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationDisclaimerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first null result stops the search, so only one
      // missing id is ever reported even when several are absent.
      id = R.id.bodyScrollView;
      FrostedScrollView bodyScrollView = (FrostedScrollView) FullTransitStopRepository.findChildView(id, rootView);
      if (bodyScrollView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = (Button) FullTransitStopRepository.findChildView(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.disclaimerActivationButtonContainer;
      UniversalTicketButtonFrame disclaimerActivationButtonContainer = (UniversalTicketButtonFrame) FullTransitStopRepository.findChildView(id, rootView);
      if (disclaimerActivationButtonContainer == null) {
        break missingId;
      }

      id = R.id.horizontalDividerView;
      // No cast is needed here, because the field accepts any View.
      View horizontalDividerView = FullTransitStopRepository.findChildView(id, rootView);
      if (horizontalDividerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) FullTransitStopRepository.findChildView(id, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.usagePeriodWarningTextView;
      TextView usagePeriodWarningTextView = (TextView) FullTransitStopRepository.findChildView(id, rootView);
      if (usagePeriodWarningTextView == null) {
        break missingId;
      }

      // The root cast is unchecked until it runs; a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new FragmentActivationDisclaimerBinding((com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout) rootView, bodyScrollView, closeButton, disclaimerActivationButtonContainer, horizontalDividerView, titleTextView, usagePeriodWarningTextView);
    }
    // getResourceName converts the id left in id into a full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
