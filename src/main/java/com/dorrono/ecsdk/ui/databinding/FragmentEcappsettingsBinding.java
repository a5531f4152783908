/*
 * Binds the fragment_ecappsettings layout, a RelativeLayout root holding a ScrollView, two
 * SwitchCompats, two MaterialButtons, two TextViews and six LinearLayouts. inflate builds the tree
 * from that resource and passes it to bind, and bind can also be called directly on a view
 * inflated elsewhere. bind resolves thirteen descendants by id, in the same order as the
 * constructor parameters, and stores them in final public fields. The lookups stop at the first
 * absent id, so one layout error surfaces as one exception naming one id. Only the presence and
 * class of each view are checked, not how the views nest.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.dorrono.ecsdk.ui.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentEcappsettingsBinding {
  /**
   * Exposed through getRoot; it is the view that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appSettingsFieldsContainer;

  @NonNull
  public final LinearLayout autoRemoveMessagesContainer;

  /**
   * The view under this id must be a SwitchCompat or a subclass, otherwise the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat autoRemoveMessagesSwitch;

  @NonNull
  public final LinearLayout autoRemoveMyMessagesContainer;

  @NonNull
  public final SwitchCompat autoRemoveMyMessagesSwitch;

  @NonNull
  public final TextView longPressHint;

  @NonNull
  public final LinearLayout profileScrollContainer;

  @NonNull
  public final ScrollView profileScrollView;

  @NonNull
  public final MaterialButton removeAllMessagesBtn;

  @NonNull
  public final LinearLayout removeAllMessagesBtnContainer;

  @NonNull
  public final MaterialButton removeMessagesAfterBtn;

  @NonNull
  public final LinearLayout removeMessagesAfterContainer;

  @NonNull
  public final TextView removeMessagesAfterLabel;

  private FragmentEcappsettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appSettingsFieldsContainer,
      @NonNull LinearLayout autoRemoveMessagesContainer,
      @NonNull SwitchCompat autoRemoveMessagesSwitch,
      @NonNull LinearLayout autoRemoveMyMessagesContainer,
      @NonNull SwitchCompat autoRemoveMyMessagesSwitch, @NonNull TextView longPressHint,
      @NonNull LinearLayout profileScrollContainer, @NonNull ScrollView profileScrollView,
      @NonNull MaterialButton removeAllMessagesBtn,
      @NonNull LinearLayout removeAllMessagesBtnContainer,
      @NonNull MaterialButton removeMessagesAfterBtn,
      @NonNull LinearLayout removeMessagesAfterContainer,
      @NonNull TextView removeMessagesAfterLabel) {
    this.rootView = rootView;
    this.appSettingsFieldsContainer = appSettingsFieldsContainer;
    this.autoRemoveMessagesContainer = autoRemoveMessagesContainer;
    this.autoRemoveMessagesSwitch = autoRemoveMessagesSwitch;
    this.autoRemoveMyMessagesContainer = autoRemoveMyMessagesContainer;
    this.autoRemoveMyMessagesSwitch = autoRemoveMyMessagesSwitch;
    this.longPressHint = longPressHint;
    this.profileScrollContainer = profileScrollContainer;
    this.profileScrollView = profileScrollView;
    this.removeAllMessagesBtn = removeAllMessagesBtn;
    this.removeAllMessagesBtnContainer = removeAllMessagesBtnContainer;
    this.removeMessagesAfterBtn = removeMessagesAfterBtn;
    this.removeMessagesAfterContainer = removeMessagesAfterContainer;
    this.removeMessagesAfterLabel = removeMessagesAfterLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcappsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout attributes with no container to resolve
    // against until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcappsettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because an attaching inflate returns parent, which bind would
    // then search and cast. Attachment is done by addView instead, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ecappsettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcappsettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_settings_fields_container;
      // findChildViewById searches the children of rootView and their subtrees, never rootView
      // itself, and gives null when nothing matches; the check below turns that null into a break.
      LinearLayout appSettingsFieldsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (appSettingsFieldsContainer == null) {
        break missingId;
      }

      id = R.id.auto_remove_messages_container;
      LinearLayout autoRemoveMessagesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRemoveMessagesContainer == null) {
        break missingId;
      }

      id = R.id.auto_remove_messages_switch;
      SwitchCompat autoRemoveMessagesSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (autoRemoveMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.auto_remove_my_messages_container;
      LinearLayout autoRemoveMyMessagesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoRemoveMyMessagesContainer == null) {
        break missingId;
      }

      id = R.id.auto_remove_my_messages_switch;
      SwitchCompat autoRemoveMyMessagesSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (autoRemoveMyMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.long_press_hint;
      TextView longPressHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (longPressHint == null) {
        break missingId;
      }

      id = R.id.profile_scroll_container;
      LinearLayout profileScrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollContainer == null) {
        break missingId;
      }

      id = R.id.profile_scroll_view;
      // profile_scroll_view and profile_scroll_container are separate lookups, and neither is
      // checked to sit inside the other.
      ScrollView profileScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.remove_all_messages_btn;
      MaterialButton removeAllMessagesBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (removeAllMessagesBtn == null) {
        break missingId;
      }

      id = R.id.remove_all_messages_btn_container;
      LinearLayout removeAllMessagesBtnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (removeAllMessagesBtnContainer == null) {
        break missingId;
      }

      id = R.id.remove_messages_after_btn;
      MaterialButton removeMessagesAfterBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (removeMessagesAfterBtn == null) {
        break missingId;
      }

      id = R.id.remove_messages_after_container;
      LinearLayout removeMessagesAfterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (removeMessagesAfterContainer == null) {
        break missingId;
      }

      id = R.id.remove_messages_after_label;
      TextView removeMessagesAfterLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeMessagesAfterLabel == null) {
        break missingId;
      }

      // The root is cast last, after all thirteen lookups, so a wrong root class shows as
      // ClassCastException only when every id is present.
      return new FragmentEcappsettingsBinding((RelativeLayout) rootView,
          appSettingsFieldsContainer, autoRemoveMessagesContainer, autoRemoveMessagesSwitch,
          autoRemoveMyMessagesContainer, autoRemoveMyMessagesSwitch, longPressHint,
          profileScrollContainer, profileScrollView, removeAllMessagesBtn,
          removeAllMessagesBtnContainer, removeMessagesAfterBtn, removeMessagesAfterContainer,
          removeMessagesAfterLabel);
    }
    // Example: if profile_scroll_view and remove_messages_after_label are both missing, only
    // profile_scroll_view is named, because the block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, for instance the
    // package-qualified id/long_press_hint entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
