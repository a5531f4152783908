/*
 * Holds typed references to one inflated report-option list row: its icon, inner container, label
 * text, error text and select icon. Either inflate overload inflates the row layout and passes the
 * root to bind, or callers call bind directly on a row that is already inflated. bind resolves
 * each child once, and the final fields keep the binding tied to that one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ViewReportOptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportOptionIcon;

  @NonNull
  public final LinearLayout reportOptionInnerContainer;

  @NonNull
  public final LinearLayout reportOptionListContainer;

  @NonNull
  public final TextView reportOptionListText;

  @NonNull
  public final TextView reportOptionListTextError;

  @NonNull
  public final ImageView reportOptionSelectIcon;

  private ViewReportOptionListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reportOptionIcon, @NonNull LinearLayout reportOptionInnerContainer,
      @NonNull LinearLayout reportOptionListContainer, @NonNull TextView reportOptionListText,
      @NonNull TextView reportOptionListTextError, @NonNull ImageView reportOptionSelectIcon) {
    this.rootView = rootView;
    this.reportOptionIcon = reportOptionIcon;
    this.reportOptionInnerContainer = reportOptionInnerContainer;
    this.reportOptionListContainer = reportOptionListContainer;
    this.reportOptionListText = reportOptionListText;
    this.reportOptionListTextError = reportOptionListTextError;
    this.reportOptionSelectIcon = reportOptionSelectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportOptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is not attached and no parent is available to
    // build layout params for its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportOptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root; attachToRoot
    // is false and attaching happens below, so attachToParent true needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.view_report_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportOptionListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.report_option_icon;
      ImageView reportOptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionIcon == null) {
        break missingId;
      }

      id = R.id.report_option_inner_container;
      LinearLayout reportOptionInnerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionInnerContainer == null) {
        break missingId;
      }

      // The root is the container itself, so there is no lookup or null check; a root that is not
      // a LinearLayout fails this cast with ClassCastException instead of the missing-view error.
      LinearLayout reportOptionListContainer = (LinearLayout) rootView;

      id = R.id.report_option_list_text;
      TextView reportOptionListText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionListText == null) {
        break missingId;
      }

      id = R.id.report_option_list_text_error;
      TextView reportOptionListTextError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionListTextError == null) {
        break missingId;
      }

      id = R.id.report_option_select_icon;
      ImageView reportOptionSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionSelectIcon == null) {
        break missingId;
      }

      return new ViewReportOptionListBinding((LinearLayout) rootView, reportOptionIcon,
          reportOptionInnerContainer, reportOptionListContainer, reportOptionListText,
          reportOptionListTextError, reportOptionSelectIcon);
    }
    // id still holds the last id tried, which is the first missing one in lookup order: if the
    // icon is found but the inner container is not, the message names
    // report_option_inner_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
