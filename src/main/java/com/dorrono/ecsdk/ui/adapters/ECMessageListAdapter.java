/*
 * Turns a list of event records into rows for an Android list, with one shared row layout for
 * every event type. getView inflates a row when needed, keeps a MessageHolder in the row's tag,
 * and rebinds that holder on every call. Each rebind sets the checked state from a position-keyed
 * selection set, then runs configureForEvent. That method does a common pass (mark as viewed and
 * save, clear the notification, text, date, media thumbnail) and then a per-eventType pass that
 * sets the title and sender. Edit mode and selection live in the adapter, and setEditing and
 * deleteItems call notifyDataSetChanged so visible rows are rebound.
 */
package com.dorrono.ecsdk.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrono.ecsdk.ECSDKConfig;
import com.dorrono.ecsdk.api.model.event.ECAlertEventData;
import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECEventData;
import com.dorrono.ecsdk.api.model.event.ECMediaData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.api.model.event.ECReportEventData;
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.databinding.ViewListAlertBinding;
import com.dorrono.ecsdk.ui.databinding.ViewListOptionsBinding;
import com.dorrono.ecsdk.ui.events.ECReplyMessageEvent;
import com.dorrono.ecsdk.ui.utility.ECUIUtils;
import com.dorrono.ecsdk.utils.ECNotificationUtils;
import com.dorrono.ecsdk.utils.ECUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ECMessageListAdapter extends ArrayAdapter<ECEventBaseData>
{
    /**
     * getView casts this to Activity to get a LayoutInflater, so the adapter must be built with an
     * Activity context.
     */
    Context          context;
    /**
     * getView reads rows from this list by position, and both deleteItems and the per-row delete
     * button remove entries from it before calling notifyDataSetChanged.
     */
    List<ECEventBaseData> data     = null;
    /**
     * Forwarded as the hasThreads argument to every configureForEvent call made from getView.
     */
    public boolean mIsThread = false;

    /**
     * Keyed by adapter position. getView treats a key's presence as selected, so selectItem
     * deletes the key rather than storing false.
     */
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    /**
     * Read on every bind to show and enable the row checkbox only in edit mode.
     */
    private boolean isEditing = false;

    /**
     * Caches the views of one row and the event bound to it. It implements Checkable so that the
     * selection state drives the row background and checkbox.
     */
    public static class MessageHolder implements Checkable
    {
        private Boolean isChecked = false;

        ImageView imgIcon;
        ImageView multiImageIcon;
        TextView  titleLabel;
        TextView  detailLabel;
        TextView  senderLabel;
        ImageView senderIcon;
        TextView  dateLabel;
        TextView  typeLabel;
        TextView  locationLabel;
        TextView  threadLabel;
        ImageView threadIcon;

        ImageView deleteOption;
        ImageView replyOption;
        ImageView shareOption;

        RelativeLayout rowInnerContainer;

        CheckBox checkBox;

        /**
         * Replaced by configureForEvent on each rebind. The click handlers look up the holder
         * through view tags, so they act on the event bound at click time, not the one present
         * when the row was inflated.
         */
        ECEventBaseData eventData;

        /**
         * Entry point for the icon click lambda; it ends in openImage, which previews the first
         * media item.
         */
        public static void onImageClick(MessageHolder messageHolder, View view)
        {
            messageHolder.handleImageClick(view);
        }

        private void handleImageClick(View view)
        {
            openImage();
        }

        /**
         * Only copies view references, including those inside the nested options binding, and
         * wires the icon click. Text and images are filled later by configureForEvent.
         */
        public MessageHolder(ViewListAlertBinding binding, ECEventBaseData eventData) {
            ViewListAlertBinding _binding = binding;
            this.eventData = eventData;

            imgIcon = _binding.rowIconIv;
            titleLabel = _binding.rowTitleTv;
            detailLabel = _binding.rowDetailTv;
            senderLabel = _binding.rowSenderTv;
            senderIcon = _binding.rowAuthorIconIv;
            dateLabel = _binding.rowDateTv;
            typeLabel = _binding.rowTypeTv;
            locationLabel = _binding.rowLocationTv;
            threadLabel = _binding.rowThreadTv;
            threadIcon = _binding.threadArrow;

            ViewListOptionsBinding _optionsBinding = _binding.rowOptionsContainer;
            replyOption = _optionsBinding.rowOptionReply;
            shareOption = _optionsBinding.rowOptionShare;
            deleteOption = _optionsBinding.rowOptionDelete;

            multiImageIcon = _binding.rowIconMultiIv;
            rowInnerContainer = _binding.rowInnerContainer;
            checkBox = _binding.checkBox;

            // The lambda captures this holder, so a recycled row opens the media of whatever event
            // it currently shows.
            imgIcon.setOnClickListener(view -> onImageClick(this, view));
        }

        /**
         * The common pass runs first because it resets the sender text and sender icon, which the
         * message, report and alert passes then override. The alert case shares the default
         * branch, so any unlisted eventType is rendered through configureForAlert.
         */
        public void configureForEvent(Context context, ECEventBaseData eventData, boolean hasThreads)
        {
            this.eventData = eventData;
            configureForBase(context, hasThreads);
            switch (this.eventData.eventType)
            {
                case "message":
                    configureForMessage(context);
                    break;
                case "report":
                    configureForReport(context);
                    break;
                case "chat":
                    configureForChat(context);
                    break;
                case "trigger":
                    configureForTrigger(context);
                    break;
                case "alert":
                default:
                    configureForAlert(context);
                    break;
            }
        }

        /**
         * The notification id used is the event's id; nothing happens when no event is bound.
         */
        public void clearNotificationIfExists(Context context)
        {
            if (this.eventData != null)
            {
                ECNotificationUtils.clearNotification(context, this.eventData.id);
            }
        }

        public void configureForBase(Context context, boolean hasThreads) {
            // Since the item is displayed we mark it as viewed
            if (this.eventData.viewedTimestamp == null && this.eventData.timestamp != null) {
                // The guard needs a null viewedTimestamp and a non-null timestamp. Once the field
                // is set, later binds of the same object skip the save and the notification clear.
                this.eventData.viewedTimestamp = new Date();
                // Save to the database
                if (ECDBLoader.getInstance(context) != null) {
                    ECDBLoader.getInstance(context).saveMessage(this.eventData);
                }

                // Clear notification
                clearNotificationIfExists(context);
            }

            // A media count above one also shows the label. For example, a null message with two
            // media items shows it with empty text, while a null message with one item hides it.
            if (this.eventData.message != null || (this.eventData.media != null && this.eventData.media.size() > 1)) {
                detailLabel.setVisibility(View.VISIBLE);
                String message = this.eventData.message;
                if (message == null) {
                    message = "";
                }
                detailLabel.setText(message);
            } else {
                detailLabel.setVisibility(View.GONE);
            }

            if (this.eventData.authorName != null) {
                senderLabel.setText(this.eventData.authorName);
            } else {
                senderLabel.setText(context.getString(R.string.author_unknown));
            }

            updateDate();

            // These are hidden on every bind so a recycled row never keeps indicators from the
            // item it showed before.
            replyOption.setVisibility(View.GONE);
            shareOption.setVisibility(View.GONE);
            threadIcon.setVisibility(View.GONE);
            threadLabel.setVisibility(View.GONE);

            // Only the first location's name is shown. A missing or empty list sets empty text, so
            // a recycled row cannot keep an old place name.
            if (this.eventData.locations != null
                    && !this.eventData.locations.isEmpty()) {
                locationLabel.setText(this.eventData.locations.get(0).name);
            } else {
                locationLabel.setText("");
            }

            // This is the default sender icon; configureForAlert replaces it with the organization
            // icon.
            senderIcon.setImageDrawable(context.getDrawable(R.drawable.ic_detail_sender));

            configureMedia(context);
        }

        /**
         * Formats the timestamp as an abbreviated relative span against ECUtils.getGMTDateTime(),
         * with a resolution of seconds. It is public, so the date can be refreshed without a full
         * rebind.
         */
        public void updateDate() {
            if (eventData != null)
            {
                if (eventData.timestamp != null)
                {
                    Date now = ECUtils.getGMTDateTime();
                    dateLabel.setText(DateUtils.getRelativeTimeSpanString(eventData.timestamp.getTime(), now.getTime(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
                }
                else
                {
                    dateLabel.setText("");
                }
            }
        }

        /**
         * Builds the title from two optional parts: a not-sent prefix when id is 0, which includes
         * retryCount in debug config, and an incoming-message suffix when escanner is set. For
         * example, id 0 in debug with retryCount 3 gives the not-sent text, " 3 ", and a visible
         * label; id 5 with escanner false gives "" and hides the label.
         */
        public void configureForMessage(Context context) {
            ECMessageEventData messageEventData = (ECMessageEventData) eventData;
            if (messageEventData != null) {
                String title = null;
                if (messageEventData.id == 0) {
                    title = new StringBuilder().append(context.getString(R.string.event_not_sent)).append(ECSDKConfig.getIsDebug() ? " " + eventData.retryCount : "").append(" ").toString();
                }
                title = (title == null ? "" : title) + (eventData.escanner ? context.getString(R.string.event_incoming_message) : "");

                if (title != null && !title.isEmpty()) {
                    titleLabel.setVisibility(View.VISIBLE);
                    titleLabel.setText(title);
                } else {
                    titleLabel.setVisibility(View.GONE);
                }
            } else {
                titleLabel.setVisibility(View.GONE);
            }

            // The anonymous flag overrides the author name or unknown-author text set by
            // configureForBase.
            if (messageEventData.anonymous) {
                senderLabel.setText(context.getString(com.dorrono.ecsdk.R.string.event_author_anonymous));
            }
        }

        /**
         * The title is shown only when the alert has one. The organization icon replaces the
         * default sender icon.
         */
        public void configureForAlert(Context context) {
            ECAlertEventData alertEventData = (ECAlertEventData) eventData;
            if (alertEventData != null && alertEventData.title != null) {
                titleLabel.setVisibility(View.VISIBLE);
                titleLabel.setText(alertEventData.title);
            } else {
                titleLabel.setVisibility(View.GONE);
            }
            senderIcon.setImageDrawable(context.getDrawable(R.drawable.ic_detail_organization));
        }

        /**
         * The report title always ends with one of two report strings chosen by escanner, so the
         * label is hidden only if that string and the prefix are both empty. The not-sent prefix
         * follows the same rule as for messages.
         */
        public void configureForReport(Context context) {
            ECReportEventData reportEventData = (ECReportEventData) eventData;
            if (reportEventData != null) {
                String title = null;
                if (reportEventData.id == 0) {
                    title = new StringBuilder().append(context.getString(R.string.event_not_sent)).append(ECSDKConfig.getIsDebug() ? " " + eventData.retryCount : "").append(" ").toString();
                }
                title = String.format("%s%s", title != null ? title : "", context.getString((eventData.escanner) ? R.string.event_incoming_report : R.string.event_my_report_title));
                titleLabel.setVisibility(!title.isEmpty() ? View.VISIBLE : View.GONE);
                titleLabel.setText(title);
            } else {
                titleLabel.setVisibility(View.GONE);
            }

            // Outgoing reports with no author name show the myself string in place of unknown
            // author. The anonymous check comes after it, so anonymous wins.
            if (eventData.authorName == null && !eventData.escanner) {
                senderLabel.setText(context.getString(com.dorrono.ecsdk.R.string.event_author_myself));
            }

            if (reportEventData.anonymous) {
                senderLabel.setText(context.getString(com.dorrono.ecsdk.R.string.event_author_anonymous));
            }
        }

        /**
         * Chat rows get only the common pass from configureForBase.
         */
        public void configureForChat(Context context) {

        }

        /**
         * Prefers the event's typeName and falls back to ECUIUtils.getTriggerName for the typeId.
         * The label is hidden when the result is empty.
         */
        public void configureForTrigger(Context context) {
            ECTriggerEventData triggerData = (ECTriggerEventData) eventData;
            String title = triggerData.typeName;
            if (title == null) {
                title = ECUIUtils.getTriggerName(context, triggerData.typeId);
            }

            titleLabel.setVisibility(!title.isEmpty() ? View.VISIBLE : View.GONE);
            titleLabel.setText(title);
        }

        /**
         * Only the first media item drives the thumbnail, and the multi-image icon marks that more
         * exist. The multi icon uses INVISIBLE, which keeps its layout space, while the main icon
         * uses GONE.
         */
        public void configureMedia(Context context) {
            multiImageIcon.setVisibility(View.INVISIBLE);

            if (eventData.media == null || eventData.media.isEmpty()) {
                imgIcon.setVisibility(View.GONE);
                return;
            }

            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageTintList(null);
            // Cancelling first stops a Picasso load started for the item this recycled view showed
            // before from landing here. Clearing the tint undoes the tint the video fallback may
            // have set.
            Picasso.get().cancelRequest(imgIcon);

            multiImageIcon.setVisibility(eventData.media.size() > 1 ? View.VISIBLE : View.INVISIBLE);

            ECMediaData mediaData = eventData.media.get(0);
            // Only "photo" and "video" set an image here.
            switch (mediaData.type) {
                case "photo": {
                    boolean isImageSet = false;
                    // A local file is used only if it exists on disk; otherwise the remote url is
                    // loaded. Both loads are resized to a square of the column-width dimension
                    // with centerInside and show a placeholder while loading. With neither source
                    // the icon is hidden.
                    if (mediaData.localUrl != null) {
                        File file = new File(mediaData.localUrl);
                        if (file.exists()) {
                            RequestCreator placeholder = Picasso.get().load(file);
                            placeholder.placeholder(R.drawable.image_placeholder);
                            placeholder.resize(context.getResources().getDimensionPixelSize(R.dimen.message_list_report_column_width), context.getResources().getDimensionPixelSize(R.dimen.message_list_report_column_width));
                            placeholder.centerInside();
                            placeholder.into(imgIcon);
                            isImageSet = true;
                        }
                    }

                    if (mediaData.url != null && !isImageSet) {
                        RequestCreator placeholder = Picasso.get().load(mediaData.url);
                        placeholder.placeholder(R.drawable.image_placeholder);
                        placeholder.resize(context.getResources().getDimensionPixelSize(R.dimen.message_list_report_column_width), context.getResources().getDimensionPixelSize(R.dimen.message_list_report_column_width));
                        placeholder.centerInside();
                        placeholder.into(imgIcon);
                    } else if (!isImageSet){
                        imgIcon.setVisibility(View.GONE);
                    }
                }
                break;
                case "video": {
                    Bitmap bMap = null;
                    boolean isHandled = false;
                    if (mediaData.localUrl != null) {

                        // The thumbnail is made synchronously on the calling thread. Once localUrl
                        // is set the remote branch is skipped, even if this returns null.
                        bMap = ThumbnailUtils.createVideoThumbnail(mediaData.localUrl, MediaStore.Video.Thumbnails.MINI_KIND);
                        imgIcon.setImageBitmap(bMap);

                        isHandled = true;
                    }
                    if (mediaData.url != null && !isHandled) {
                        // Any exception from the remote attempt is swallowed. A null bitmap then
                        // falls back to the video icon tinted with the icon color.
                        try {
                            bMap = ThumbnailUtils.createVideoThumbnail(mediaData.url, MediaStore.Video.Thumbnails.MINI_KIND);
                            imgIcon.setImageBitmap(bMap);
                        } catch (Exception ex) {

                        }

                        if (bMap == null) {
                            imgIcon.setImageResource(R.drawable.ic_has_video);
                            imgIcon.setImageTintList(ColorStateList.valueOf(context.getColor(R.color.ec_c_icon)));
                        }
                    } else if (!isHandled) {
                        imgIcon.setVisibility(View.GONE);
                    }
                }
                break;
            }
        }

        /**
         * Each option is tagged with this holder so its listener finds the current event through
         * the view. Reply posts an ECReplyMessageEvent on the default EventBus with the event cast
         * to ECEventData. Both options start disabled, and getView disables them again after
         * binding.
         */
        public void configureRowActions()
        {
            replyOption.setTag(this);
            replyOption.setEnabled(false);
            replyOption.setClickable(false);
            replyOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MessageHolder holder = (MessageHolder) view.getTag();

                    if (holder != null && holder.eventData != null)
                    {
                        EventBus.getDefault().post(new ECReplyMessageEvent((ECEventData) holder.eventData));
                    }
                }
            });
            
            shareOption.setTag(this);
            shareOption.setEnabled(false);
            shareOption.setClickable(false);
            shareOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    
                    MessageHolder holder = (MessageHolder) view.getTag();
                }
            });
        }

        /**
         * Disables delete, reply and share on the holder; each is null-checked inside.
         */
        public static void disableOptionButtons(MessageHolder holder)
        {
            holder.setOptionButtonsClickable(false);
        }

        private void setOptionButtonsClickable(boolean isClickable)
        {
            if (deleteOption != null)
            {
                deleteOption.setEnabled(isClickable);
                deleteOption.setClickable(isClickable);
            }

            if (replyOption != null)
            {
                replyOption.setEnabled(isClickable);
                replyOption.setClickable(isClickable);
            }
            
            if (shareOption != null)
            {
                shareOption.setEnabled(isClickable);
                shareOption.setClickable(isClickable);
            }
        }

        /**
         * Does nothing when there is no media. Otherwise it previews the first item using the icon
         * view's context.
         */
        public void openImage()
        {
            if (eventData.media == null || eventData.media.isEmpty()) {
                return;
            }

            ECMediaData mediaData = eventData.media.get(0);

            ECUIUtils.previewMedia(this.imgIcon.getContext(), mediaData);
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Updates the flag and repaints the background and checkbox right away.
         */
        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
            setCheckedView();
        }

        /**
         * The background color is the default color of the selection or normal color-state-list
         * resource, and the checkbox mirrors the same flag.
         */
        public void setCheckedView() {
            if (rowInnerContainer == null)
            {
                return;
            }

            if (isChecked()) {
                rowInnerContainer.setBackgroundColor(ContextCompat.getColorStateList(rowInnerContainer.getContext(), R.color.ec_c_alert_list_selection_background).getDefaultColor());
            } else {
                rowInnerContainer.setBackgroundColor(ContextCompat.getColorStateList(rowInnerContainer.getContext(), R.color.ec_c_alert_list_background).getDefaultColor());
            }
            checkBox.setChecked(isChecked());
        }

        /**
         * Flips only the flag; the background and checkbox change on the next setChecked or
         * setCheckedView.
         */
        @Override
        public void toggle() {
            isChecked = !isChecked;
        }
    }

    /**
     * The same list goes to ArrayAdapter and into data, and getView indexes it by position.
     */
    public ECMessageListAdapter(Context context, List<ECEventBaseData> aData, boolean hasThreads)
    {
        super(context, R.layout.view_list_alert, aData);
        
        this.context = context;
        data = aData;
        mIsThread = hasThreads;
    }

    /**
     * Clears the selection without calling notifyDataSetChanged, so visible rows keep their
     * checked look until they are bound again.
     */
    public void clearSelectedItems()
    {
        mSelectedItemsIds.clear();
    }

    /**
     * Deletes from the database first, then from the list. The whole selection set is cleared
     * because removals shift the positions it is keyed by. A null list does nothing.
     */
    public void deleteItems(List<ECEventBaseData> items)
    {
        if (items != null) {
            ECDBLoader.getInstance(getContext()).deleteMessages(items);

            data.removeAll(items);

            mSelectedItemsIds.clear();

            notifyDataSetChanged();
        }
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ECEventBaseData messageEvent = data.get(position);

        // The holder is read from the view tag, where getView stored it when inflating that row.
        MessageHolder holder = convertView != null ? (MessageHolder) convertView.getTag() : null;

        // reuse views
        if (convertView == null || holder.eventData == null || holder.eventData.eventType != messageEvent.eventType)
        {
            // The event types in the switch below all fall through to the same break, so every
            // type inflates the same binding.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();

            // all event types share the same row layout
            switch (messageEvent.eventType)
            {
                case "trigger":
                case "report":
                case "chat":
                case "alert":
                case "message":
                default:
                    break;
            }

            // Inflates against parent without attaching, so the list adds the row itself.
            ViewListAlertBinding binding = ViewListAlertBinding.inflate(inflater, parent, false);

            convertView = binding.getRoot();

            holder = new MessageHolder(binding, messageEvent);

            convertView.setTag(holder);

            // Edit mode shows the checkbox but keeps it unclickable, so checking happens through
            // the holder, not by tapping the box. Visibility and enabled state are refreshed again
            // on every bind below.
            holder.checkBox.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            holder.checkBox.setClickable(false);
            holder.checkBox.setEnabled(isEditing);
            
            // The tag and listener are set once per inflated row. The listener reads the holder
            // from the tag, so after recycling it deletes whatever event the row currently shows.
            holder.deleteOption.setTag(holder);
            holder.deleteOption.setEnabled(false);
            holder.deleteOption.setClickable(false);

            holder.deleteOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MessageHolder holder = (MessageHolder) v.getTag();

                    if (holder != null && holder.eventData != null)
                    {
                        List<ECEventBaseData> itemViews = new ArrayList<>();
                        itemViews.add(holder.eventData);
                        // Removes the single event from the database and from the list, then
                        // redraws.
                        ECDBLoader.getInstance(getContext()).deleteMessages(itemViews);

                        data.remove(holder.eventData);

                        notifyDataSetChanged();
                    }
                }
            });
        }

        holder.checkBox.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        holder.checkBox.setEnabled(isEditing);
        // Selection is looked up by the row's position, so a recycled view takes the checked state
        // of its new position.
        if (mSelectedItemsIds.indexOfKey(position) >= 0)
        {
           holder.setChecked(true);
        }
        else
        {
           holder.setChecked(false);
        }

        // Runs after setChecked; configureForEvent does not touch the background or checkbox.
        holder.configureForEvent(context, messageEvent, mIsThread);
        holder.configureRowActions();

        // Called after configureRowActions, so every option button ends each bind disabled.
        MessageHolder.disableOptionButtons(holder);
        return convertView;
    }

    /**
     * Only updates the set; the row shows the change on its next bind.
     */
    public void selectItem(int position, boolean selected)
    {
        if (selected)
        {
            mSelectedItemsIds.put(position, true);
        } else
        {
            mSelectedItemsIds.delete(position);
        }
    }

    /**
     * Changing edit mode triggers a redraw. Rows that are reused update their checkbox state when
     * they are bound again.
     */
    public void setEditing(boolean isEditing)
    {
        // Redraws so that every visible row picks up the checkbox visibility and enabled state in
        // getView.
        this.isEditing = isEditing;
        notifyDataSetChanged();
    }

}
