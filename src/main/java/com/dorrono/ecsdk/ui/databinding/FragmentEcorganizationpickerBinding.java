/*
 * Wraps an inflated layout in a binding whose fields are never null: a LinearLayout root with four
 * required children, a CheckedTextView, two ImageViews and a TextView. Both inflate methods route
 * to bind. bind looks up the four ids in order and throws on the first one missing, naming it by
 * its resource name.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrono.ecsdk.ui.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class FragmentEcorganizationpickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView orgCheckedTv;

  @NonNull
  public final ImageView orgIv;

  @NonNull
  public final ImageView rightChevronIv;

  @NonNull
  public final TextView sectionHeader;

  private FragmentEcorganizationpickerBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView orgCheckedTv, @NonNull ImageView orgIv,
      @NonNull ImageView rightChevronIv, @NonNull TextView sectionHeader) {
    this.rootView = rootView;
    this.orgCheckedTv = orgCheckedTv;
    this.orgIv = orgIv;
    this.rightChevronIv = rightChevronIv;
    this.sectionHeader = sectionHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcorganizationpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcorganizationpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches the root only when attachToParent
    // is true, and it does so before bind checks the children.
    View root = inflater.inflate(R.layout.fragment_ecorganizationpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcorganizationpickerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // Lookups run in the order org_checked_tv, org_iv, right_chevron_iv, sectionHeader. If org_iv
    // were absent, the break would leave id at R.id.org_iv, and the message would name that id
    // alone.
    missingId: {
      id = R.id.org_checked_tv;
      CheckedTextView orgCheckedTv = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (orgCheckedTv == null) {
        break missingId;
      }

      id = R.id.org_iv;
      ImageView orgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (orgIv == null) {
        break missingId;
      }

      id = R.id.right_chevron_iv;
      ImageView rightChevronIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightChevronIv == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      TextView sectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // This cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentEcorganizationpickerBinding((LinearLayout) rootView, orgCheckedTv, orgIv,
          rightChevronIv, sectionHeader);
    }
    // Reached only through a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
