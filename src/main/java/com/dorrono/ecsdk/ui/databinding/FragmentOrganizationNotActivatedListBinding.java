/*
 * Wraps the fragment_organization_not_activated_list layout, whose root view is itself a
 * RecyclerView, so there are no child lookups; inflate creates the view and bind only null-checks
 * and casts it.
 */
package com.dorrono.ecsdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ui.R;

public final class FragmentOrganizationNotActivatedListBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView notActivatedList;

  private FragmentOrganizationNotActivatedListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView notActivatedList) {
    this.rootView = rootView;
    this.notActivatedList = notActivatedList;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationNotActivatedListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationNotActivatedListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the RecyclerView itself; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_organization_not_activated_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationNotActivatedListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and notActivatedList end up as the same object; a root of any other type fails this
    // cast with ClassCastException.
    RecyclerView rootView0 = (RecyclerView) rootView;

    return new FragmentOrganizationNotActivatedListBinding((RecyclerView) rootView,
        rootView0);
  }
}
