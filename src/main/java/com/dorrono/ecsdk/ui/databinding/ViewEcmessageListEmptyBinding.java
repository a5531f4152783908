/*
 * Binds the view_ecmessage_list_empty layout: a LinearLayout root holding an image view and two
 * text views. Either inflate overload inflates the layout detached, attaches it to the parent only
 * on request and passes it to bind. bind finds imageView, no_message_title and no_messages_message
 * in that order. Binding succeeds only when all three exist; otherwise a NullPointerException
 * names the first missing id.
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

public final class ViewEcmessageListEmptyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noMessageTitle;

  @NonNull
  public final TextView noMessagesMessage;

  private ViewEcmessageListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView noMessageTitle,
      @NonNull TextView noMessagesMessage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.noMessageTitle = noMessageTitle;
    this.noMessagesMessage = noMessagesMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEcmessageListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEcmessageListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_ecmessage_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEcmessageListEmptyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only checked once imageView is found, so with both missing the message names imageView.
      id = R.id.no_message_title;
      TextView noMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noMessageTitle == null) {
        break missingId;
      }

      id = R.id.no_messages_message;
      TextView noMessagesMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noMessagesMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; all three children came from lookups under it.
      return new ViewEcmessageListEmptyBinding((LinearLayout) rootView, imageView, noMessageTitle,
          noMessagesMessage);
    }
    // getResourceName gives the id's full resource name for the message, e.g.
    // package:id/no_messages_message when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
