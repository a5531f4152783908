/*
 * Provides typed access to the adapter_ecthread_media layout: a RelativeLayout root with three
 * image views, a retry button and a status image button. bind resolves the five children by ID in
 * a fixed order, takes mediaImageContainer from the root itself, and throws naming the first child
 * that is absent. Both inflate overloads inflate unattached and end in bind.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import com.dorrono.ecsdk.ui.R;

public final class AdapterEcthreadMediaBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearMedia;

  @NonNull
  public final ImageView mediaImageButton;

  @NonNull
  public final RelativeLayout mediaImageContainer;

  @NonNull
  public final AppCompatButton mediaRetryBtn;

  @NonNull
  public final AppCompatImageButton mediaStatusIcon;

  @NonNull
  public final ImageView mediaTypeIcon;

  /**
   * Private: only bind constructs it, after every view was found.
   */
  private AdapterEcthreadMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearMedia, @NonNull ImageView mediaImageButton,
      @NonNull RelativeLayout mediaImageContainer, @NonNull AppCompatButton mediaRetryBtn,
      @NonNull AppCompatImageButton mediaStatusIcon, @NonNull ImageView mediaTypeIcon) {
    this.rootView = rootView;
    this.clearMedia = clearMedia;
    this.mediaImageButton = mediaImageButton;
    this.mediaImageContainer = mediaImageContainer;
    this.mediaRetryBtn = mediaRetryBtn;
    this.mediaStatusIcon = mediaStatusIcon;
    this.mediaTypeIcon = mediaTypeIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEcthreadMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEcthreadMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root, which bind requires; adding to
    // the parent happens next, and only on request.
    View root = inflater.inflate(R.layout.adapter_ecthread_media, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEcthreadMediaBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.clear_media;
      ImageView clearMedia = ViewBindings.findChildViewById(rootView, id);
      if (clearMedia == null) {
        break missingId;
      }

      id = R.id.mediaImageButton;
      ImageView mediaImageButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageButton == null) {
        break missingId;
      }

      // Cast, not lookup, so it never changes id; a root of another type throws ClassCastException
      // after the first two lookups succeed.
      RelativeLayout mediaImageContainer = (RelativeLayout) rootView;

      // For example, if media_retry_btn and media_type_icon are both absent, the block ends here
      // and the message names only media_retry_btn.
      id = R.id.media_retry_btn;
      AppCompatButton mediaRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaRetryBtn == null) {
        break missingId;
      }

      id = R.id.media_status_icon;
      AppCompatImageButton mediaStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaStatusIcon == null) {
        break missingId;
      }

      id = R.id.media_type_icon;
      ImageView mediaTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeIcon == null) {
        break missingId;
      }

      return new AdapterEcthreadMediaBinding((RelativeLayout) rootView, clearMedia, mediaImageButton,
          mediaImageContainer, mediaRetryBtn, mediaStatusIcon, mediaTypeIcon);
    }
    // getResourceName expands the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
