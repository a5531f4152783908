/*
 * Holds typed references to one inflated toggle-style report option: its icon, a SwitchCompat, its
 * container and a label. Each inflate overload inflates the layout and passes the root to bind,
 * which resolves the children once into final fields. Callers can also call bind directly on a
 * layout that is already inflated.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ViewReportOptionToggleBinding implements ViewBinding {
  /**
   * Same object as reportOptionToggleContainer, since bind uses the root as that container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportOptionIcon;

  @NonNull
  public final SwitchCompat reportOptionToggle;

  @NonNull
  public final LinearLayout reportOptionToggleContainer;

  @NonNull
  public final TextView reportOptionToggleText;

  private ViewReportOptionToggleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reportOptionIcon, @NonNull SwitchCompat reportOptionToggle,
      @NonNull LinearLayout reportOptionToggleContainer,
      @NonNull TextView reportOptionToggleText) {
    this.rootView = rootView;
    this.reportOptionIcon = reportOptionIcon;
    this.reportOptionToggle = reportOptionToggle;
    this.reportOptionToggleContainer = reportOptionToggleContainer;
    this.reportOptionToggleText = reportOptionToggleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportOptionToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no parent is available to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportOptionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses the parent for layout params; the manual
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_report_option_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportOptionToggleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.report_option_icon;
      ImageView reportOptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionIcon == null) {
        break missingId;
      }

      id = R.id.report_option_toggle;
      // A view with this id that is not a SwitchCompat makes this cast throw ClassCastException
      // rather than the missing-view error.
      SwitchCompat reportOptionToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionToggle == null) {
        break missingId;
      }

      // The root serves as the container, so this step has no null check; a root that is not a
      // LinearLayout fails the cast.
      LinearLayout reportOptionToggleContainer = (LinearLayout) rootView;

      id = R.id.report_option_toggle_text;
      TextView reportOptionToggleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionToggleText == null) {
        break missingId;
      }

      return new ViewReportOptionToggleBinding((LinearLayout) rootView, reportOptionIcon,
          reportOptionToggle, reportOptionToggleContainer, reportOptionToggleText);
    }
    // id names the first missing view in lookup order: with the icon and switch present but
    // report_option_toggle_text absent, the message names report_option_toggle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
