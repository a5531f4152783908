/*
 * Binds the fragment_topic_item layout: a LinearLayout root holding a content text view and a
 * checkmark image view. inflate builds the tree and calls bind, which finds the two children by
 * id, content first. It returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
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

import com.dorrono.ecsdk.ui.R;

public final class FragmentTopicItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView selectedCheckmark;

  private FragmentTopicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView selectedCheckmark) {
    this.rootView = rootView;
    this.content = content;
    this.selectedCheckmark = selectedCheckmark;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the parent only supplies layout
    // parameters and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Checked only after content was found, so if both are missing the error names content.
      id = R.id.selected_checkmark;
      ImageView selectedCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCheckmark == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentTopicItemBinding((LinearLayout) rootView, content, selectedCheckmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
