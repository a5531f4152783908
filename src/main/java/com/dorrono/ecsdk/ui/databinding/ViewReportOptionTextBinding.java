package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ViewReportOptionTextBinding implements ViewBinding {
  /**
   * Holds typed references to one inflated free-text report option: its icon, the editable text
   * field, its container and an error line. The inflate overloads inflate the layout and delegate
   * to bind, which resolves the children once into final fields. The result is a fixed set of
   * handles on that one view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportOptionIcon;

  @NonNull
  public final EditText reportOptionText;

  @NonNull
  public final LinearLayout reportOptionTextContainer;

  @NonNull
  public final TextView reportOptionTextError;

  private ViewReportOptionTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reportOptionIcon, @NonNull EditText reportOptionText,
      @NonNull LinearLayout reportOptionTextContainer, @NonNull TextView reportOptionTextError) {
    this.rootView = rootView;
    this.reportOptionIcon = reportOptionIcon;
    this.reportOptionText = reportOptionText;
    this.reportOptionTextContainer = reportOptionTextContainer;
    this.reportOptionTextError = reportOptionTextError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportOptionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent is available to build layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportOptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets the inflater create layout params; attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_report_option_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportOptionTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.report_option_icon;
      ImageView reportOptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionIcon == null) {
        break missingId;
      }

      id = R.id.report_option_text;
      EditText reportOptionText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionText == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so it cannot be missing; a root of another type fails
      // this cast with ClassCastException.
      LinearLayout reportOptionTextContainer = (LinearLayout) rootView;

      id = R.id.report_option_text_error;
      TextView reportOptionTextError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionTextError == null) {
        break missingId;
      }

      return new ViewReportOptionTextBinding((LinearLayout) rootView, reportOptionIcon,
          reportOptionText, reportOptionTextContainer, reportOptionTextError);
    }
    // For example, if report_option_icon is found but report_option_text is not, id still holds
    // R.id.report_option_text and the message carries that resource's full name;
    // report_option_text_error is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
