/*
 * Binds the activity_topic_select layout, a LinearLayoutCompat root holding a fragment container
 * and a header text view. inflate creates the tree unattached, optionally adds it to a parent, and
 * passes it to bind. bind requires both children and throws with the name of the first one absent.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

import com.dorrono.ecsdk.ui.R;

public final class ActivityTopicSelectBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FragmentContainerView topicsFragment;

  @NonNull
  public final TextView topicsHeaderTv;

  /**
   * Private; bind is the only path that builds a binding, and it passes only views it found.
   */
  private ActivityTopicSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FragmentContainerView topicsFragment, @NonNull TextView topicsHeaderTv) {
    this.rootView = rootView;
    this.topicsFragment = topicsFragment;
    this.topicsHeaderTv = topicsHeaderTv;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater hands back the layout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_topic_select, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicSelectBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      // If topics_fragment is missing, topics_header_tv is never looked up, so the message names
      // topics_fragment alone.
      id = R.id.topics_fragment;
      FragmentContainerView topicsFragment = ViewBindings.findChildViewById(rootView, id);
      if (topicsFragment == null) {
        break missingId;
      }

      id = R.id.topics_header_tv;
      TextView topicsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (topicsHeaderTv == null) {
        break missingId;
      }

      return new ActivityTopicSelectBinding((LinearLayoutCompat) rootView, topicsFragment,
          topicsHeaderTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
