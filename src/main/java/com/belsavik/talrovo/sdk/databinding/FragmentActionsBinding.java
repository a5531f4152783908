/*
 * Binds the fragment_actions layout, whose root is a MaxHeightFrameLayout holding a single
 * required FrostedScrollView. inflate builds the view tree and hands it to bind, which looks up
 * the scroll view by id and throws with the resource name if it is absent.
 */
package com.belsavik.talrovo.sdk.databinding;

import ab.FullTransitStopRepository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.R;
import com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout;
import com.belsavik.talrovo.sdk.ui.features.universalticket.components.FrostedScrollView;

public final class FragmentActionsBinding {
  @NonNull
  private final com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout rootView;

  @NonNull
  public final FrostedScrollView frostedScrollView;

  private FragmentActionsBinding(
      @NonNull com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout rootView,
      @NonNull FrostedScrollView frostedScrollView) {
    this.rootView = rootView;
    this.frostedScrollView = frostedScrollView;
  }

  @NonNull
  public com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here but attaches only through addView below; a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frostedScrollView;
      FrostedScrollView frostedScrollView = (FrostedScrollView) FullTransitStopRepository.findChildView(id, rootView);
      if (frostedScrollView == null) {
        break missingId;
      }

      // The root is cast without a check, so passing a view whose class is not
      // MaxHeightFrameLayout throws ClassCastException.
      return new FragmentActionsBinding((com.belsavik.talrovo.sdk.ui.base.views.MaxHeightFrameLayout) rootView, frostedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
