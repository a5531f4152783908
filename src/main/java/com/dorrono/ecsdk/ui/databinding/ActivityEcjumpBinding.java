/*
 * Holds typed references to the fourteen child views of the activity_ecjump layout under its
 * LinearLayout root: containers, call and report controls each with an image and a text, and the
 * powered-by area with a partner logo. inflate builds the tree with the root detached and, if
 * asked, adds it to the parent itself, then passes it to bind. bind walks the ids in declaration
 * order, records each id before searching, and exits through a labeled block to a single throw
 * when a view is absent, so callers either get a complete binding or an exception.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEcjumpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blurView;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout jumpBaseLl;

  @NonNull
  public final LinearLayout jumpButtonContainerLl;

  /**
   * Though named as a button, this is a LinearLayout; the assignment in bind throws
   * ClassCastException if the view found under jump_call_btn is not one.
   */
  @NonNull
  public final LinearLayout jumpCallBtn;

  @NonNull
  public final ImageView jumpCallIv;

  @NonNull
  public final TextView jumpCallTv;

  @NonNull
  public final LinearLayout jumpPoweredBottomContainer;

  @NonNull
  public final RelativeLayout jumpPoweredContainerRl;

  @NonNull
  public final LinearLayout jumpReportBtn;

  @NonNull
  public final ImageView jumpReportIv;

  @NonNull
  public final TextView jumpReportTv;

  @NonNull
  public final ImageView partnerLogoImageView;

  @NonNull
  public final TextView poweredByTv;

  /**
   * Private, so instances come only from bind, which passes every reference non-null; the fields
   * are final and never reassigned.
   */
  private ActivityEcjumpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blurView,
      @NonNull FrameLayout fragment, @NonNull LinearLayout jumpBaseLl,
      @NonNull LinearLayout jumpButtonContainerLl, @NonNull LinearLayout jumpCallBtn,
      @NonNull ImageView jumpCallIv, @NonNull TextView jumpCallTv,
      @NonNull LinearLayout jumpPoweredBottomContainer,
      @NonNull RelativeLayout jumpPoweredContainerRl, @NonNull LinearLayout jumpReportBtn,
      @NonNull ImageView jumpReportIv, @NonNull TextView jumpReportTv,
      @NonNull ImageView partnerLogoImageView, @NonNull TextView poweredByTv) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.fragment = fragment;
    this.jumpBaseLl = jumpBaseLl;
    this.jumpButtonContainerLl = jumpButtonContainerLl;
    this.jumpCallBtn = jumpCallBtn;
    this.jumpCallIv = jumpCallIv;
    this.jumpCallTv = jumpCallTv;
    this.jumpPoweredBottomContainer = jumpPoweredBottomContainer;
    this.jumpPoweredContainerRl = jumpPoweredContainerRl;
    this.jumpReportBtn = jumpReportBtn;
    this.jumpReportIv = jumpReportIv;
    this.jumpReportTv = jumpReportTv;
    this.partnerLogoImageView = partnerLogoImageView;
    this.poweredByTv = poweredByTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcjumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcjumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ecjump, parent, false);
    if (attachToParent) {
      // addView is called only after inflating detached; with attachToParent true a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcjumpBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The block can be left only by a break, because its last statement returns; the code after it
    // therefore runs only for a missing view.
    missingId: {
      id = R.id.blurView;
      LinearLayout blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.jump_base_ll;
      LinearLayout jumpBaseLl = ViewBindings.findChildViewById(rootView, id);
      if (jumpBaseLl == null) {
        break missingId;
      }

      id = R.id.jump_button_container_ll;
      LinearLayout jumpButtonContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (jumpButtonContainerLl == null) {
        break missingId;
      }

      id = R.id.jump_call_btn;
      LinearLayout jumpCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpCallBtn == null) {
        break missingId;
      }

      id = R.id.jump_call_iv;
      ImageView jumpCallIv = ViewBindings.findChildViewById(rootView, id);
      if (jumpCallIv == null) {
        break missingId;
      }

      id = R.id.jump_call_tv;
      TextView jumpCallTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpCallTv == null) {
        break missingId;
      }

      // Example: if jump_powered_bottom_container is absent, id equals
      // R.id.jump_powered_bottom_container at the break, the earlier seven views were found, and
      // the last six are never looked up.
      id = R.id.jump_powered_bottom_container;
      LinearLayout jumpPoweredBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (jumpPoweredBottomContainer == null) {
        break missingId;
      }

      id = R.id.jump_powered_container_rl;
      RelativeLayout jumpPoweredContainerRl = ViewBindings.findChildViewById(rootView, id);
      if (jumpPoweredContainerRl == null) {
        break missingId;
      }

      id = R.id.jump_report_btn;
      LinearLayout jumpReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpReportBtn == null) {
        break missingId;
      }

      id = R.id.jump_report_iv;
      ImageView jumpReportIv = ViewBindings.findChildViewById(rootView, id);
      if (jumpReportIv == null) {
        break missingId;
      }

      id = R.id.jump_report_tv;
      TextView jumpReportTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpReportTv == null) {
        break missingId;
      }

      id = R.id.partner_logo_imageView;
      ImageView partnerLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogoImageView == null) {
        break missingId;
      }

      id = R.id.powered_by_tv;
      TextView poweredByTv = ViewBindings.findChildViewById(rootView, id);
      if (poweredByTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fourteen children exist.
      return new ActivityEcjumpBinding((LinearLayout) rootView, blurView, fragment, jumpBaseLl,
          jumpButtonContainerLl, jumpCallBtn, jumpCallIv, jumpCallTv, jumpPoweredBottomContainer,
          jumpPoweredContainerRl, jumpReportBtn, jumpReportIv, jumpReportTv, partnerLogoImageView,
          poweredByTv);
    }
    // Converts the id of the failing step into its resource name, in package:type/entry form,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
