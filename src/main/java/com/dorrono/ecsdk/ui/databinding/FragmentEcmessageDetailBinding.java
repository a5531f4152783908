/*
 * Wraps one inflated detail layout in an object whose final fields give typed access to each child
 * view: a RelativeLayout root and thirty-five required children. Callers can inflate the layout
 * through one of the two inflate methods, or pass an already inflated root to bind. Both paths end
 * in bind, which looks up every child id in a fixed order and hands the results to the private
 * constructor. If any child is absent, bind throws instead of returning a half-filled object, so
 * every field of a returned instance is non-null. The instance holds no other state and never
 * changes these references.
 */
package com.dorrono.ecsdk.ui.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.ui.R;

/**
 * Instances come only from bind, because the constructor is private. No field can be reassigned,
 * so a binding stays tied to the one view tree it was built from.
 */
public final class FragmentEcmessageDetailBinding {
  /**
   * The top of the inflated tree. It is kept private and exposed through getRoot with its concrete
   * RelativeLayout type, and bind casts the given view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Most view fields come in rows of three that share a prefix: a LinearLayout container, an
   * ImageView and a TextView. The rows are accuracy, date, expires, message, organization, report
   * location, report type and sender, and bind looks up each trio in container, icon, text order.
   */
  @NonNull
  public final LinearLayout detailAccuracyContainer;

  @NonNull
  public final ImageView detailAccuracyIcon;

  @NonNull
  public final TextView detailAccuracyText;

  @NonNull
  public final LinearLayout detailDateContainer;

  @NonNull
  public final ImageView detailDateIcon;

  @NonNull
  public final TextView detailDateText;

  @NonNull
  public final LinearLayout detailExpiresContainer;

  @NonNull
  public final ImageView detailExpiresIcon;

  @NonNull
  public final TextView detailExpiresText;

  /**
   * The only RecyclerView child. This class attaches no adapter or layout manager to it; bind only
   * finds it.
   */
  @NonNull
  public final RecyclerView detailImageContainer;

  @NonNull
  public final LinearLayout detailMessageContainer;

  @NonNull
  public final ImageView detailMessageIcon;

  @NonNull
  public final TextView detailMessageText;

  @NonNull
  public final LinearLayout detailOrganizationContainer;

  @NonNull
  public final ImageView detailOrganizationIcon;

  @NonNull
  public final TextView detailOrganizationText;

  @NonNull
  public final LinearLayout detailReportLocationContainer;

  @NonNull
  public final ImageView detailReportLocationIcon;

  @NonNull
  public final TextView detailReportLocationText;

  @NonNull
  public final LinearLayout detailReportTypeContainer;

  @NonNull
  public final ImageView detailReportTypeIcon;

  @NonNull
  public final TextView detailReportTypeText;

  @NonNull
  public final LinearLayout detailSenderContainer;

  @NonNull
  public final ImageView detailSenderIcon;

  @NonNull
  public final TextView detailSenderText;

  /**
   * Unlike the rows above, the title text has no container or icon field of its own.
   */
  @NonNull
  public final TextView detailTitleText;

  /**
   * The remaining fields are layout containers and a button, held by reference only. The class
   * registers no listener on openMapButton or on any other view.
   */
  @NonNull
  public final LinearLayout dividerView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout mapOuterContainer;

  @NonNull
  public final LinearLayout mediaMapContainer;

  @NonNull
  public final LinearLayout messageDividerView;

  @NonNull
  public final LinearLayout messageInfoContainer;

  @NonNull
  public final LinearLayout messageMessageContainer;

  @NonNull
  public final LinearLayout messageTitleContainer;

  @NonNull
  public final Button openMapButton;

  private FragmentEcmessageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailAccuracyContainer, @NonNull ImageView detailAccuracyIcon,
      @NonNull TextView detailAccuracyText, @NonNull LinearLayout detailDateContainer,
      @NonNull ImageView detailDateIcon, @NonNull TextView detailDateText,
      @NonNull LinearLayout detailExpiresContainer, @NonNull ImageView detailExpiresIcon,
      @NonNull TextView detailExpiresText, @NonNull RecyclerView detailImageContainer,
      @NonNull LinearLayout detailMessageContainer, @NonNull ImageView detailMessageIcon,
      @NonNull TextView detailMessageText, @NonNull LinearLayout detailOrganizationContainer,
      @NonNull ImageView detailOrganizationIcon, @NonNull TextView detailOrganizationText,
      @NonNull LinearLayout detailReportLocationContainer,
      @NonNull ImageView detailReportLocationIcon, @NonNull TextView detailReportLocationText,
      @NonNull LinearLayout detailReportTypeContainer, @NonNull ImageView detailReportTypeIcon,
      @NonNull TextView detailReportTypeText, @NonNull LinearLayout detailSenderContainer,
      @NonNull ImageView detailSenderIcon, @NonNull TextView detailSenderText,
      @NonNull TextView detailTitleText, @NonNull LinearLayout dividerView,
      @NonNull FrameLayout mapContainer, @NonNull FrameLayout mapOuterContainer,
      @NonNull LinearLayout mediaMapContainer, @NonNull LinearLayout messageDividerView,
      @NonNull LinearLayout messageInfoContainer, @NonNull LinearLayout messageMessageContainer,
      @NonNull LinearLayout messageTitleContainer, @NonNull Button openMapButton) {
    this.rootView = rootView;
    this.detailAccuracyContainer = detailAccuracyContainer;
    this.detailAccuracyIcon = detailAccuracyIcon;
    this.detailAccuracyText = detailAccuracyText;
    this.detailDateContainer = detailDateContainer;
    this.detailDateIcon = detailDateIcon;
    this.detailDateText = detailDateText;
    this.detailExpiresContainer = detailExpiresContainer;
    this.detailExpiresIcon = detailExpiresIcon;
    this.detailExpiresText = detailExpiresText;
    this.detailImageContainer = detailImageContainer;
    this.detailMessageContainer = detailMessageContainer;
    this.detailMessageIcon = detailMessageIcon;
    this.detailMessageText = detailMessageText;
    this.detailOrganizationContainer = detailOrganizationContainer;
    this.detailOrganizationIcon = detailOrganizationIcon;
    this.detailOrganizationText = detailOrganizationText;
    this.detailReportLocationContainer = detailReportLocationContainer;
    this.detailReportLocationIcon = detailReportLocationIcon;
    this.detailReportLocationText = detailReportLocationText;
    this.detailReportTypeContainer = detailReportTypeContainer;
    this.detailReportTypeIcon = detailReportTypeIcon;
    this.detailReportTypeText = detailReportTypeText;
    this.detailSenderContainer = detailSenderContainer;
    this.detailSenderIcon = detailSenderIcon;
    this.detailSenderText = detailSenderText;
    this.detailTitleText = detailTitleText;
    this.dividerView = dividerView;
    this.mapContainer = mapContainer;
    this.mapOuterContainer = mapOuterContainer;
    this.mediaMapContainer = mediaMapContainer;
    this.messageDividerView = messageDividerView;
    this.messageInfoContainer = messageInfoContainer;
    this.messageMessageContainer = messageMessageContainer;
    this.messageTitleContainer = messageTitleContainer;
    this.openMapButton = openMapButton;
  }

  /**
   * Returns the same root object on every call; it is the view under which all the other fields
   * were found.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach step, so the root gets no layout params from a parent,
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentEcmessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared inflate path. If parent is given, it only supplies layout params during inflation.
   * Attaching happens afterwards through addView, and only when attachToParent is true.
   */
  @NonNull
  public static FragmentEcmessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. That leaves this method in charge
    // of the attach step, and inflate returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_ecmessage_detail, parent, false);
    // addView runs before bind, so a missing child still throws after the root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind, so inflate fails with the same exception as bind when
    // the layout lacks a required child.
    return bind(root);
  }

  /**
   * Finds each required child below rootView and builds the binding. rootView must be a
   * RelativeLayout, or the final cast throws ClassCastException. A child that has the right id but
   * the wrong widget class makes its own cast throw in the same way.
   */
  @NonNull
  public static FragmentEcmessageDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    // The labeled block lets each null check jump straight to the error code after it, with id
    // still naming the lookup that failed. The return at the end of the block is the only way out
    // on success.
    missingId: {
      id = R.id.detail_accuracy_container;
      // ViewBindings.findChildViewById searches below rootView and returns null, rather than
      // throwing, when no child has this id.
      LinearLayout detailAccuracyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailAccuracyContainer == null) {
        break missingId;
      }

      id = R.id.detail_accuracy_icon;
      ImageView detailAccuracyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailAccuracyIcon == null) {
        break missingId;
      }

      id = R.id.detail_accuracy_text;
      TextView detailAccuracyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailAccuracyText == null) {
        break missingId;
      }

      // Example: the three accuracy views are present but detail_date_container is not. The
      // lookups above succeed, this one returns null, and the break leaves id set to
      // R.id.detail_date_container for the message built after the block.
      id = R.id.detail_date_container;
      LinearLayout detailDateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailDateContainer == null) {
        break missingId;
      }

      id = R.id.detail_date_icon;
      ImageView detailDateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailDateIcon == null) {
        break missingId;
      }

      id = R.id.detail_date_text;
      TextView detailDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailDateText == null) {
        break missingId;
      }

      id = R.id.detail_expires_container;
      LinearLayout detailExpiresContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailExpiresContainer == null) {
        break missingId;
      }

      id = R.id.detail_expires_icon;
      ImageView detailExpiresIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailExpiresIcon == null) {
        break missingId;
      }

      id = R.id.detail_expires_text;
      TextView detailExpiresText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailExpiresText == null) {
        break missingId;
      }

      // This single RecyclerView lookup sits between the expires and message rows. Its cast is to
      // RecyclerView, so a different ViewGroup with this id fails the cast rather than the null
      // check.
      id = R.id.detail_image_container;
      RecyclerView detailImageContainer = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (detailImageContainer == null) {
        break missingId;
      }

      id = R.id.detail_message_container;
      LinearLayout detailMessageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailMessageContainer == null) {
        break missingId;
      }

      id = R.id.detail_message_icon;
      ImageView detailMessageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailMessageIcon == null) {
        break missingId;
      }

      id = R.id.detail_message_text;
      TextView detailMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailMessageText == null) {
        break missingId;
      }

      id = R.id.detail_organization_container;
      LinearLayout detailOrganizationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailOrganizationContainer == null) {
        break missingId;
      }

      id = R.id.detail_organization_icon;
      ImageView detailOrganizationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailOrganizationIcon == null) {
        break missingId;
      }

      id = R.id.detail_organization_text;
      TextView detailOrganizationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailOrganizationText == null) {
        break missingId;
      }

      id = R.id.detail_report_location_container;
      LinearLayout detailReportLocationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailReportLocationContainer == null) {
        break missingId;
      }

      id = R.id.detail_report_location_icon;
      ImageView detailReportLocationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailReportLocationIcon == null) {
        break missingId;
      }

      id = R.id.detail_report_location_text;
      TextView detailReportLocationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailReportLocationText == null) {
        break missingId;
      }

      id = R.id.detail_report_type_container;
      LinearLayout detailReportTypeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailReportTypeContainer == null) {
        break missingId;
      }

      id = R.id.detail_report_type_icon;
      ImageView detailReportTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailReportTypeIcon == null) {
        break missingId;
      }

      id = R.id.detail_report_type_text;
      TextView detailReportTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailReportTypeText == null) {
        break missingId;
      }

      id = R.id.detail_sender_container;
      LinearLayout detailSenderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailSenderContainer == null) {
        break missingId;
      }

      id = R.id.detail_sender_icon;
      ImageView detailSenderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailSenderIcon == null) {
        break missingId;
      }

      id = R.id.detail_sender_text;
      TextView detailSenderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailSenderText == null) {
        break missingId;
      }

      // From here on, the lookups no longer follow the container, icon, text pattern; each id is
      // checked on its own.
      id = R.id.detail_title_text;
      TextView detailTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailTitleText == null) {
        break missingId;
      }

      // dividerView and messageDividerView use camel-case ids, unlike the underscored ids around
      // them. These R.id names must match the layout's ids exactly.
      id = R.id.dividerView;
      LinearLayout dividerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_outer_container;
      FrameLayout mapOuterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapOuterContainer == null) {
        break missingId;
      }

      id = R.id.media_map_container;
      LinearLayout mediaMapContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaMapContainer == null) {
        break missingId;
      }

      id = R.id.messageDividerView;
      LinearLayout messageDividerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageDividerView == null) {
        break missingId;
      }

      id = R.id.message_info_container;
      LinearLayout messageInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageInfoContainer == null) {
        break missingId;
      }

      id = R.id.message_message_container;
      LinearLayout messageMessageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageMessageContainer == null) {
        break missingId;
      }

      id = R.id.message_title_container;
      LinearLayout messageTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageTitleContainer == null) {
        break missingId;
      }

      // The last check. Once openMapButton is found, all thirty-five lookups have passed.
      id = R.id.open_map_button;
      Button openMapButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (openMapButton == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. Argument order must
      // match the constructor's parameter list, because many neighbouring parameters share a type
      // and a swap would still compile.
      return new FragmentEcmessageDetailBinding((RelativeLayout) rootView, detailAccuracyContainer,
          detailAccuracyIcon, detailAccuracyText, detailDateContainer, detailDateIcon,
          detailDateText, detailExpiresContainer, detailExpiresIcon, detailExpiresText,
          detailImageContainer, detailMessageContainer, detailMessageIcon, detailMessageText,
          detailOrganizationContainer, detailOrganizationIcon, detailOrganizationText,
          detailReportLocationContainer, detailReportLocationIcon, detailReportLocationText,
          detailReportTypeContainer, detailReportTypeIcon, detailReportTypeText,
          detailSenderContainer, detailSenderIcon, detailSenderText, detailTitleText, dividerView,
          mapContainer, mapOuterContainer, mediaMapContainer, messageDividerView,
          messageInfoContainer, messageMessageContainer, messageTitleContainer, openMapButton);
    }
    // Reached only through a break, so id holds the first missing child's id. getResourceName
    // turns that id into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so only one missing id is reported even when several
    // children are absent. For the example above, the message would end in
    // id/detail_date_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
