/*
 * Binds the organization item layout, whose root is a LinearLayout, to typed fields: three text
 * rows, an extra-fields container, a delete button, a chevron image, a selection image button and
 * a subscribed-topics row with its title and text. inflate builds the layout and forwards the root
 * to bind. bind resolves all ten child views by id in order and stops with an exception naming the
 * first id it cannot find. The constructor is private and every field is final, so a binding
 * always points at the single tree it was built from.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ui.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentOrganizationBinding {
  /**
   * Private and read through getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addOrgExtraFieldsLl;

  @NonNull
  public final TextView addOrgItemFooterTv;

  @NonNull
  public final TextView addOrgItemHeaderTv;

  @NonNull
  public final TextView addOrgItemNameTv;

  /**
   * A Material Components MaterialButton; the layout must use that class or a subclass for
   * delete_org_btn.
   */
  @NonNull
  public final MaterialButton deleteOrgBtn;

  @NonNull
  public final ImageView rightChevronIv;

  /**
   * The id is selected_org_IB with an uppercase suffix, and bind uses R.id.selected_org_IB spelled
   * the same way, so the layout id and this lookup must change together.
   */
  @NonNull
  public final ImageButton selectedOrgIB;

  /**
   * Declared as a LinearLayout, so the layout must use a LinearLayout or subclass for this id, or
   * the cast in bind fails.
   */
  @NonNull
  public final LinearLayout subscribedAlertTopicsBtn;

  @NonNull
  public final TextView subscribedTopics;

  @NonNull
  public final TextView subscribedTopicsTitle;

  private FragmentOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addOrgExtraFieldsLl, @NonNull TextView addOrgItemFooterTv,
      @NonNull TextView addOrgItemHeaderTv, @NonNull TextView addOrgItemNameTv,
      @NonNull MaterialButton deleteOrgBtn, @NonNull ImageView rightChevronIv,
      @NonNull ImageButton selectedOrgIB, @NonNull LinearLayout subscribedAlertTopicsBtn,
      @NonNull TextView subscribedTopics, @NonNull TextView subscribedTopicsTitle) {
    this.rootView = rootView;
    this.addOrgExtraFieldsLl = addOrgExtraFieldsLl;
    this.addOrgItemFooterTv = addOrgItemFooterTv;
    this.addOrgItemHeaderTv = addOrgItemHeaderTv;
    this.addOrgItemNameTv = addOrgItemNameTv;
    this.deleteOrgBtn = deleteOrgBtn;
    this.rightChevronIv = rightChevronIv;
    this.selectedOrgIB = selectedOrgIB;
    this.subscribedAlertTopicsBtn = subscribedAlertTopicsBtn;
    this.subscribedTopics = subscribedTopics;
    this.subscribedTopicsTitle = subscribedTopicsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes apply only after the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Fields are checked in name order, so if add_org_item_name_tv and delete_org_btn were both
      // absent, the message would name add_org_item_name_tv.
      id = R.id.add_org_extra_fields_ll;
      LinearLayout addOrgExtraFieldsLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addOrgExtraFieldsLl == null) {
        break missingId;
      }

      id = R.id.add_org_item_footer_tv;
      TextView addOrgItemFooterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrgItemFooterTv == null) {
        break missingId;
      }

      id = R.id.add_org_item_header_tv;
      TextView addOrgItemHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrgItemHeaderTv == null) {
        break missingId;
      }

      id = R.id.add_org_item_name_tv;
      TextView addOrgItemNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addOrgItemNameTv == null) {
        break missingId;
      }

      id = R.id.delete_org_btn;
      MaterialButton deleteOrgBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteOrgBtn == null) {
        break missingId;
      }

      id = R.id.right_chevron_iv;
      ImageView rightChevronIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightChevronIv == null) {
        break missingId;
      }

      // If a view with this id exists but is a plain ImageView, the cast throws ClassCastException
      // rather than the missing-view error.
      id = R.id.selected_org_IB;
      ImageButton selectedOrgIB = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (selectedOrgIB == null) {
        break missingId;
      }

      id = R.id.subscribed_alert_topics_btn;
      LinearLayout subscribedAlertTopicsBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (subscribedAlertTopicsBtn == null) {
        break missingId;
      }

      id = R.id.subscribed_topics;
      TextView subscribedTopics = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribedTopics == null) {
        break missingId;
      }

      id = R.id.subscribed_topics_title;
      TextView subscribedTopicsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subscribedTopicsTitle == null) {
        break missingId;
      }

      // Reaching this point means all ten children were found; the root cast to LinearLayout can
      // still throw if the layout's top view has another type.
      return new FragmentOrganizationBinding((LinearLayout) rootView, addOrgExtraFieldsLl,
          addOrgItemFooterTv, addOrgItemHeaderTv, addOrgItemNameTv, deleteOrgBtn, rightChevronIv,
          selectedOrgIB, subscribedAlertTopicsBtn, subscribedTopics, subscribedTopicsTitle);
    }
    // Reached only through a break; id is the first missing one, and getResourceName throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
