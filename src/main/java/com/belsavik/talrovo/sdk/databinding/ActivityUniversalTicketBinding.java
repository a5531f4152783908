/*
 * Wraps the inflated activity_universal_ticket layout and exposes its views as typed final fields.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view to bind. Both paths end in bind, which resolves each child by id and builds the object only
 * when every required view is found; otherwise it throws.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;

public final class ActivityUniversalTicketBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView leftMultiRiderButton;

  @NonNull
  public final TextView multiRiderTextView;

  @NonNull
  public final LinearLayout multiRiderViewGroup;

  @NonNull
  public final ImageView rightMultiRiderButton;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and rootView refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout universalTicketActivityRootView;

  @NonNull
  public final FragmentContainerView universalTicketFragmentContainer;

  private ActivityUniversalTicketBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull ImageView leftMultiRiderButton,
      @NonNull TextView multiRiderTextView, @NonNull LinearLayout multiRiderViewGroup,
      @NonNull ImageView rightMultiRiderButton, @NonNull LinearLayout universalTicketActivityRootView,
      @NonNull FragmentContainerView universalTicketFragmentContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leftMultiRiderButton = leftMultiRiderButton;
    this.multiRiderTextView = multiRiderTextView;
    this.multiRiderViewGroup = multiRiderViewGroup;
    this.rightMultiRiderButton = rightMultiRiderButton;
    this.universalTicketActivityRootView = universalTicketActivityRootView;
    this.universalTicketFragmentContainer = universalTicketFragmentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniversalTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniversalTicketBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout parameters during
    // inflation while attachment follows the caller's flag. If attachToParent is true and parent
    // is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_universal_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniversalTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeButton;
      // Each lookup sets id before searching, so when findChildView returns null and the block is
      // left, id still holds the missing id. For example, if closeButton is found but
      // leftMultiRiderButton is not, the error names the resource of leftMultiRiderButton.
      Button closeButton = (Button) FullTransitStopRepository.findChildView(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.leftMultiRiderButton;
      ImageView leftMultiRiderButton = (ImageView) FullTransitStopRepository.findChildView(id, rootView);
      if (leftMultiRiderButton == null) {
        break missingId;
      }

      id = R.id.multiRiderTextView;
      TextView multiRiderTextView = (TextView) FullTransitStopRepository.findChildView(id, rootView);
      if (multiRiderTextView == null) {
        break missingId;
      }

      id = R.id.multiRiderViewGroup;
      LinearLayout multiRiderViewGroup = (LinearLayout) FullTransitStopRepository.findChildView(id, rootView);
      if (multiRiderViewGroup == null) {
        break missingId;
      }

      id = R.id.rightMultiRiderButton;
      ImageView rightMultiRiderButton = (ImageView) FullTransitStopRepository.findChildView(id, rootView);
      if (rightMultiRiderButton == null) {
        break missingId;
      }

      // This needs no lookup and cannot be null, but the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout universalTicketActivityRootView = (LinearLayout) rootView;

      id = R.id.universalTicketFragmentContainer;
      FragmentContainerView universalTicketFragmentContainer = (FragmentContainerView) FullTransitStopRepository.findChildView(id, rootView);
      if (universalTicketFragmentContainer == null) {
        break missingId;
      }

      return new ActivityUniversalTicketBinding((LinearLayout) rootView, closeButton,
          leftMultiRiderButton, multiRiderTextView, multiRiderViewGroup, rightMultiRiderButton,
          universalTicketActivityRootView, universalTicketFragmentContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
