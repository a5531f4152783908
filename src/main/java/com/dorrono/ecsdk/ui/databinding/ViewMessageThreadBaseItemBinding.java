/*
 * Binds the view_message_thread_base_item layout, whose root is a ConstraintLayout, into thirteen
 * typed child references covering cards, text fields, a profile image, a RecyclerView and a nested
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind looks up
 * each child in the order the fields are declared and builds the binding only when all are
 * present. A missing child stops binding with a NullPointerException naming the first absent id,
 * and a child of another class fails its cast. Each instance holds only references into one
 * inflated tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ui.R;

public final class ViewMessageThreadBaseItemBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the layout must keep
   * that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView messageThreadCard;

  @NonNull
  public final LinearLayout messageThreadCardContainer;

  @NonNull
  public final CardView messageThreadCardFooter;

  @NonNull
  public final TextView messageThreadCardFooterTv;

  @NonNull
  public final TextView messageThreadCardHeaderTv;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView; callers must supply both
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView messageThreadCardImageContainer;

  @NonNull
  public final CardView messageThreadCardInProfileCard;

  @NonNull
  public final ImageView messageThreadCardInProfileIv;

  @NonNull
  public final LinearLayout messageThreadCardLl;

  @NonNull
  public final TextView messageThreadCardTimestamp;

  @NonNull
  public final TextView messageThreadCardTv;

  /**
   * A ConstraintLayout found under the root, distinct from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout messageThreadCustomCl;

  @NonNull
  public final CardView messageThreadImageCard;

  /**
   * Private so that instances come only from bind, which ensures each argument was found and cast.
   */
  private ViewMessageThreadBaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView messageThreadCard, @NonNull LinearLayout messageThreadCardContainer,
      @NonNull CardView messageThreadCardFooter, @NonNull TextView messageThreadCardFooterTv,
      @NonNull TextView messageThreadCardHeaderTv,
      @NonNull RecyclerView messageThreadCardImageContainer,
      @NonNull CardView messageThreadCardInProfileCard,
      @NonNull ImageView messageThreadCardInProfileIv, @NonNull LinearLayout messageThreadCardLl,
      @NonNull TextView messageThreadCardTimestamp, @NonNull TextView messageThreadCardTv,
      @NonNull ConstraintLayout messageThreadCustomCl, @NonNull CardView messageThreadImageCard) {
    this.rootView = rootView;
    this.messageThreadCard = messageThreadCard;
    this.messageThreadCardContainer = messageThreadCardContainer;
    this.messageThreadCardFooter = messageThreadCardFooter;
    this.messageThreadCardFooterTv = messageThreadCardFooterTv;
    this.messageThreadCardHeaderTv = messageThreadCardHeaderTv;
    this.messageThreadCardImageContainer = messageThreadCardImageContainer;
    this.messageThreadCardInProfileCard = messageThreadCardInProfileCard;
    this.messageThreadCardInProfileIv = messageThreadCardInProfileIv;
    this.messageThreadCardLl = messageThreadCardLl;
    this.messageThreadCardTimestamp = messageThreadCardTimestamp;
    this.messageThreadCardTv = messageThreadCardTv;
    this.messageThreadCustomCl = messageThreadCustomCl;
    this.messageThreadImageCard = messageThreadImageCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not applied as layout params and the
   * view stays detached until a caller adds it.
   */
  @NonNull
  public static ViewMessageThreadBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageThreadBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout params; the manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_message_thread_base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageThreadBaseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom; if message_thread_card_tv and message_thread_image_card were
      // both missing, id would be message_thread_card_tv at the break, so only that name is
      // reported.
      id = R.id.message_thread_card;
      CardView messageThreadCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCard == null) {
        break missingId;
      }

      id = R.id.message_thread_card_container;
      LinearLayout messageThreadCardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardContainer == null) {
        break missingId;
      }

      id = R.id.message_thread_card_footer;
      CardView messageThreadCardFooter = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardFooter == null) {
        break missingId;
      }

      id = R.id.message_thread_card_footer_tv;
      TextView messageThreadCardFooterTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardFooterTv == null) {
        break missingId;
      }

      id = R.id.message_thread_card_header_tv;
      TextView messageThreadCardHeaderTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardHeaderTv == null) {
        break missingId;
      }

      id = R.id.message_thread_card_image_container;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when nothing matches.
      RecyclerView messageThreadCardImageContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardImageContainer == null) {
        break missingId;
      }

      id = R.id.message_thread_card_in_profile_card;
      CardView messageThreadCardInProfileCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardInProfileCard == null) {
        break missingId;
      }

      id = R.id.message_thread_card_in_profile_iv;
      ImageView messageThreadCardInProfileIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardInProfileIv == null) {
        break missingId;
      }

      id = R.id.message_thread_card_ll;
      LinearLayout messageThreadCardLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardLl == null) {
        break missingId;
      }

      id = R.id.message_thread_card_timestamp;
      TextView messageThreadCardTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardTimestamp == null) {
        break missingId;
      }

      id = R.id.message_thread_card_tv;
      TextView messageThreadCardTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCardTv == null) {
        break missingId;
      }

      id = R.id.message_thread_custom_cl;
      // Looked up by id like the others, so a ConstraintLayout with this id must sit below the
      // root; the root itself would not be found.
      ConstraintLayout messageThreadCustomCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadCustomCl == null) {
        break missingId;
      }

      id = R.id.message_thread_image_card;
      CardView messageThreadImageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (messageThreadImageCard == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups return non-null views.
      return new ViewMessageThreadBaseItemBinding((ConstraintLayout) rootView, messageThreadCard,
          messageThreadCardContainer, messageThreadCardFooter, messageThreadCardFooterTv,
          messageThreadCardHeaderTv, messageThreadCardImageContainer,
          messageThreadCardInProfileCard, messageThreadCardInProfileIv, messageThreadCardLl,
          messageThreadCardTimestamp, messageThreadCardTv, messageThreadCustomCl,
          messageThreadImageCard);
    }
    // The last assigned id identifies which check broke out, and getResourceName turns it into the
    // readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
