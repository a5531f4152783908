/*
 * Gives typed access to the activity_eccamera layout: a RelativeLayout root with a camera button,
 * a CameraView, a flash image and a video counter text. inflate creates the views and defers to
 * bind, which looks up the four children in a fixed order and builds the holder only when all are
 * present. A missing child stops the lookups at once and becomes a NullPointerException carrying
 * that child's resource name.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityEccameraBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCamera;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView flashView;

  @NonNull
  public final TextView videoCounter;

  private ActivityEccameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnCamera,
      @NonNull CameraView camera, @NonNull ImageView flashView, @NonNull TextView videoCounter) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.camera = camera;
    this.flashView = flashView;
    this.videoCounter = videoCounter;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEccameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEccameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eccamera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEccameraBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view in
    // order; for example, with btn_camera found but camera absent, the exception names camera and
    // flash_view is never searched.
    missingId: {
      id = R.id.btn_camera;
      ImageButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.flash_view;
      ImageView flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.video_counter;
      TextView videoCounter = ViewBindings.findChildViewById(rootView, id);
      if (videoCounter == null) {
        break missingId;
      }

      return new ActivityEccameraBinding((RelativeLayout) rootView, btnCamera, camera, flashView,
          videoCounter);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
