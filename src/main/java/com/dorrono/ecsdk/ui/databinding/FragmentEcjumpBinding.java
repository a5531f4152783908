/*
 * Binds the fragment_ecjump layout, a FrameLayout root with three ImageViews, two
 * AppCompatTextViews and two LinearLayouts that are resolved by id. inflate builds the tree from
 * that resource, optionally attaches it to a parent, and then delegates to bind, which can also
 * take a view inflated elsewhere. The seven lookups run in a fixed order and stop at the first
 * missing id. The fields are final references taken at bind time, so views that are later removed
 * or replaced in the tree stay referenced here.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrono.ecsdk.ui.R;

public final class FragmentEcjumpBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icOrgSelectChevron;

  /**
   * The view under jump_app_name_tv must be an AppCompatTextView or a subclass; a plain TextView
   * would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView jumpAppNameTv;

  @NonNull
  public final ImageView jumpBackgroundIv;

  @NonNull
  public final ImageView jumpBadgeIv;

  @NonNull
  public final LinearLayout jumpBannerBgLl;

  @NonNull
  public final LinearLayout jumpSelectedOrgContainer;

  @NonNull
  public final AppCompatTextView jumpSelectedOrgTv;

  private FragmentEcjumpBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icOrgSelectChevron, @NonNull AppCompatTextView jumpAppNameTv,
      @NonNull ImageView jumpBackgroundIv, @NonNull ImageView jumpBadgeIv,
      @NonNull LinearLayout jumpBannerBgLl, @NonNull LinearLayout jumpSelectedOrgContainer,
      @NonNull AppCompatTextView jumpSelectedOrgTv) {
    this.rootView = rootView;
    this.icOrgSelectChevron = icOrgSelectChevron;
    this.jumpAppNameTv = jumpAppNameTv;
    this.jumpBackgroundIv = jumpBackgroundIv;
    this.jumpBadgeIv = jumpBadgeIv;
    this.jumpBannerBgLl = jumpBannerBgLl;
    this.jumpSelectedOrgContainer = jumpSelectedOrgContainer;
    this.jumpSelectedOrgTv = jumpSelectedOrgTv;
  }

  /**
   * Returns the FrameLayout that was handed to bind; this is the view to attach when inflate was
   * called without a parent.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcjumpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and addView is never
    // called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcjumpBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached because an attaching inflate would return parent, and bind
    // would then search the parent's tree; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ecjump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcjumpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ic_org_select_chevron;
      // A view present under this id but of an unrelated class throws ClassCastException, which
      // the missing-id path does not catch.
      ImageView icOrgSelectChevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icOrgSelectChevron == null) {
        break missingId;
      }

      id = R.id.jump_app_name_tv;
      AppCompatTextView jumpAppNameTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (jumpAppNameTv == null) {
        break missingId;
      }

      id = R.id.jump_background_iv;
      ImageView jumpBackgroundIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jumpBackgroundIv == null) {
        break missingId;
      }

      id = R.id.jump_badge_iv;
      ImageView jumpBadgeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (jumpBadgeIv == null) {
        break missingId;
      }

      id = R.id.jump_banner_bg_ll;
      LinearLayout jumpBannerBgLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (jumpBannerBgLl == null) {
        break missingId;
      }

      id = R.id.jump_selected_org_container;
      LinearLayout jumpSelectedOrgContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (jumpSelectedOrgContainer == null) {
        break missingId;
      }

      id = R.id.jump_selected_org_tv;
      AppCompatTextView jumpSelectedOrgTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (jumpSelectedOrgTv == null) {
        break missingId;
      }

      // The FrameLayout cast of the root happens only after all seven views are found.
      return new FragmentEcjumpBinding((FrameLayout) rootView, icOrgSelectChevron, jumpAppNameTv,
          jumpBackgroundIv, jumpBadgeIv, jumpBannerBgLl, jumpSelectedOrgContainer,
          jumpSelectedOrgTv);
    }
    // Example: with jump_badge_iv absent, id still holds R.id.jump_badge_iv when the block is
    // left, the three later lookups never run, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
