/*
 * Binds the soundprefs layout: a LinearLayout root holding a ListView, a platform Toolbar and a
 * text view. inflate hands the detached view tree to bind. bind looks up the list by the platform
 * id android.R.id.list and then the other two by library ids, in that order, returning a binding
 * only when all three exist.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

public final class SoundprefsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  /**
   * This is android.widget.Toolbar, not the AndroidX Toolbar, so the layout's toolbar must be that
   * class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar soundsToolbar;

  @NonNull
  public final TextView textView2;

  private SoundprefsBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull Toolbar soundsToolbar, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.list = list;
    this.soundsToolbar = soundsToolbar;
    this.textView2 = textView2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundprefsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundprefsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.soundprefs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundprefsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      // Uses the platform id, so the layout's ListView must carry android.R.id.list.
      id = android.R.id.list;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sounds_toolbar;
      Toolbar soundsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (soundsToolbar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new SoundprefsBinding((LinearLayout) rootView, list, soundsToolbar, textView2);
    }
    // Reached on the first missing id; e.g. a layout with list but no sounds_toolbar reports
    // sounds_toolbar and never checks textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
