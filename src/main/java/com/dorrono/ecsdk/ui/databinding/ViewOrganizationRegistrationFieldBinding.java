/*
 * Binds the view_organization_registration_field layout, a LinearLayout row with two EditText
 * fields, into typed references. bind uses the root itself as addOrgInfoFieldContainer. It then
 * looks up org_info_field_label before org_info_field_tv, throwing a NullPointerException naming
 * the first one missing.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class ViewOrganizationRegistrationFieldBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout addOrgInfoFieldContainer;

  /**
   * Both fields are EditText, so a layout that declares either as a plain TextView fails the cast
   * in bind with ClassCastException.
   */
  @NonNull
  public final EditText orgInfoFieldLabel;

  @NonNull
  public final EditText orgInfoFieldTv;

  private ViewOrganizationRegistrationFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addOrgInfoFieldContainer, @NonNull EditText orgInfoFieldLabel,
      @NonNull EditText orgInfoFieldTv) {
    this.rootView = rootView;
    this.addOrgInfoFieldContainer = addOrgInfoFieldContainer;
    this.orgInfoFieldLabel = orgInfoFieldLabel;
    this.orgInfoFieldTv = orgInfoFieldTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrganizationRegistrationFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrganizationRegistrationFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, which fails
    // on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_organization_registration_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrganizationRegistrationFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById does not test rootView itself, so the root-level container is obtained
      // by casting instead of by id.
      LinearLayout addOrgInfoFieldContainer = (LinearLayout) rootView;

      id = R.id.org_info_field_label;
      EditText orgInfoFieldLabel = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (orgInfoFieldLabel == null) {
        break missingId;
      }

      id = R.id.org_info_field_tv;
      EditText orgInfoFieldTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (orgInfoFieldTv == null) {
        break missingId;
      }

      return new ViewOrganizationRegistrationFieldBinding((LinearLayout) rootView,
          addOrgInfoFieldContainer, orgInfoFieldLabel, orgInfoFieldTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
