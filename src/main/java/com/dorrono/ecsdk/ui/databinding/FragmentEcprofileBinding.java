/*
 * Holds typed references to the views of the fragment_ecprofile layout, so callers can reach its
 * fields, labels, switch and scroll views without repeated lookups. A caller gets an instance in
 * one of two ways: inflate builds the layout and hands its root to bind, or an already inflated
 * root is passed to bind directly. bind looks up all 25 child views by id in a fixed order. It
 * builds the binding only when every one is present; otherwise it throws, naming the first id that
 * was not found. All references are final and are set once in the private constructor, so a
 * binding never moves to another view tree.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ui.R;

/**
 * Instances come only from bind, because the constructor is private; the public fields are final
 * and read directly, with no getters except for the root.
 */
public final class FragmentEcprofileBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout profileBadgeContainer;

  /**
   * Typed as EditText, unlike the TextView labels of the email, name and phone rows. The layout
   * must declare this id as an EditText or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText profileBadgeLabel;

  @NonNull
  public final EditText profileBadgeTv;

  @NonNull
  public final LinearLayout profileEmailContainer;

  @NonNull
  public final TextView profileEmailLabel;

  @NonNull
  public final EditText profileEmailTv;

  @NonNull
  public final LinearLayout profileEmployeeContainer;

  /**
   * Must be an android.widget.Switch or subclass in the layout, since bind casts to this exact
   * class.
   */
  @NonNull
  public final Switch profileEmployeeSwitch;

  @NonNull
  public final LinearLayout profileFieldsContainer;

  @NonNull
  public final LinearLayout profileFirstNameContainer;

  @NonNull
  public final TextView profileFirstNameLabel;

  @NonNull
  public final EditText profileFirstNameTv;

  @NonNull
  public final TextView profileFooterTv;

  @NonNull
  public final LinearLayout profileGroupCodeContainer;

  /**
   * Also an EditText rather than a TextView, so the same casting rule as the badge label applies
   * to the group code label.
   */
  @NonNull
  public final EditText profileGroupCodeLabel;

  @NonNull
  public final EditText profileGroupCodeTv;

  @NonNull
  public final LinearLayout profileLastNameContainer;

  @NonNull
  public final TextView profileLastNameLabel;

  @NonNull
  public final EditText profileLastNameTv;

  @NonNull
  public final LinearLayout profilePhoneContainer;

  @NonNull
  public final TextView profilePhoneLabel;

  @NonNull
  public final EditText profilePhoneTv;

  @NonNull
  public final TextView profilePrivacyBtn;

  @NonNull
  public final LinearLayout profileScrollContainer;

  /**
   * bind looks this up last; finding it means the whole layout passed the checks.
   */
  @NonNull
  public final ScrollView profileScrollView;

  private FragmentEcprofileBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout profileBadgeContainer, @NonNull EditText profileBadgeLabel,
      @NonNull EditText profileBadgeTv, @NonNull LinearLayout profileEmailContainer,
      @NonNull TextView profileEmailLabel, @NonNull EditText profileEmailTv,
      @NonNull LinearLayout profileEmployeeContainer, @NonNull Switch profileEmployeeSwitch,
      @NonNull LinearLayout profileFieldsContainer,
      @NonNull LinearLayout profileFirstNameContainer, @NonNull TextView profileFirstNameLabel,
      @NonNull EditText profileFirstNameTv, @NonNull TextView profileFooterTv,
      @NonNull LinearLayout profileGroupCodeContainer, @NonNull EditText profileGroupCodeLabel,
      @NonNull EditText profileGroupCodeTv, @NonNull LinearLayout profileLastNameContainer,
      @NonNull TextView profileLastNameLabel, @NonNull EditText profileLastNameTv,
      @NonNull LinearLayout profilePhoneContainer, @NonNull TextView profilePhoneLabel,
      @NonNull EditText profilePhoneTv, @NonNull TextView profilePrivacyBtn,
      @NonNull LinearLayout profileScrollContainer, @NonNull ScrollView profileScrollView) {
    this.rootView = rootView;
    this.profileBadgeContainer = profileBadgeContainer;
    this.profileBadgeLabel = profileBadgeLabel;
    this.profileBadgeTv = profileBadgeTv;
    this.profileEmailContainer = profileEmailContainer;
    this.profileEmailLabel = profileEmailLabel;
    this.profileEmailTv = profileEmailTv;
    this.profileEmployeeContainer = profileEmployeeContainer;
    this.profileEmployeeSwitch = profileEmployeeSwitch;
    this.profileFieldsContainer = profileFieldsContainer;
    this.profileFirstNameContainer = profileFirstNameContainer;
    this.profileFirstNameLabel = profileFirstNameLabel;
    this.profileFirstNameTv = profileFirstNameTv;
    this.profileFooterTv = profileFooterTv;
    this.profileGroupCodeContainer = profileGroupCodeContainer;
    this.profileGroupCodeLabel = profileGroupCodeLabel;
    this.profileGroupCodeTv = profileGroupCodeTv;
    this.profileLastNameContainer = profileLastNameContainer;
    this.profileLastNameLabel = profileLastNameLabel;
    this.profileLastNameTv = profileLastNameTv;
    this.profilePhoneContainer = profilePhoneContainer;
    this.profilePhoneLabel = profilePhoneLabel;
    this.profilePhoneTv = profilePhoneTv;
    this.profilePrivacyBtn = profilePrivacyBtn;
    this.profileScrollContainer = profileScrollContainer;
    this.profileScrollView = profileScrollView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root; callers put this view on screen, while the public fields
    // point into its subtree.
    return rootView;
  }

  @NonNull
  public static FragmentEcprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. Without a parent, the inflater cannot build layout params
    // for the root, so the root's layout_ attributes take effect only once the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcprofileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the returned root is
    // the layout's own root and not the parent. A non-null parent still supplies the layout params
    // for it.
    View root = inflater.inflate(R.layout.fragment_ecprofile, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException. The
      // view is added before bind runs, so a bind failure leaves the inflated view inside the
      // parent.
      parent.addView(root);
    }
    // If the inflated layout lacks a required id, this throws even though inflation succeeded.
    return bind(root);
  }

  @NonNull
  public static FragmentEcprofileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in field order, so only the first missing view is reported. For example, if both
    // profile_email_tv and profile_phone_tv are absent, the message names profile_email_tv and the
    // phone lookups never run.
    missingId: {
      id = R.id.profile_badge_container;
      // ViewBindings.findChildViewById searches the views below rootView. If a view with this id
      // exists but is not a LinearLayout, the cast throws ClassCastException instead of the
      // missing-view error.
      LinearLayout profileBadgeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileBadgeContainer == null) {
        break missingId;
      }

      id = R.id.profile_badge_label;
      EditText profileBadgeLabel = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileBadgeLabel == null) {
        break missingId;
      }

      id = R.id.profile_badge_tv;
      EditText profileBadgeTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileBadgeTv == null) {
        break missingId;
      }

      id = R.id.profile_email_container;
      LinearLayout profileEmailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileEmailContainer == null) {
        break missingId;
      }

      id = R.id.profile_email_label;
      TextView profileEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileEmailLabel == null) {
        break missingId;
      }

      id = R.id.profile_email_tv;
      EditText profileEmailTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTv == null) {
        break missingId;
      }

      id = R.id.profile_employee_container;
      LinearLayout profileEmployeeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileEmployeeContainer == null) {
        break missingId;
      }

      id = R.id.profile_employee_switch;
      Switch profileEmployeeSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (profileEmployeeSwitch == null) {
        break missingId;
      }

      id = R.id.profile_fields_container;
      LinearLayout profileFieldsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileFieldsContainer == null) {
        break missingId;
      }

      id = R.id.profile_first_name_container;
      LinearLayout profileFirstNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileFirstNameContainer == null) {
        break missingId;
      }

      id = R.id.profile_first_name_label;
      TextView profileFirstNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.profile_first_name_tv;
      EditText profileFirstNameTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileFirstNameTv == null) {
        break missingId;
      }

      id = R.id.profile_footer_tv;
      TextView profileFooterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileFooterTv == null) {
        break missingId;
      }

      id = R.id.profile_group_code_container;
      LinearLayout profileGroupCodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileGroupCodeContainer == null) {
        break missingId;
      }

      id = R.id.profile_group_code_label;
      EditText profileGroupCodeLabel = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileGroupCodeLabel == null) {
        break missingId;
      }

      id = R.id.profile_group_code_tv;
      EditText profileGroupCodeTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileGroupCodeTv == null) {
        break missingId;
      }

      id = R.id.profile_last_name_container;
      LinearLayout profileLastNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLastNameContainer == null) {
        break missingId;
      }

      id = R.id.profile_last_name_label;
      TextView profileLastNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileLastNameLabel == null) {
        break missingId;
      }

      id = R.id.profile_last_name_tv;
      EditText profileLastNameTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profileLastNameTv == null) {
        break missingId;
      }

      id = R.id.profile_phone_container;
      LinearLayout profilePhoneContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneContainer == null) {
        break missingId;
      }

      id = R.id.profile_phone_label;
      TextView profilePhoneLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneLabel == null) {
        break missingId;
      }

      id = R.id.profile_phone_tv;
      EditText profilePhoneTv = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneTv == null) {
        break missingId;
      }

      id = R.id.profile_privacy_btn;
      TextView profilePrivacyBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilePrivacyBtn == null) {
        break missingId;
      }

      id = R.id.profile_scroll_container;
      LinearLayout profileScrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollContainer == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      ScrollView profileScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      // The root itself is never looked up by id, only cast, so the views it contains are checked
      // before its own type.
      return new FragmentEcprofileBinding((RelativeLayout) rootView, profileBadgeContainer,
          profileBadgeLabel, profileBadgeTv, profileEmailContainer, profileEmailLabel,
          profileEmailTv, profileEmployeeContainer, profileEmployeeSwitch, profileFieldsContainer,
          profileFirstNameContainer, profileFirstNameLabel, profileFirstNameTv, profileFooterTv,
          profileGroupCodeContainer, profileGroupCodeLabel, profileGroupCodeTv,
          profileLastNameContainer, profileLastNameLabel, profileLastNameTv, profilePhoneContainer,
          profilePhoneLabel, profilePhoneTv, profilePrivacyBtn, profileScrollContainer,
          profileScrollView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, for example one ending in id/profile_email_tv. It throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An incomplete layout surfaces as NullPointerException; the message, not the exception type,
    // says which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
