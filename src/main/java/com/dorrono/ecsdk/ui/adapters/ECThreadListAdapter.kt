/*
 * Binds a list of event records (reports, alerts, triggers, messages and chats) into RecyclerView
 * rows, with an edit mode for multi-selection and deletion. The adapter keeps its own mutable copy
 * of the events in data and a SparseBooleanArray of selected event ids. Selection is keyed by id
 * rather than position, so recycled rows get their check state back from the id set on every bind.
 * onBindViewHolder wires the click and context-menu handlers, then calls
 * ViewHolder.configureForEvent, which fills the shared fields through configureForBase and then
 * sets the title according to eventType. Read, starred and deleted changes are written through
 * ECDBLoader and shown right away in the row icons or by a rebind.
 */
package com.dorrono.ecsdk.ui.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.text.format.DateUtils
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dorrono.ecsdk.ECSDKConfig
import com.dorrono.ecsdk.api.model.event.ECAlertEventData
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.api.model.event.ECEventData
import com.dorrono.ecsdk.api.model.event.ECMediaData
import com.dorrono.ecsdk.api.model.event.ECMessageEventData
import com.dorrono.ecsdk.api.model.event.ECReportEventData
import com.dorrono.ecsdk.api.model.event.ECTriggerEventData
import com.dorrono.ecsdk.api.model.organization.ECOrganizationData
import com.dorrono.ecsdk.database.ECDBLoader
import com.dorrono.ecsdk.ui.R
import com.dorrono.ecsdk.ui.events.ECReplyMessageEvent
import com.dorrono.ecsdk.ui.utility.ECUIUtils
import com.dorrono.ecsdk.utils.ECNotificationUtils
import com.dorrono.ecsdk.utils.ECOrganizationHelper
import com.dorrono.ecsdk.utils.ECUtils
import com.squareup.picasso.Picasso
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * The Thread List Adapter which populates the Thread List
 *
 */
class ECThreadListAdapter(
    private val eventList: List<ECEventBaseData>,
    val context: Context,
    private val listener: (ECEventBaseData) -> Unit
) : RecyclerView.Adapter<ECThreadListAdapter.ViewHolder>() {

    /**
     * Working list that every bind reads by position. deleteItems and onDeleteClick remove from it
     * and update replaces it, so getItemCount always follows its current size.
     */
    var data: MutableList<ECEventBaseData>
    /**
     * Selected rows keyed by event id, so a selection still points at the right event after
     * deletions shift positions. Only true is ever stored, because deselecting deletes the key
     * instead of writing false.
     */
    private val mSelectedItemsIds = SparseBooleanArray()
    /**
     * When true, rows show checkboxes and a tap toggles selection instead of opening the event and
     * marking it read.
     */
    private var isEditing = false

    init {
        // Copies the constructor list into an ArrayList, so removals here work on a mutable list
        // of this adapter's own rather than on the caller's list.
        this.data = ArrayList<ECEventBaseData>(eventList)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A full rebind is needed so every visible row drops its highlight and checkbox tick, not only
     * the rows that were selected.
     */
    fun clearSelectedItems() {
        mSelectedItemsIds.clear()
        notifyDataSetChanged()
    }

    /**
     * Changes only the id set and does not rebind. A caller that needs the row redrawn must also
     * update the holder, as the item click handler does with setChecked.
     */
    fun selectItem(
        eventId: Int,
        selected: Boolean
    ) {
        if (selected) {
            mSelectedItemsIds.put(eventId, true)
        } else {
            mSelectedItemsIds.delete(eventId)
        }
    }

    /**
     * Deletes from storage first and then from the in-memory list. removeAll matches by equals, so
     * entries not present in data are ignored. A null argument does nothing and leaves the
     * selection as it is.
     */
    fun deleteItems(deleteMessages: List<ECEventBaseData>?) {
        if (deleteMessages != null) {
            ECDBLoader.getInstance(context).deleteMessages(deleteMessages)
            data.removeAll(deleteMessages)
            mSelectedItemsIds.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Turns selected ids back into events by a linear search of data, so an id whose event is no
     * longer in data is skipped. The result follows the ascending key order of SparseBooleanArray,
     * not list order: selecting id 7 and then id 3 returns event 3 first, then event 7.
     */
    fun getSelectedItems(): ArrayList<ECEventBaseData> {
        if (mSelectedItemsIds.size() == 0) {
            return ArrayList()
        }
        val selection = arrayListOf<ECEventBaseData>()
        val numItems = mSelectedItemsIds.size()
        for (i in 0 until numItems) {
            val eventId = mSelectedItemsIds.keyAt(i)
            val selected = mSelectedItemsIds.valueAt(i)
            if (selected) {
                val event = data.firstOrNull { it.id == eventId }
                if (event != null) {
                    selection.add(event)
                }
            }
        }
        return selection
    }

    /**
     * Entering or leaving edit mode always drops the previous selection. It also rebinds every
     * row, which is what shows or hides the checkboxes.
     */
    fun setEditing(editing: Boolean) {
        isEditing = editing
        clearSelectedItems()
    }

    /**
     * Replaces the list wholesale but keeps the selected ids, so a selected event that is still in
     * the new list stays selected.
     */
    fun update(eventList: List<ECEventBaseData>) {
        data = ArrayList<ECEventBaseData>(eventList)
        notifyDataSetChanged()
    }

    /**
     * The delete button carries its ViewHolder as a tag, set during binding, so this one shared
     * handler can find the row's event. It removes by equals and then rebinds all rows.
     */
    private fun onDeleteClick(view: View) {
        val holder = view.tag as ViewHolder
        if (holder.eventData != null) {
            val deleted = arrayListOf<ECEventBaseData>()
            deleted.add(holder.eventData!!)
            ECDBLoader.getInstance(context).deleteMessages(deleted)
            data.remove(holder.eventData!!)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        val listItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_thread_list_item, parent, false)
        return ViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var event: ECEventBaseData = data[0]
        try {
            // If position is past the end of data, the exception is logged and the row is bound to
            // the first event instead.
            event = data[position]
        } catch (ex: IndexOutOfBoundsException) {
            timber.log.Timber.e(ex)
        }
        holder.eventData = event
        // The listener captures the event for this bind. A later rebind of the holder replaces it,
        // so stale events are not opened.
        holder.itemView.setOnClickListener {
            // In edit mode a tap flips this id's membership in the selection and repaints only
            // this row through setChecked, without notifyDataSetChanged. The callback still
            // receives the event in both modes.
            if (isEditing) {
                if (mSelectedItemsIds.indexOfKey(event.id) >= 0) {
                    mSelectedItemsIds.delete(event.id)
                    selectItem(event.id, false)
                    holder.setChecked(false)
                } else {
                    selectItem(event.id, true)
                    holder.setChecked(true)
                }
                listener(event)
            } else {
                // Outside edit mode, the first open marks the event read by stamping the current
                // time and saving it. An event that is already read keeps its original viewed
                // time.
                if (event.viewedTimestamp == null) {
                    event.viewedTimestamp = Date()
                    if (ECDBLoader.getInstance(context) != null) {
                        ECDBLoader.getInstance(context).saveMessage(event)
                    }
                }
                listener(event)
            }
        }
        // The menu is rebuilt on every long press, so its labels match the current saved and read
        // state of whatever event the holder has at that moment.
        holder.itemView.setOnCreateContextMenuListener { menu, view, menuInfo ->
            val label = holder.eventData?.saved ?: false
            var markStar = view.context.getString(R.string.MARK_STAR)
            if (label) {
                markStar = view.context.getString(R.string.MARK_UNSTAR)
            }
            menu?.add(markStar)?.setOnMenuItemClickListener { item ->
                holder.toggleSaved(view.context)
                true
            }
            var readString = view.context.getString(R.string.MARK_READ)
            // Each label offers the opposite of the current state: a read event offers mark
            // unread, and an unread one offers mark read.
            if (holder.eventData?.viewedTimestamp != null) {
                readString = view.context.getString(R.string.MARK_UNREAD)
            }
            menu?.add(readString)?.setOnMenuItemClickListener { item ->
                holder.toggleRead(view.context)
                true
            }
        }
        // The checkbox only displays state. Because it is not clickable, taps fall through to the
        // item click handler, which drives selection.
        holder.checkBox.visibility = if (isEditing) View.VISIBLE else View.GONE
        holder.checkBox.isClickable = false
        holder.checkBox.isEnabled = isEditing
        // The delete button is tagged and wired here but left disabled. The
        // setOptionButtonsClickable(false) call at the end of the bind also keeps the reply and
        // share buttons inert.
        holder.deleteOption.setTag(holder)
        holder.deleteOption.isEnabled = false
        holder.deleteOption.isClickable = false
        holder.deleteOption.setOnClickListener { view -> onDeleteClick(view) }
        // Restores the tick and highlight from the id set, because this holder may have shown a
        // different event before.
        holder.setChecked(mSelectedItemsIds.indexOfKey(event.id) >= 0)
        holder.configureForEvent(context, event)
        holder.configureRowActions()
        holder.setOptionButtonsClickable(false)
    }

    /**
     * Caches every row view once. eventData is the event currently bound and is replaced on each
     * bind, so handlers that read it at click time always see the current row's event.
     */
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        var eventData: ECEventBaseData? = null
        /**
         * Local selection flag. setCheckedView copies it into the background colours and the
         * checkbox.
         */
        private var isChecked: Boolean = false
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        val imgIcon: ImageView = itemView.findViewById(R.id.row_icon_iv)
        val detailLabel: TextView = itemView.findViewById(R.id.row_detail_tv)
        val titleLabel: TextView = itemView.findViewById(R.id.row_title_tv)
        val dateLabel: TextView = itemView.findViewById(R.id.row_date_tv)
        val orgLabel: TextView = itemView.findViewById(R.id.row_org_tv)
        val orgIcon: ImageView = itemView.findViewById(R.id.row_author_icon_iv)
        val senderLabel: TextView = itemView.findViewById(R.id.row_sender_tv)
        val senderIcon: ImageView = itemView.findViewById(R.id.row_sender_icon_iv)
        var replyOption: ImageView = itemView.findViewById(R.id.row_option_reply)
        var shareOption: ImageView = itemView.findViewById(R.id.row_option_share)
        var deleteOption: ImageView = itemView.findViewById(R.id.row_option_delete)
        var multiImageIcon: ImageView = itemView.findViewById(R.id.row_icon_multi_iv)
        var rowInnerContainer: RelativeLayout =
            itemView.findViewById(R.id.row_inner_container)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        var chevronIcon: ImageView = itemView.findViewById(R.id.thread_arrow)
        val unreadIcon: ImageView = itemView.findViewById(R.id.unread_iv)
        val savedIcon: ImageView = itemView.findViewById(R.id.saved_iv)
        val titleContainer: LinearLayout = itemView.findViewById(R.id.cardView_title_ll)

        /**
         * Used for eventType "message". An id of 0 prefixes the title with the not-sent text, and
         * in debug builds also with the retry count. For example, a retryCount of 2 gives the
         * not-sent text, then "2 ", then a space, then the message title. The nullable cast still
         * throws if eventData holds a different non-null type.
         */
        fun configureForMessage(context: Context) {
            val messageData = eventData as ECMessageEventData?
            if (messageData != null) {
                var name = ""
                var tickString = if (messageData.id == 0) {
                    val debugText =
                        if (ECSDKConfig.getIsDebug())
                            messageData.retryCount.toString() + " "
                        else
                            ""
                    (context.getString(R.string.event_not_sent) + debugText + " ")
                } else {
                    ""
                }

                // escanner true picks the incoming-message title; false picks the own-report
                // title.
                var isIncoming = messageData.escanner
                name = if (isIncoming) {
                    context.getString(R.string.event_incoming_message)
                } else {
                    context.getString(R.string.event_my_report_title)
                }
                val title = tickString + name
                // The title is never null here, so visibility depends only on whether it is empty.
                val showTitle = title != null && !title.isEmpty()
                if (showTitle) {
                    titleLabel.visibility = View.VISIBLE
                    titleLabel.text = title
                } else {
                    titleLabel.visibility = View.INVISIBLE
                }
                // Replaces the organization name that configureForBase set earlier in the same
                // bind.
                if (messageData.anonymous) {
                    orgLabel.text = context.getString(com.dorrono.ecsdk.R.string.event_author_anonymous)
                }
            } else {
                titleLabel.visibility = View.INVISIBLE
            }
        }

        /**
         * Previews only the first media item. The !! means it needs a bound event, which the image
         * click handler installed in configureForEvent always has.
         */
        fun openImage() {
            val eData = eventData!!
            if (eData.media != null && !eData.media.isEmpty()) {
                val mediaData = eData.media[0]
                ECUIUtils.previewMedia(imgIcon.getContext(), mediaData)
            }
        }

        /**
         * Order matters here. configureForBase first resets the shared views (detail text,
         * organization, date, media, and hiding the sender), and then the type-specific method may
         * override the title, sender and organization. Unknown types use the alert layout, whose
         * cast to ECAlertEventData throws for other classes.
         */
        fun configureForEvent(context: Context, event: ECEventBaseData) {
            eventData = event
            configureForBase(context)
            imgIcon.setOnClickListener { openImage() }

            when (eventData!!.eventType) {
                "report" -> configureForReport(context)
                "alert" -> configureForAlert(context)
                "trigger" -> configureForTrigger(context)
                "chat" -> configureForChat(context)
                "message" -> configureForMessage(context)
                else -> {
                    configureForAlert(context)
                }
            }
            // Tints the date, organization, sender, and their icons and chevron with the same
            // bgColor from the event's accent colour pair.
            val elementColor = ECUIUtils.accentAndTextColor(context, eventData)
            dateLabel.setTextColor(elementColor.bgColor)
            orgLabel.setTextColor(elementColor.bgColor)
            senderLabel.setTextColor(elementColor.bgColor)
            senderIcon.setColorFilter(elementColor.bgColor)
            orgIcon.setColorFilter(elementColor.bgColor)
            chevronIcon.setColorFilter(elementColor.bgColor)
        }

        /**
         * Each button carries this holder as its tag so the listeners can find the event, and each
         * starts disabled. Reply casts the event to ECEventData and posts an ECReplyMessageEvent
         * on the default EventBus for whatever subscribers are registered.
         */
        fun configureRowActions() {
            // Setup reply icon.
            replyOption.setTag(this)
            replyOption.setEnabled(false)
            replyOption.setClickable(false)
            replyOption.setOnClickListener { view ->
                val holder = view.tag as ViewHolder
                if (holder.eventData != null) {
                    EventBus.getDefault().post(ECReplyMessageEvent(holder.eventData as ECEventData))
                }
            }

            shareOption.setTag(this)
            shareOption.setEnabled(false)
            shareOption.setClickable(false)
            shareOption.setOnClickListener { view ->
                val holder = view.tag as ViewHolder
            }
        }

        /**
         * Uses the same not-sent prefix rule as configureForMessage. On top of that, it shows the
         * sender row only when escanner is true.
         */
        fun configureForReport(context: Context) {
            var reportData = eventData as ECReportEventData?
            if (reportData != null) {
                var name = ""
                var tickString = if (reportData.id == 0) {
                    val debugText =
                        if (ECSDKConfig.getIsDebug())
                            eventData?.retryCount.toString() + " "
                        else
                            ""
                    (context.getString(R.string.event_not_sent) + debugText + " ")
                } else {
                    ""
                }

                var isIncoming = eventData?.escanner ?: false
                name = if (isIncoming) {
                    context.getString(R.string.event_incoming_report)
                } else {
                    context.getString(R.string.event_my_report_title)
                }
                val title = tickString + name
                if (eventData?.escanner ?: false) {
                    senderLabel.visibility = View.VISIBLE
                    senderIcon.visibility = View.VISIBLE
                    // A missing author name falls back to the unknown-author text. The anonymous
                    // check runs after this and overrides either value.
                    if (eventData?.authorName != null) {
                        senderLabel.text = eventData?.authorName
                    } else {
                        senderLabel.text = context.getString(R.string.author_unknown)
                    }
                    if (reportData.anonymous) {
                        senderLabel.text = context.getString(com.dorrono.ecsdk.R.string.event_author_anonymous)
                    }
                } else {
                    senderLabel.visibility = View.GONE
                    senderIcon.visibility = View.GONE
                }

                // Visibility and text are set together, so an empty title hides the label but
                // still clears any text left from the previous event.
                titleLabel.visibility = if (title.isEmpty()) View.INVISIBLE else View.VISIBLE
                titleLabel.text = title
            } else {
                titleLabel.visibility = View.INVISIBLE
            }
        }

        /**
         * Prefers the event's own typeName and otherwise looks up a name from typeId. The !!
         * throws if both give null.
         */
        fun configureForTrigger(context: Context?) {
            val triggerData = eventData as ECTriggerEventData
            val titleText =
                triggerData.typeName
                    ?: ECUIUtils.getTriggerName(context, triggerData.typeId)
            titleLabel.visibility = if (titleText!!.isEmpty()) View.INVISIBLE else View.VISIBLE
            titleLabel.text = titleText
        }

        fun isChecked(): Boolean {
            return isChecked
        }

        /**
         * Shows the time relative to the GMT clock from ECUtils, with a minimum resolution of 1000
         * ms, so the smallest unit is seconds. For example, a timestamp 90 seconds before now
         * gives the abbreviated form of about one minute ago. A missing timestamp clears the
         * label.
         */
        fun updateDate() {
            val event = eventData
            if (event != null && event.timestamp != null) {
                dateLabel.setText(
                    DateUtils.getRelativeTimeSpanString(
                        event.timestamp.getTime(),
                        ECUtils.getGMTDateTime().getTime(),
                        1000,
                        DateUtils.FORMAT_ABBREV_RELATIVE
                    )
                )
            } else {
                dateLabel.text = ""
            }
        }

        fun configureForChat(context: Context?) {

        }

        /**
         * A row counts as unread when it has a timestamp but no viewed time. While such a row is
         * bound, any system notification for its id is cleared.
         */
        fun configureForBase(context: Context) {
            if (eventData!!.viewedTimestamp == null && eventData!!.timestamp != null) {
                unreadIcon.visibility = View.VISIBLE
                clearNotificationIfExists(context)
            } else {
                unreadIcon.visibility = View.GONE
            }
            if (eventData!!.saved) {
                savedIcon.visibility = View.VISIBLE
            } else {
                savedIcon.visibility = View.GONE
            }
            val message: String?
            if ((eventData!!.message != null) || (eventData!!.media != null && eventData!!.media!!.size > 1)) {
                detailLabel.visibility = View.VISIBLE
                message = eventData?.message
                if (message != null) {
                    // Drop the header line of transcribed or referenced messages.
                    val finalMessage = if (
                        message.startsWith("Transcribed Text:") ||
                        message.startsWith("Reference:")
                    ) {
                        // Drops only the first line. For example, "Reference: 42\nHello\n" becomes
                        // "Hello\n", then is trimmed and given a newline, giving "Hello\n". A
                        // header with no newline is kept whole.
                        val words = message.split("\n").toMutableList()
                        if (words.size > 1) {
                            words.removeAt(0)
                        }
                        words.joinToString(separator = "\n")
                    } else {
                        message
                    }
                    detailLabel.text = finalMessage.trim() + "\n"
                }
                else {
                    detailLabel.text = ""
                    detailLabel.visibility = View.GONE
                }
            } else {
                detailLabel.text = ""
                detailLabel.visibility = View.GONE
            }
            val organization: ECOrganizationData? = ECOrganizationHelper.getOrganization(
                context,
                eventData!!.organizationId
            )
            // A missing organization shows as an empty label instead of keeping the text from a
            // recycled row.
            orgLabel.text = organization?.name ?: ""
            // The sender row is hidden by default. configureForReport shows it again for escanner
            // reports, which is why it runs after this method.
            senderLabel.visibility = View.GONE
            senderIcon.visibility = View.GONE
            updateDate()

            // Hide all options buttons initially.
            replyOption.visibility = View.GONE
            shareOption.visibility = View.GONE
            configureMedia(context)
        }

        /**
         * Selected rows paint both the inner container and the title strip with the selection
         * colour. Unselected rows get transparent backgrounds, and the checkbox mirrors the flag
         * in both cases.
         */
        fun setCheckedView() {
            if (rowInnerContainer == null) {
                return
            }
            if (isChecked()) {
                rowInnerContainer.setBackgroundColor(
                    ContextCompat.getColorStateList(
                        rowInnerContainer.context,
                        R.color.ec_c_alert_list_selection_background
                    )!!.defaultColor
                )
                titleContainer?.setBackgroundColor(
                    ContextCompat.getColorStateList(
                        rowInnerContainer.context,
                        R.color.ec_c_alert_list_selection_background
                    )!!.defaultColor
                )
            } else {
                rowInnerContainer.setBackgroundColor(
                    rowInnerContainer.context.getColor(
                        R.color.transparent
                    )
                )
                titleContainer?.setBackgroundColor(rowInnerContainer.context.getColor(R.color.transparent))
            }
            checkBox.isChecked = isChecked()
        }

        /**
         * Enabled and clickable are always set together, so a button never looks active while
         * ignoring taps, or the reverse.
         */
        fun setOptionButtonsClickable(clickable: Boolean) {
            if (deleteOption != null) {
                deleteOption.setEnabled(clickable)
                deleteOption.setClickable(clickable)
            }
            if (replyOption != null) {
                replyOption.setEnabled(clickable)
                replyOption.setClickable(clickable)
            }
            if (shareOption != null) {
                shareOption.setEnabled(clickable)
                shareOption.setClickable(clickable)
            }
        }

        /**
         * Flips the flag without redrawing. setChecked is the method that both sets the flag and
         * repaints the row.
         */
        fun toggle() {
            isChecked = !isChecked
        }

        fun setChecked(isChecked: Boolean) {
            this.isChecked = isChecked
            setCheckedView()
        }

        /**
         * Clears the tint and filter first because a recycled holder may still carry the
         * placeholder tint from another event. Cancelling any pending Picasso request stops an
         * earlier event's image from landing in this view later. Only the first media item is
         * shown, with a badge when there are more.
         */
        fun configureMedia(context: Context) {
            multiImageIcon.visibility = View.INVISIBLE
            imgIcon.setColorFilter(Color.TRANSPARENT)
            imgIcon.setImageTintList(null)
            if (eventData!!.media != null && !eventData!!.media!!.isEmpty()) {
                Picasso.get().cancelRequest(imgIcon)
                imgIcon.visibility = View.VISIBLE
                multiImageIcon.visibility =
                    if (eventData!!.media!!.size > 1) View.VISIBLE else View.INVISIBLE
                val mediaResource: ECMediaData = eventData!!.media!![0]
                // Photo lookup order: a local file that exists, then the remote url, then a tinted
                // profile placeholder. Both loaded images are resized to a square of the column
                // width and scaled with centerInside.
                if (mediaResource.type == "photo") {
                    var setImage = false
                    if (mediaResource.localUrl != null) {
                        val file = File(mediaResource.localUrl)
                        if (file.exists()) {
                            val creator = Picasso.get().load(file)
                            creator.placeholder(R.drawable.image_placeholder)
                            creator.resize(
                                context.getResources()
                                    .getDimensionPixelSize(R.dimen.message_list_report_column_width),
                                context.getResources()
                                    .getDimensionPixelSize(R.dimen.message_list_report_column_width)
                            )
                            creator.centerInside()
                            creator.into(imgIcon)
                            setImage = true
                        }
                    }
                    if (mediaResource.url != null && !setImage) {
                        val creator = Picasso.get().load(mediaResource.url)
                        creator.placeholder(R.drawable.image_placeholder)
                        creator.resize(
                            context.getResources()
                                .getDimensionPixelSize(R.dimen.message_list_report_column_width),
                            context.getResources()
                                .getDimensionPixelSize(R.dimen.message_list_report_column_width)
                        )
                        creator.centerInside()
                        creator.into(imgIcon)
                    } else if (!setImage) {
                        imgIcon.setImageDrawable(context.getDrawable(R.drawable.ic_main_action_profile))
                        imgIcon.setColorFilter(
                            ContextCompat.getColorStateList(
                                context,
                                R.color.ec_c_list_image_placeholder
                            )!!.defaultColor
                        )
                    }
                } else if (mediaResource.type == "video") {
                    // Video lookup order: a thumbnail from the local path, then one from the
                    // remote url. If the url attempt throws or returns null, the video icon tinted
                    // with ec_c_icon is shown instead, and with neither path the profile
                    // placeholder is used.
                    var setImage = false
                    if (mediaResource.localUrl != null) {
                        val thumb: Bitmap? = ThumbnailUtils.createVideoThumbnail(
                            mediaResource.localUrl, MediaStore.Video.Thumbnails.MINI_KIND
                        )
                        imgIcon.setImageBitmap(thumb)
                        setImage = true
                    }
                    if (mediaResource.url != null && !setImage) {
                        var bmThumbnail: Bitmap? = null
                        try {
                            bmThumbnail = ThumbnailUtils.createVideoThumbnail(
                                mediaResource.url, MediaStore.Video.Thumbnails.MINI_KIND
                            )
                            imgIcon.setImageBitmap(bmThumbnail)
                        } catch (e: java.lang.Exception) {
                        }

                        // Failed to get the thumbnail, so revert to using the video icon
                        if (bmThumbnail == null) {
                            imgIcon.setImageResource(R.drawable.ic_has_video)
                            imgIcon.setImageTintList(
                                ColorStateList.valueOf(
                                    context.getColor(
                                        R.color.ec_c_icon
                                    )
                                )
                            )
                        }
                    } else if (!setImage) {
                        imgIcon.setImageDrawable(context.getDrawable(R.drawable.ic_main_action_profile))
                        imgIcon.setColorFilter(
                            ContextCompat.getColorStateList(
                                context,
                                R.color.ec_c_list_image_placeholder
                            )!!.defaultColor
                        )
                    }
                }
            } else {
                // An event with no media gets the profile icon tinted with the placeholder colour.
                imgIcon.setImageDrawable(context.getDrawable(R.drawable.ic_main_action_profile))
                imgIcon.setColorFilter(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.ec_c_list_image_placeholder
                    )!!.defaultColor
                )
            }
        }

        /**
         * The alert's own title is used when present; otherwise the label is hidden but keeps
         * space in the layout.
         */
        fun configureForAlert(context: Context) {
            val alertData = eventData as ECAlertEventData
            if (alertData.title != null) {
                titleLabel.visibility = View.VISIBLE
                titleLabel.text = alertData.title
            } else {
                titleLabel.visibility = View.INVISIBLE
            }
        }

        /**
         * Requires a non-null context whenever an event is bound, because of the !!.
         */
        fun clearNotificationIfExists(ctx: Context?) {
            if (eventData != null) {
                ECNotificationUtils.clearNotification(ctx!!, eventData!!.id)
            }
        }

        /**
         * Marking unread clears the viewed time, and marking read stamps the current time, with
         * the icon updated to match. An event with no timestamp always takes the unread branch, so
         * it can never be marked read here. Each change is saved through ECDBLoader.
         */
        fun toggleRead(context: Context) {
            if (eventData!!.viewedTimestamp != null || eventData!!.timestamp == null) {
                eventData!!.viewedTimestamp = null
                if (ECDBLoader.getInstance(context) != null) {
                    ECDBLoader.getInstance(context).saveMessage(eventData)
                }
                unreadIcon.visibility = View.VISIBLE
            } else {
                eventData!!.viewedTimestamp = Date()
                if (ECDBLoader.getInstance(context) != null) {
                    ECDBLoader.getInstance(context).saveMessage(eventData)
                }
                unreadIcon.visibility = View.GONE
            }
        }

        /**
         * Flips the flag on this event, then stars or unstars its whole thread in storage through
         * starThread with the new value. The saved icon follows the flag.
         */
        fun toggleSaved(context: Context) {
            eventData!!.saved = !eventData!!.saved
            if (ECDBLoader.getInstance(context) != null) {
                ECDBLoader.getInstance(context)
                    .starThread(eventData!!.thread, eventData!!.saved)
            }
            if (eventData!!.saved) {
                savedIcon.visibility = View.VISIBLE
            } else {
                savedIcon.visibility = View.GONE
            }
        }
    }
}
