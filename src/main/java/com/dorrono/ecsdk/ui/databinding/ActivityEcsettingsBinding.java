/*
 * Holds typed references to the views of the activity_ecsettings layout, so callers need no
 * per-view lookups. Either inflate overload builds the view tree and hands it to bind. Callers
 * that already have an inflated root call bind directly. bind resolves each required child by
 * resource ID and creates the immutable holder, and getRoot returns the top-level ConstraintLayout
 * that holds them all.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dorrono.ecsdk.ui.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityEcsettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by ID: bind casts the root view into this field, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout settingsAppInfoContainer;

  @NonNull
  public final FragmentContainerView settingsAppInfoFragment;

  @NonNull
  public final BottomNavigationView settingsBottomNavigation;

  @NonNull
  public final LinearLayout settingsMyInfoContainer;

  @NonNull
  public final FragmentContainerView settingsMyInfoFragment;

  @NonNull
  public final LinearLayout settingsOrgManagementContainer;

  @NonNull
  public final FragmentContainerView settingsOrgManagementFragment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which passes a view only after it was found.
   */
  private ActivityEcsettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout settingsAppInfoContainer,
      @NonNull FragmentContainerView settingsAppInfoFragment,
      @NonNull BottomNavigationView settingsBottomNavigation,
      @NonNull LinearLayout settingsMyInfoContainer,
      @NonNull FragmentContainerView settingsMyInfoFragment,
      @NonNull LinearLayout settingsOrgManagementContainer,
      @NonNull FragmentContainerView settingsOrgManagementFragment, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.settingsAppInfoContainer = settingsAppInfoContainer;
    this.settingsAppInfoFragment = settingsAppInfoFragment;
    this.settingsBottomNavigation = settingsBottomNavigation;
    this.settingsMyInfoContainer = settingsMyInfoContainer;
    this.settingsMyInfoFragment = settingsMyInfoFragment;
    this.settingsOrgManagementContainer = settingsOrgManagementContainer;
    this.settingsOrgManagementFragment = settingsOrgManagementFragment;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout's own root, which bind needs; a
    // non-null parent still lends its layout params to that root.
    View root = inflater.inflate(R.layout.activity_ecsettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in the parent when bind throws for a missing
    // view; a true flag with a null parent fails at addView before this line.
    return bind(root);
  }

  @NonNull
  public static ActivityEcsettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
      // before any child lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookups run in this fixed order and id holds the one being tried, so after a break it
      // names exactly the first absent view; views after it are not checked.
      id = R.id.settings_app_info_container;
      LinearLayout settingsAppInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppInfoContainer == null) {
        break missingId;
      }

      id = R.id.settings_app_info_fragment;
      FragmentContainerView settingsAppInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppInfoFragment == null) {
        break missingId;
      }

      id = R.id.settings_bottom_navigation;
      BottomNavigationView settingsBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (settingsBottomNavigation == null) {
        break missingId;
      }

      id = R.id.settings_my_info_container;
      LinearLayout settingsMyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyInfoContainer == null) {
        break missingId;
      }

      id = R.id.settings_my_info_fragment;
      FragmentContainerView settingsMyInfoFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyInfoFragment == null) {
        break missingId;
      }

      id = R.id.settings_org_management_container;
      LinearLayout settingsOrgManagementContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsOrgManagementContainer == null) {
        break missingId;
      }

      id = R.id.settings_org_management_fragment;
      FragmentContainerView settingsOrgManagementFragment = ViewBindings.findChildViewById(rootView, id);
      if (settingsOrgManagementFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root is passed twice, once as rootView
      // and once as container.
      return new ActivityEcsettingsBinding((ConstraintLayout) rootView, container,
          settingsAppInfoContainer, settingsAppInfoFragment, settingsBottomNavigation,
          settingsMyInfoContainer, settingsMyInfoFragment, settingsOrgManagementContainer,
          settingsOrgManagementFragment, toolbar);
    }
    // id still holds the failed ID; getResourceName expands it to a package:type/entry string,
    // ending in settings_my_info_fragment if that view alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view makes binding fail outright; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
