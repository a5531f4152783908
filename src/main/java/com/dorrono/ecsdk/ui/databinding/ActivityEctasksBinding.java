/*
 * Binds the activity_ectasks layout: inflation goes through bind, which checks that the task
 * WebView exists under the root and returns a holder with the root, the same root again as main,
 * and the WebView.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrono.ecsdk.ui.R;

public final class ActivityEctasksBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final WebView taskWebView;

  private ActivityEctasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull WebView taskWebView) {
    this.rootView = rootView;
    // main and rootView refer to one object; bind casts the root once for each.
    this.main = main;
    this.taskWebView = taskWebView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEctasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEctasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root itself is returned; attaching is done separately
    // below when requested.
    View root = inflater.inflate(R.layout.activity_ectasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEctasksBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before the WebView lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.task_webView;
      WebView taskWebView = ViewBindings.findChildViewById(rootView, id);
      if (taskWebView == null) {
        break missingId;
      }

      return new ActivityEctasksBinding((ConstraintLayout) rootView, main, taskWebView);
    }
    // With only one lookup, id here is always task_webView's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
