/*
 * Holds typed references to the views of the fragment_organization_not_activated layout: a
 * LinearLayout root, a name text view, a MaterialButton, an inner LinearLayout and two more text
 * views. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and creates the instance only when all five are present. Otherwise
 * it throws a NullPointerException that names the first absent id, and the object keeps no state
 * beyond these final view references.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentOrganizationNotActivatedBinding {
  /**
   * Same view that was passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOrgItemNameTv;

  @NonNull
  public final MaterialButton deletePrivateOrgBtn;

  @NonNull
  public final LinearLayout privateOrgOptions;

  @NonNull
  public final TextView privateOrgRefreshBtn;

  @NonNull
  public final TextView privateOrgResendActivationBtn;

  private FragmentOrganizationNotActivatedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOrgItemNameTv, @NonNull MaterialButton deletePrivateOrgBtn,
      @NonNull LinearLayout privateOrgOptions, @NonNull TextView privateOrgRefreshBtn,
      @NonNull TextView privateOrgResendActivationBtn) {
    this.rootView = rootView;
    this.addOrgItemNameTv = addOrgItemNameTv;
    this.deletePrivateOrgBtn = deletePrivateOrgBtn;
    this.privateOrgOptions = privateOrgOptions;
    this.privateOrgRefreshBtn = privateOrgRefreshBtn;
    this.privateOrgResendActivationBtn = privateOrgResendActivationBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationNotActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationNotActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // parameters and inflate returns the layout's own root rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_organization_not_activated, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationNotActivatedBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // Lookups run in the order written and each stores its id first; e.g. if add_org_item_name_tv
    // is found but delete_private_org_btn is not, the break leaves id on delete_private_org_btn
    // and the three later ids are never checked.
    missingId: {
      id = R.id.add_org_item_name_tv;
      TextView addOrgItemNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrgItemNameTv == null) {
        break missingId;
      }

      id = R.id.delete_private_org_btn;
      MaterialButton deletePrivateOrgBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deletePrivateOrgBtn == null) {
        break missingId;
      }

      id = R.id.private_org_options;
      LinearLayout privateOrgOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privateOrgOptions == null) {
        break missingId;
      }

      id = R.id.private_org_refresh_btn;
      TextView privateOrgRefreshBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privateOrgRefreshBtn == null) {
        break missingId;
      }

      id = R.id.private_org_resend_activation_btn;
      TextView privateOrgResendActivationBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privateOrgResendActivationBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentOrganizationNotActivatedBinding((LinearLayout) rootView, addOrgItemNameTv,
          deletePrivateOrgBtn, privateOrgOptions, privateOrgRefreshBtn,
          privateOrgResendActivationBtn);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
