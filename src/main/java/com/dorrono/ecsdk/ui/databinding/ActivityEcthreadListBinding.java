/*
 * Gives typed access to the activity_ecthread_list layout under a LinearLayout root: three tab
 * items, a tab layout, a swipe-refresh container and a recycler view. Both inflate overloads end
 * in bind, which looks up all six by ID in a fixed order and throws as soon as one is missing, so
 * a returned binding has every field set.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrono.ecsdk.ui.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEcthreadListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabItem allTab;

  @NonNull
  public final TabItem myReportsTab;

  @NonNull
  public final TabItem otherTab;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout threadListTabview;

  private ActivityEcthreadListBinding(@NonNull LinearLayout rootView, @NonNull TabItem allTab,
      @NonNull TabItem myReportsTab, @NonNull TabItem otherTab,
      @NonNull RecyclerView recyclerview, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TabLayout threadListTabview) {
    this.rootView = rootView;
    this.allTab = allTab;
    this.myReportsTab = myReportsTab;
    this.otherTab = otherTab;
    this.recyclerview = recyclerview;
    this.swipeContainer = swipeContainer;
    this.threadListTabview = threadListTabview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcthreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no parent layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcthreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout root, which bind needs; the
    // optional attach happens afterwards.
    View root = inflater.inflate(R.layout.activity_ecthread_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcthreadListBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    // No field is the root itself; all six come from lookups beneath it.
    missingId: {
      // Lookup order decides which ID is reported: if both my_reports_tab and swipe_container are
      // absent, id still holds my_reports_tab when the block is left.
      id = R.id.all_tab;
      TabItem allTab = ViewBindings.findChildViewById(rootView, id);
      if (allTab == null) {
        break missingId;
      }

      id = R.id.my_reports_tab;
      TabItem myReportsTab = ViewBindings.findChildViewById(rootView, id);
      if (myReportsTab == null) {
        break missingId;
      }

      id = R.id.other_tab;
      TabItem otherTab = ViewBindings.findChildViewById(rootView, id);
      if (otherTab == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.thread_list_tabview;
      TabLayout threadListTabview = ViewBindings.findChildViewById(rootView, id);
      if (threadListTabview == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a wrong root type fails with
      // ClassCastException only once every child was found.
      return new ActivityEcthreadListBinding((LinearLayout) rootView, allTab, myReportsTab,
          otherTab, recyclerview, swipeContainer, threadListTabview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
