/*
 * Wraps an inflated layout that has a LinearLayout root holding a RecyclerView and an AndroidX
 * SearchView, and gives typed, non-null access to both. inflate delegates to bind. bind finds each
 * child by id and throws a NullPointerException naming the first one missing.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ui.R;

public final class FragmentEcorganizationpickerListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView orgPickerList;

  /**
   * This is the AppCompat SearchView class, so a platform android.widget.SearchView with this id
   * fails the cast in bind.
   */
  @NonNull
  public final SearchView orgSearchView;

  private FragmentEcorganizationpickerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView orgPickerList, @NonNull SearchView orgSearchView) {
    this.rootView = rootView;
    this.orgPickerList = orgPickerList;
    this.orgSearchView = orgSearchView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcorganizationpickerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcorganizationpickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root. The addView call after it
    // attaches the root only when asked.
    View root = inflater.inflate(R.layout.fragment_ecorganizationpicker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcorganizationpickerListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The RecyclerView is checked before the SearchView, so if both are missing the error names
    // only org_picker_list.
    missingId: {
      id = R.id.org_picker_list;
      RecyclerView orgPickerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (orgPickerList == null) {
        break missingId;
      }

      id = R.id.org_searchView;
      SearchView orgSearchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (orgSearchView == null) {
        break missingId;
      }

      return new FragmentEcorganizationpickerListBinding((LinearLayout) rootView, orgPickerList,
          orgSearchView);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a name such as
    // package:id/org_searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
