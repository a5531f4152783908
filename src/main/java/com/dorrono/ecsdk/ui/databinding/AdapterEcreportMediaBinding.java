/*
 * Holds the views of the adapter_ecreport_media layout: a RelativeLayout root and three image
 * views. Callers either inflate it or bind an existing view. bind finds the image views by ID and
 * builds a holder whose mediaImageContainer field is the root itself, so getRoot and
 * mediaImageContainer return one object.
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

import com.dorrono.ecsdk.ui.R;

public final class AdapterEcreportMediaBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearMedia;

  @NonNull
  public final ImageView mediaImageButton;

  @NonNull
  public final RelativeLayout mediaImageContainer;

  @NonNull
  public final ImageView mediaTypeIcon;

  private AdapterEcreportMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearMedia, @NonNull ImageView mediaImageButton,
      @NonNull RelativeLayout mediaImageContainer, @NonNull ImageView mediaTypeIcon) {
    this.rootView = rootView;
    this.clearMedia = clearMedia;
    this.mediaImageButton = mediaImageButton;
    this.mediaImageContainer = mediaImageContainer;
    this.mediaTypeIcon = mediaTypeIcon;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEcreportMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEcreportMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false applies its layout params to the root while still
    // returning the root for bind.
    View root = inflater.inflate(R.layout.adapter_ecreport_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEcreportMediaBinding bind(@NonNull View rootView) {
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

      // This cast sits between lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only after clear_media and mediaImageButton were found; it leaves id
      // unchanged.
      RelativeLayout mediaImageContainer = (RelativeLayout) rootView;

      id = R.id.media_type_icon;
      ImageView mediaTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeIcon == null) {
        break missingId;
      }

      // Reached only when all three image views exist; the root is passed twice, as rootView and
      // as mediaImageContainer.
      return new AdapterEcreportMediaBinding((RelativeLayout) rootView, clearMedia, mediaImageButton,
          mediaImageContainer, mediaTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
