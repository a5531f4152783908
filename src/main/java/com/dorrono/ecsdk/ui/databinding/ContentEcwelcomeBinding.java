/*
 * Binds the content_ecwelcome layout. inflate builds the view tree from that resource, optionally
 * attaches it, and then hands it to bind. bind looks up six descendants of the RelativeLayout root
 * by id and keeps them in final public fields. Callers can inflate from scratch or bind a view
 * that was inflated elsewhere, and both routes end in the same lookups, so a layout lacking any of
 * the six ids fails the same way.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ui.R;

public final class ContentEcwelcomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blurView;

  @NonNull
  public final RelativeLayout jumpPoweredContainerRl;

  @NonNull
  public final TextView poweredByTv;

  @NonNull
  public final LinearLayout startBtnBar;

  @NonNull
  public final Button startUsingButton;

  @NonNull
  public final TextView textView;

  private ContentEcwelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blurView, @NonNull RelativeLayout jumpPoweredContainerRl,
      @NonNull TextView poweredByTv, @NonNull LinearLayout startBtnBar,
      @NonNull Button startUsingButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.jumpPoweredContainerRl = jumpPoweredContainerRl;
    this.poweredByTv = poweredByTv;
    this.startBtnBar = startBtnBar;
    this.startUsingButton = startUsingButton;
    this.textView = textView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEcwelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEcwelcomeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // An attaching inflate would return parent rather than this layout's root, so attachment is
    // done by addView instead; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.content_ecwelcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEcwelcomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.blurView;
      // Each lookup searches the children of rootView and their subtrees and casts the hit, so a
      // view found under the id but of another class throws ClassCastException instead of taking
      // the missing-id path.
      LinearLayout blurView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.jump_powered_container_rl;
      RelativeLayout jumpPoweredContainerRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (jumpPoweredContainerRl == null) {
        break missingId;
      }

      id = R.id.powered_by_tv;
      TextView poweredByTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (poweredByTv == null) {
        break missingId;
      }

      id = R.id.start_btn_bar;
      LinearLayout startBtnBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startBtnBar == null) {
        break missingId;
      }

      id = R.id.startUsingButton;
      Button startUsingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startUsingButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ContentEcwelcomeBinding((RelativeLayout) rootView, blurView,
          jumpPoweredContainerRl, poweredByTv, startBtnBar, startUsingButton, textView);
    }
    // Example: if start_btn_bar and textView are both absent, the block is left at start_btn_bar,
    // so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
