/*
 * Binds the fragment_ecadd_organization layout, whose LinearLayout root holds two TextViews that
 * are looked up by id. Both inflate calls end in bind, so they share its lookups and its failure
 * on a missing view.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ui.R;

public final class FragmentEcaddOrganizationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOrgBtn;

  @NonNull
  public final TextView notActivatedTitleTv;

  private FragmentEcaddOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOrgBtn, @NonNull TextView notActivatedTitleTv) {
    this.rootView = rootView;
    this.addOrgBtn = addOrgBtn;
    this.notActivatedTitleTv = notActivatedTitleTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcaddOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcaddOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives its own root and not parent;
    // attachToParent is honored by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ecadd_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcaddOrganizationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_org_btn;
      TextView addOrgBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrgBtn == null) {
        break missingId;
      }

      id = R.id.not_activated_title_tv;
      TextView notActivatedTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notActivatedTitleTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here rather than a missing-view error.
      return new FragmentEcaddOrganizationBinding((LinearLayout) rootView, addOrgBtn,
          notActivatedTitleTv);
    }
    // getResourceName gives the package-qualified type/entry form of the id that was last
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
