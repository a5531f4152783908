/*
 * Binds the view_option_select layout, a LinearLayout with a title, a search EditText and a
 * ListView, into typed fields. bind takes the root itself as LinearLayout01. It then looks up
 * dialog_search_box, dialog_title and list in that order, throwing a NullPointerException naming
 * the first id not found.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class ViewOptionSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view again, not a child; getRoot() returns the same object.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final EditText dialogSearchBox;

  @NonNull
  public final TextView dialogTitle;

  /**
   * This binding attaches no adapter to the ListView; rows appear only after a caller sets one.
   */
  @NonNull
  public final ListView list;

  private ViewOptionSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull EditText dialogSearchBox, @NonNull TextView dialogTitle, @NonNull ListView list) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.dialogSearchBox = dialogSearchBox;
    this.dialogTitle = dialogTitle;
    this.list = list;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params; attachToParent true requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before id is ever set.
      LinearLayout LinearLayout01 = (LinearLayout) rootView;

      id = R.id.dialog_search_box;
      EditText dialogSearchBox = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchBox == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ViewOptionSelectBinding((LinearLayout) rootView, LinearLayout01, dialogSearchBox,
          dialogTitle, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
