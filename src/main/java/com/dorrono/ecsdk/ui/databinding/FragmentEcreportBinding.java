/*
 * Gives typed access to the report layout's views under a ScrollView root: a camera button, a
 * details text field, an image list, a send button, two containers and two text views. inflate
 * builds the layout and passes its root to bind. bind looks up the eight children by id in a fixed
 * order and throws on the first one missing; otherwise it returns a binding whose final fields
 * never change.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ui.R;

public final class FragmentEcreportBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView reportCameraBtn;

  @NonNull
  public final EditText reportDetails;

  /**
   * An androidx RecyclerView; the layout must use that class or a subclass for report_image_rv, or
   * the cast in bind fails.
   */
  @NonNull
  public final RecyclerView reportImageRv;

  @NonNull
  public final LinearLayout reportOptionsContainer;

  @NonNull
  public final Button reportSend;

  @NonNull
  public final LinearLayout reportTextContainer;

  /**
   * textView and textView1 keep their layout ids as names; bind finds them through R.id.textView
   * and R.id.textView1.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  private FragmentEcreportBinding(@NonNull ScrollView rootView, @NonNull ImageView reportCameraBtn,
      @NonNull EditText reportDetails, @NonNull RecyclerView reportImageRv,
      @NonNull LinearLayout reportOptionsContainer, @NonNull Button reportSend,
      @NonNull LinearLayout reportTextContainer, @NonNull TextView textView,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.reportCameraBtn = reportCameraBtn;
    this.reportDetails = reportDetails;
    this.reportImageRv = reportImageRv;
    this.reportOptionsContainer = reportOptionsContainer;
    this.reportSend = reportSend;
    this.reportTextContainer = reportTextContainer;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcreportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcreportBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens by hand, so parent must be non-null when
    // attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ecreport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcreportBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The camera button is checked first, so a layout missing several ids reports
      // report_camera_btn before any other.
      id = R.id.report_camera_btn;
      ImageView reportCameraBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportCameraBtn == null) {
        break missingId;
      }

      id = R.id.report_details;
      EditText reportDetails = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportDetails == null) {
        break missingId;
      }

      id = R.id.report_image_rv;
      RecyclerView reportImageRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reportImageRv == null) {
        break missingId;
      }

      id = R.id.report_options_container;
      LinearLayout reportOptionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportOptionsContainer == null) {
        break missingId;
      }

      id = R.id.report_send;
      // Cast to android.widget.Button; a MaterialButton from the Material library would also pass,
      // since it extends Button.
      Button reportSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reportSend == null) {
        break missingId;
      }

      id = R.id.report_text_container;
      LinearLayout reportTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportTextContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The ScrollView cast comes after all eight lookups, so a root of the wrong type fails only
      // once every child was found.
      return new FragmentEcreportBinding((ScrollView) rootView, reportCameraBtn, reportDetails,
          reportImageRv, reportOptionsContainer, reportSend, reportTextContainer, textView,
          textView1);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
