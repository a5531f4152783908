/*
 * Binds the row_sound_settings layout, a RelativeLayout root with two image views and a text view.
 * bind takes the root itself as mainLayout, then looks up the three children by id in order. It
 * builds the binding only when all three are found, and a missing child ends with a
 * NullPointerException naming its id.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class RowSoundSettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind assigns the root view here, so mainLayout and getRoot() are the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView soundListImg;

  @NonNull
  public final ImageView soundListImg2;

  @NonNull
  public final TextView soundListTv;

  private RowSoundSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView soundListImg,
      @NonNull ImageView soundListImg2, @NonNull TextView soundListTv) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.soundListImg = soundListImg;
    this.soundListImg2 = soundListImg2;
    this.soundListTv = soundListTv;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSoundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned root as the row itself; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.row_sound_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSoundSettingsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // Ids are tried as sound_list_Img, sound_list_Img2, sound_list_tv; e.g. if only
      // sound_list_tv is absent, the first two succeed and the message names sound_list_tv.
      id = R.id.sound_list_Img;
      ImageView soundListImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundListImg == null) {
        break missingId;
      }

      id = R.id.sound_list_Img2;
      ImageView soundListImg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soundListImg2 == null) {
        break missingId;
      }

      id = R.id.sound_list_tv;
      TextView soundListTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soundListTv == null) {
        break missingId;
      }

      return new RowSoundSettingsBinding((RelativeLayout) rootView, mainLayout, soundListImg,
          soundListImg2, soundListTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
