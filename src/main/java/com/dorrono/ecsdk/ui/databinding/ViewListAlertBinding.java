/*
 * Binds the views of the view_list_alert layout into one object of typed, non-null references, so
 * callers read fields instead of repeating id lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each required child in a fixed order and calls
 * the private constructor only when all are found. The row_options_container child is itself bound
 * through ViewListOptionsBinding, so the delete, reply and share icons arrive as a nested binding.
 * A missing child stops binding with a NullPointerException naming the first absent id.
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

import com.dorrono.ecsdk.ui.R;

/**
 * Instances come only from bind, so every public field refers to a view that was actually found in
 * the tree.
 */
public final class ViewListAlertBinding {
  /**
   * The root of the bound tree, exposed through getRoot; bind casts it to LinearLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView rowAuthorIconIv;

  @NonNull
  public final RelativeLayout rowContainer;

  @NonNull
  public final ImageView rowDateIconIv;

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

  @NonNull
  public final TextView rowLocationTv;

  /**
   * Holds a nested binding rather than a plain view; its getRoot is the row_options_container view
   * itself, and its own fields give the option icons.
   */
  @NonNull
  public final ViewListOptionsBinding rowOptionsContainer;

  @NonNull
  public final TextView rowSenderTv;

  @NonNull
  public final TextView rowThreadTv;

  @NonNull
  public final TextView rowTitleTv;

  @NonNull
  public final TextView rowTypeTv;

  @NonNull
  public final ImageView threadArrow;

  private ViewListAlertBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView rowAuthorIconIv, @NonNull RelativeLayout rowContainer,
      @NonNull ImageView rowDateIconIv, @NonNull TextView rowDateTv, @NonNull TextView rowDetailTv,
      @NonNull ImageView rowIconIv, @NonNull ImageView rowIconMultiIv,
      @NonNull RelativeLayout rowInnerContainer, @NonNull TextView rowLocationTv,
      @NonNull ViewListOptionsBinding rowOptionsContainer, @NonNull TextView rowSenderTv,
      @NonNull TextView rowThreadTv, @NonNull TextView rowTitleTv, @NonNull TextView rowTypeTv,
      @NonNull ImageView threadArrow) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.rowAuthorIconIv = rowAuthorIconIv;
    this.rowContainer = rowContainer;
    this.rowDateIconIv = rowDateIconIv;
    this.rowDateTv = rowDateTv;
    this.rowDetailTv = rowDetailTv;
    this.rowIconIv = rowIconIv;
    this.rowIconMultiIv = rowIconMultiIv;
    this.rowInnerContainer = rowInnerContainer;
    this.rowLocationTv = rowLocationTv;
    this.rowOptionsContainer = rowOptionsContainer;
    this.rowSenderTv = rowSenderTv;
    this.rowThreadTv = rowThreadTv;
    this.rowTitleTv = rowTitleTv;
    this.rowTypeTv = rowTypeTv;
    this.threadArrow = threadArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element are not turned into
   * layout params and the view stays detached until a caller adds it.
   */
  @NonNull
  public static ViewListAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root without adding it; the add is done by hand below, so the same root reaches bind
    // either way.
    View root = inflater.inflate(R.layout.view_list_alert, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order; if both row_date_tv and row_title_tv were absent, the break
      // happens at row_date_tv and the message names that id only.
      id = R.id.checkBox;
      // findChildViewById searches below rootView, not rootView itself, and a found view of the
      // wrong class makes this cast throw ClassCastException instead of taking the missing-id
      // path.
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

      id = R.id.row_date_icon_iv;
      ImageView rowDateIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowDateIconIv == null) {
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

      id = R.id.row_location_tv;
      TextView rowLocationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowLocationTv == null) {
        break missingId;
      }

      id = R.id.row_options_container;
      // Kept as a plain View because the nested bind below does the type check, not this line.
      View rowOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowOptionsContainer == null) {
        break missingId;
      }
      // The nested bind runs before the sender, thread, title, type and arrow lookups, so an
      // options layout missing one of its icons throws its own NullPointerException, naming that
      // icon's id, before those later views are checked.
      ViewListOptionsBinding binding_rowOptionsContainer = ViewListOptionsBinding.bind(rowOptionsContainer);

      id = R.id.row_sender_tv;
      TextView rowSenderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowSenderTv == null) {
        break missingId;
      }

      id = R.id.row_thread_tv;
      TextView rowThreadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowThreadTv == null) {
        break missingId;
      }

      id = R.id.row_title_tv;
      TextView rowTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTitleTv == null) {
        break missingId;
      }

      id = R.id.row_type_tv;
      TextView rowTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTypeTv == null) {
        break missingId;
      }

      id = R.id.thread_arrow;
      ImageView threadArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (threadArrow == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so no constructor argument is null.
      return new ViewListAlertBinding((LinearLayout) rootView, checkBox, rowAuthorIconIv,
          rowContainer, rowDateIconIv, rowDateTv, rowDetailTv, rowIconIv, rowIconMultiIv,
          rowInnerContainer, rowLocationTv, binding_rowOptionsContainer, rowSenderTv, rowThreadTv,
          rowTitleTv, rowTypeTv, threadArrow);
    }
    // id still holds the value set just before the failed check, and getResourceName turns that
    // integer into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
