/*
 * Binds the fragment_ecchat_bar layout, a LinearLayout root that holds an ImageButton, an EditText
 * and a Button. inflate builds the tree from that resource, and bind then finds the three views by
 * id. The text field is exposed as EditText, so its content can be read and changed through this
 * binding.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.ui.R;

public final class FragmentEcchatBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton mediaBtn;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final Button sendBtn;

  private FragmentEcchatBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton mediaBtn, @NonNull EditText messageText, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.mediaBtn = mediaBtn;
    this.messageText = messageText;
    this.sendBtn = sendBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcchatBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcchatBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this layout's root for bind; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ecchat_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcchatBarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.media_btn;
      ImageButton mediaBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (mediaBtn == null) {
        break missingId;
      }

      id = R.id.messageText;
      // Typed as EditText, so a plain TextView under messageText would be found but would fail
      // this cast.
      EditText messageText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must be a LinearLayout or
      // this cast throws.
      return new FragmentEcchatBarBinding((LinearLayout) rootView, mediaBtn, messageText, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
