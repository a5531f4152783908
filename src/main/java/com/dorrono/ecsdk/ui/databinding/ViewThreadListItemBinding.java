/*
 * Holds typed references to the views of one thread list row: card, title strip, checkbox, several
 * icons and text fields, containers and an embedded options section. inflate inflates the row
 * layout and passes the root to bind. bind looks up each child under the root in a fixed order and
 * stops at the first missing one. The options section is wrapped in its own
 * ViewListOptionsBinding, so its children are reached through that nested binding rather than
 * through this one.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorrono.ecsdk.ui.R;

public final class ViewThreadListItemBinding implements ViewBinding {
  /**
   * Root of the row; none of the public fields below refers to it, since every one of them is
   * found by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout cardViewTitleLl;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView rowAuthorIconIv;

  @NonNull
  public final RelativeLayout rowContainer;

  @NonNull
  public final TextView rowDateTv;

  @NonNull
  public final TextView rowDetailTv;

  @NonNull
  public final ImageView rowIconIv;

  @NonNull
  public final ImageView rowIconMultiIv;

  @NonNull
  public final RelativeLayout rowInnerContainer;

  /**
   * Nested binding over the row_options_container view, not the raw view; bind builds it from that
   * view as soon as it is found.
   */
  @NonNull
  public final ViewListOptionsBinding rowOptionsContainer;

  @NonNull
  public final TextView rowOrgTv;

  @NonNull
  public final ImageView rowSenderIconIv;

  @NonNull
  public final TextView rowSenderTv;

  @NonNull
  public final TextView rowTitleTv;

  @NonNull
  public final ImageView savedIv;

  @NonNull
  public final ImageView threadArrow;

  @NonNull
  public final ImageView unreadIv;

  private ViewThreadListItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout cardViewTitleLl, @NonNull CheckBox checkBox,
      @NonNull ImageView rowAuthorIconIv, @NonNull RelativeLayout rowContainer,
      @NonNull TextView rowDateTv, @NonNull TextView rowDetailTv, @NonNull ImageView rowIconIv,
      @NonNull ImageView rowIconMultiIv, @NonNull RelativeLayout rowInnerContainer,
      @NonNull ViewListOptionsBinding rowOptionsContainer, @NonNull TextView rowOrgTv,
      @NonNull ImageView rowSenderIconIv, @NonNull TextView rowSenderTv,
      @NonNull TextView rowTitleTv, @NonNull ImageView savedIv, @NonNull ImageView threadArrow,
      @NonNull ImageView unreadIv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardViewTitleLl = cardViewTitleLl;
    this.checkBox = checkBox;
    this.rowAuthorIconIv = rowAuthorIconIv;
    this.rowContainer = rowContainer;
    this.rowDateTv = rowDateTv;
    this.rowDetailTv = rowDetailTv;
    this.rowIconIv = rowIconIv;
    this.rowIconMultiIv = rowIconMultiIv;
    this.rowInnerContainer = rowInnerContainer;
    this.rowOptionsContainer = rowOptionsContainer;
    this.rowOrgTv = rowOrgTv;
    this.rowSenderIconIv = rowSenderIconIv;
    this.rowSenderTv = rowSenderTv;
    this.rowTitleTv = rowTitleTv;
    this.savedIv = savedIv;
    this.threadArrow = threadArrow;
    this.unreadIv = unreadIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so no parent is available to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching done by addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_thread_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreadListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // The checks run in the order below, and that order decides which id is reported when several
    // views are missing at once.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches beneath rootView, and the cast assumes the view with this id is
      // a CardView; another type throws ClassCastException rather than reaching the missing-view
      // error.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView_title_ll;
      LinearLayout cardViewTitleLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardViewTitleLl == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.row_author_icon_iv;
      ImageView rowAuthorIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowAuthorIconIv == null) {
        break missingId;
      }

      id = R.id.row_container;
      RelativeLayout rowContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.row_date_tv;
      TextView rowDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDateTv == null) {
        break missingId;
      }

      id = R.id.row_detail_tv;
      TextView rowDetailTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowDetailTv == null) {
        break missingId;
      }

      id = R.id.row_icon_iv;
      ImageView rowIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowIconIv == null) {
        break missingId;
      }

      id = R.id.row_icon_multi_iv;
      ImageView rowIconMultiIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowIconMultiIv == null) {
        break missingId;
      }

      id = R.id.row_inner_container;
      RelativeLayout rowInnerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowInnerContainer == null) {
        break missingId;
      }

      id = R.id.row_options_container;
      // Kept as a plain View with no cast; this null check reports row_options_container itself
      // before the nested bind is attempted.
      View rowOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowOptionsContainer == null) {
        break missingId;
      }
      // If ViewListOptionsBinding.bind throws, the exception leaves this method before the
      // remaining lookups, so no partly built row binding is returned.
      ViewListOptionsBinding binding_rowOptionsContainer = ViewListOptionsBinding.bind(rowOptionsContainer);

      id = R.id.row_org_tv;
      TextView rowOrgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowOrgTv == null) {
        break missingId;
      }

      id = R.id.row_sender_icon_iv;
      ImageView rowSenderIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowSenderIconIv == null) {
        break missingId;
      }

      id = R.id.row_sender_tv;
      TextView rowSenderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowSenderTv == null) {
        break missingId;
      }

      id = R.id.row_title_tv;
      TextView rowTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTitleTv == null) {
        break missingId;
      }

      id = R.id.saved_iv;
      ImageView savedIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (savedIv == null) {
        break missingId;
      }

      id = R.id.thread_arrow;
      ImageView threadArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (threadArrow == null) {
        break missingId;
      }

      id = R.id.unread_iv;
      ImageView unreadIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unreadIv == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root cast here throws
      // ClassCastException if the row root is not a LinearLayout.
      return new ViewThreadListItemBinding((LinearLayout) rootView, cardView, cardViewTitleLl,
          checkBox, rowAuthorIconIv, rowContainer, rowDateTv, rowDetailTv, rowIconIv,
          rowIconMultiIv, rowInnerContainer, binding_rowOptionsContainer, rowOrgTv,
          rowSenderIconIv, rowSenderTv, rowTitleTv, savedIv, threadArrow, unreadIv);
    }
    // Example: if every view through row_date_tv exists but row_detail_tv does not, id still holds
    // R.id.row_detail_tv, getResourceName returns its full package:id/entry name, and the
    // exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
