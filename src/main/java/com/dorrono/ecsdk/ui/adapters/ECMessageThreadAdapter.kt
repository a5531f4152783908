/*
 * Shows a thread of events (messages, reports, triggers and alerts) as a scrolling list of
 * chat-style rows. The adapter owns a mutable event list: replace swaps in a caller's list, update
 * merges incoming events by id or echo id and re-sorts by timestamp, and binding passes one event
 * to a ViewHolder. Each bind first restores the row's constraints to the snapshot taken at its
 * first bind, then applies the shared base setup, then a type-specific layout that clears one
 * horizontal constraint of the bubble container. The base setup also marks the event viewed,
 * persists it, and builds a media carousel whose adapter is released when the row detaches.
 */
package com.dorrono.ecsdk.ui.adapters

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrono.ecsdk.ECSDKConfig
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.api.model.event.ECMediaData
import com.dorrono.ecsdk.api.model.event.ECMessageEventData
import com.dorrono.ecsdk.api.model.event.ECReportEventData
import com.dorrono.ecsdk.database.ECDBLoader
import com.dorrono.ecsdk.ui.R
import com.dorrono.ecsdk.ui.utility.CirclePageIndicatorDecoration
import com.dorrono.ecsdk.ui.utility.ECUIUtils
import com.dorrono.ecsdk.utils.ECNotificationUtils
import com.dorrono.ecsdk.utils.ECOrganizationHelper
import com.dorrono.ecsdk.utils.ECUtils
import com.squareup.picasso.Picasso

import java.util.Date

/**
 * The list is held by reference and changed in place by update, so the caller's list and any event
 * objects in it are modified as well.
 */
class ECMessageThreadAdapter (
    private var mList: ArrayList<ECEventBaseData>,
    val context: Context
) :
    RecyclerView.Adapter<ECMessageThreadAdapter.ViewHolder>() {

    private var isEditing = false

    private val mSelectedItemsIds = SparseBooleanArray()

    /**
     * Reads straight from the backing list with no bounds check, so an index outside 0 until
     * getItemCount() throws.
     */
    fun getItem(index: Int): ECEventBaseData {
        return mList.get(index)
    }

    override fun getItemCount() : Int {
        return mList.size
    }

    /**
     * The argument must be an ArrayList at runtime, otherwise the cast throws; the list itself is
     * stored, not a copy.
     */
    fun replace(eventList: List<ECEventBaseData>) {
        mList = eventList as ArrayList<ECEventBaseData>
        notifyDataSetChanged()
    }

    /**
     * Example: list [A(id 1, t=10), B(id 2, t=20)] and input [B2(id 2, t=20), C(id 3, t=5)]; B2
     * replaces B, C is added at index 0, and sorting by timestamp gives [C, A, B2].
     */
    fun update(eventList: List<ECEventBaseData>) {

        for (event in eventList) {

            var match = false

            // Replace every existing entry with the same id or echo id; otherwise insert at the top
            for ((index, item) in mList.withIndex()) {
                println("Value at Index $index is: $item")
                // The inner loop does not stop at the first match, so if several entries share the
                // id or echo id, each is replaced by the same event. A null echoId never matches.
                if (event.id == item.id || (event.echoId != null && event.echoId == item.echoId)) {
                    mList.set(index, event)
                    match = true
                }
            }

            if (!match) {
                // Where an unmatched event is inserted does not matter for the final order,
                // because the sort below decides each position.
                mList.add(0, event)
            }
        }

        if (mList.size > 1) {
            // The sort is ascending and stable, so entries with equal timestamps keep their
            // relative order.
            mList.sortBy { it.timestamp }
        }

        // The whole list is redrawn, since entries may have been both replaced and moved by the
        // sort.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = mList.get(position)
        holder.eventData = event
        // configureForEvent sets eventData again itself, so the assignment above only matters to
        // code that reads it before that call.
        holder.configureForEvent(context, event)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_message_thread_base_item, parent, false)
        return ViewHolder(view)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // Releases the current media adapter; a later rebind builds a new one in configureMedia.
        holder.cleanUp()
        super.onViewDetachedFromWindow(holder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var constraintLayout: ConstraintLayout
        /**
         * Snapshot of the layout as inflated, taken on the first bind. Later binds restore it so a
         * START or END constraint cleared for the previous event does not carry over to a recycled
         * row.
         */
        private var originalConstraintSet: ConstraintSet? = null
        /**
         * Working copy that the type-specific methods edit by clearing one side of the bubble
         * container and then applying.
         */
        private var constraintSet = ConstraintSet()

        private var headerTV: TextView
        private var footerTV: TextView
        private var footerCard: CardView

        private var extraContainer: ConstraintLayout

        private val messageTV: TextView
        private var chatBubble: CardView
        private var chatBubbleContainer: LinearLayout

        private var imageBubble: CardView

        private var mImageRV: RecyclerView

        private val timestampLabel: TextView
        private val senderContainer: CardView
        private val senderIcon: ImageView

        private var mImageAdapter: ECThreadMediaAdapter? = null

        private var mImageAdapterDataObserver: RecyclerView.AdapterDataObserver? = null

        var eventData: ECEventBaseData? = null

        init {
            // Requires the root of view_message_thread_base_item to be a ConstraintLayout;
            // otherwise this cast throws when the holder is created.
            constraintLayout = itemView as ConstraintLayout

            headerTV = itemView.findViewById<View>(R.id.message_thread_card_header_tv) as TextView
            footerTV = itemView.findViewById<View>(R.id.message_thread_card_footer_tv) as TextView
            footerCard = itemView.findViewById<View>(R.id.message_thread_card_footer) as CardView

            extraContainer = itemView.findViewById<View>(R.id.message_thread_custom_cl) as ConstraintLayout

            messageTV = itemView.findViewById<View>(R.id.message_thread_card_tv) as TextView
            chatBubble = itemView.findViewById<View>(R.id.message_thread_card) as CardView
            chatBubbleContainer = itemView.findViewById<View>(R.id.message_thread_card_container) as LinearLayout

            imageBubble = itemView.findViewById<View>(R.id.message_thread_image_card) as CardView

            mImageRV = itemView.findViewById<View>(R.id.message_thread_card_image_container) as RecyclerView

            timestampLabel = itemView.findViewById<View>(R.id.message_thread_card_timestamp) as TextView
            senderContainer = itemView.findViewById<View>(R.id.message_thread_card_in_profile_card) as CardView
            senderIcon = itemView.findViewById<View>(R.id.message_thread_card_in_profile_iv) as ImageView

        }

        fun cleanUp() {
            mImageAdapter?.cleanUp()
        }

        fun clearNotificationIfExists(ctx: Context?) {
            // Uses the event id as the notification key. When eventData is set, ctx must be
            // non-null because of the forced unwrap.
            if (this.eventData != null){ECNotificationUtils.clearNotification(ctx!!, eventData!!.id)}

        }

        fun configureForEvent(context: Context, event: ECEventBaseData) {

            this.eventData = event

            // On the first bind the layout is still unmodified, so this clone and the snapshot
            // below hold the same constraints.
            constraintSet.clone(constraintLayout)

            if (originalConstraintSet == null) {
                originalConstraintSet = ConstraintSet()
                originalConstraintSet!!.clone(constraintLayout)
            } else {
                // Restores the first-bind constraints and then re-clones, so the working set
                // starts from the restored state rather than the previous event's.
                originalConstraintSet!!.applyTo(constraintLayout)
                constraintSet.clone(constraintLayout)
                constraintSet.applyTo(constraintLayout)
            }

            // END is the default; configureForAlert switches it to START, so every bind must reset
            // it here.
            timestampLabel.gravity = Gravity.END
            configureForBase(context)

            // Base setup runs before this dispatch, so type-specific methods can override its
            // colors, visibility and link color. Any unrecognised type is laid out as an alert.
            when (eventData!!.eventType) {
                "message" -> {
                    configureForMessage(context)
                }
                "report" -> {
                    configureForReport(context)
                }
                "trigger" -> {
                    configureForTrigger(context)
                }
                "alert" -> {
                    configureForAlert(context)
                }
                else ->
                    {configureForAlert(context)}

            }

        }

        fun updateDate(context: Context) {
            // Copied into a local so the nullable property can be smart-cast below.
            val eventData = this.eventData
            if (eventData != null && eventData.timestamp != null) {
                // A message with sendingStatus 3 shows the sending text in place of a time.
                if (eventData is ECMessageEventData && eventData.sendingStatus == 3) {
                    timestampLabel.text = context.getString(R.string.text_sending)
                    return
                }
                if (DateUtils.isToday(eventData.timestamp.time)) {
                    // Today's events show only the time in 12-hour form; older ones use
                    // month/day/two-digit year plus the time.
                    timestampLabel.text = DateFormat.format("h:mm a", eventData.timestamp)
                    return
                }
                timestampLabel.text = DateFormat.format("M/d/yy, h:mm a", eventData.timestamp)
            } else {
                timestampLabel.text = ""
            }
        }

        private fun configureForBase(context: Context) {
            // Runs only the first time an event with a timestamp is bound: the viewed time is set
            // on the shared event object, saved, and its notification cleared. Later binds skip
            // this because viewedTimestamp is no longer null.
            if (eventData!!.viewedTimestamp == null && eventData!!.timestamp != null) {
                eventData!!.viewedTimestamp = Date()
                if (ECDBLoader.getInstance(context) != null) {
                    ECDBLoader.getInstance(context).saveMessage(eventData)
                }

                clearNotificationIfExists(context)

            }

            // An outgoing event with an echo id is dimmed to half opacity until its sendingStatus
            // is 2, the value the report footer treats as success.
            if (eventData!!.echoId != null && eventData!!.sendingStatus != 2 && !eventData!!.incoming) {
                chatBubble.alpha = 0.5f
            } else {
                chatBubble.alpha = 1f
            }

            chatBubbleContainer.gravity = Gravity.END
            // The text bubble is hidden only when there is no message and at most one media item.
            // Example: no text and two images still shows the bubble with empty text.
            if (eventData!!.message == null && (eventData!!.media == null || eventData!!.media.size <= 1)) {
                chatBubbleContainer.visibility = View.GONE
            } else {

                chatBubble.visibility = View.VISIBLE
                chatBubbleContainer.visibility = View.VISIBLE

                messageTV.text = (if (eventData!!.message != null) eventData!!.message else "").trim()


                // Colors depend only on direction here; outgoing messages and reports are
                // recolored later by ECUIUtils.reportColor.
                var bubbleColor = if (eventData!!.incoming) context.getColor(R.color.ec_c_message_thread_chat_bubble_incoming) else context.getColor(R.color.ec_c_message_thread_chat_bubble_outgoing)
                var textColor = if (eventData!!.incoming) context.getColor(R.color.ec_c_message_thread_chat_bubble_incoming_text) else context.getColor(R.color.ec_c_message_thread_chat_bubble_outgoing_text)

                chatBubble.setCardBackgroundColor(bubbleColor)
                imageBubble.setCardBackgroundColor(bubbleColor)
                messageTV.setTextColor(textColor)


            }

            headerTV.visibility = View.VISIBLE

            // Hidden by default; only configureForReport can show it again.
            footerCard.visibility = View.GONE

            senderContainer.visibility = if (eventData!!.incoming) View.VISIBLE else View.GONE
            updateDate(context)

            configureMedia(context)

            // Incoming-link color is the default; message and outgoing report layouts replace it
            // with the current text color.
            messageTV.setLinkTextColor(context.getColor(R.color.ec_c_message_thread_incoming_link))

        }

        private fun configureForMessage(context: Context) {

            // An event whose type is "message" must be an ECMessageEventData, or this cast throws.
            val messageEvent = eventData as ECMessageEventData?

            if (!eventData!!.incoming) {
                var reportColor = ECUIUtils.reportColor(context, messageEvent)
                chatBubble.setCardBackgroundColor(reportColor)
                imageBubble.setCardBackgroundColor(reportColor)

            }

            // Events not flagged escanner lose the container's START constraint so the bubble is
            // no longer held at the start side, and the sender avatar set visible in the base step
            // is hidden again.
            if (messageEvent != null && !eventData!!.escanner) {
                constraintSet.clear(R.id.message_thread_card_container, ConstraintSet.START)
                constraintSet.applyTo(constraintLayout)
                senderContainer.visibility = View.GONE
                senderIcon.visibility = View.GONE

            }

            messageTV.setLinkTextColor(messageTV.currentTextColor)

        }

        private fun configureForReport(context: Context) {
            // An event whose type is "report" must be an ECReportEventData, or this cast throws.
            val reportEvent = eventData as ECReportEventData?

            if (reportEvent == null) {
                return
            }

            if (!reportEvent.incoming) {
                var reportColor = ECUIUtils.reportColor(context, reportEvent)
                chatBubble.setCardBackgroundColor(reportColor)
                imageBubble.setCardBackgroundColor(reportColor)
                messageTV.setLinkTextColor(messageTV.currentTextColor)
            }

            if (reportEvent.id == 0) {
                var suffix = context.getString(R.string.event_not_sent) + (if (ECSDKConfig.getIsDebug()) {
                    "${eventData!!.retryCount} "
                } else {
                    ""
                }) + " "
            }


            var eventTitle: String
            if (eventData!!.escanner) {
                eventTitle = context.getString(R.string.event_incoming_report)
            } else {
                eventTitle = context.getString(R.string.event_my_report_title)
            }

            if (!eventData!!.escanner) {
                senderContainer.visibility = View.GONE
                senderIcon.visibility = View.GONE

                constraintSet.clear(R.id.message_thread_card_container, ConstraintSet.START)
                constraintSet.applyTo(constraintLayout)

                val organization = ECOrganizationHelper.getOrganization(context, reportEvent.organizationId)

                // The status footer appears only on the row at adapter position 0. A row without a
                // position (NO_POSITION, -1) takes the else branch and stays hidden.
                if (absoluteAdapterPosition == 0) {

                    footerCard.visibility = View.GONE

                    // Status 0 shows the failure banner and 2 the success banner, each using the
                    // organization's text when present and a string resource otherwise. Any other
                    // status leaves the footer hidden.
                    if (reportEvent.sendingStatus == 0) {
                        footerCard.visibility = View.VISIBLE
                        footerCard.setCardBackgroundColor(context.getColor(R.color.ec_c_report_prompt_failure))
                        footerTV.text = if (organization == null || organization.eventErrorMessage == null) context.getString(R.string.error_report_alert_message_send_failed) else organization.eventErrorMessage
                    } else if (reportEvent.sendingStatus == 2) {
                        footerCard.visibility = View.VISIBLE
                        footerCard.setCardBackgroundColor(context.getColor(R.color.ec_c_report_prompt_success))
                        footerTV.text = if (organization == null || organization.eventSuccessMessage == null) context.getString(R.string.event_success_detail_message) else organization.eventSuccessMessage
                    }

                } else {
                    footerCard.visibility = View.GONE
                }

            } else {
                // Reports flagged escanner are laid out like incoming items: avatar shown, END
                // constraint cleared and content aligned to the start.
                senderContainer.visibility = View.VISIBLE
                senderIcon.visibility = View.VISIBLE
                senderIcon.setImageDrawable(context.getDrawable(R.drawable.ic_detail_sender))
                constraintSet.clear(R.id.message_thread_card_container, ConstraintSet.END)
                constraintSet.applyTo(constraintLayout)
                chatBubbleContainer.gravity = Gravity.START

            }
        }

        /**
         * Triggers always use the outgoing alignment: avatar hidden and START constraint cleared.
         */
        private fun configureForTrigger(context: Context) {
            senderContainer.visibility = View.GONE
            senderIcon.visibility = View.GONE

            constraintSet.clear(R.id.message_thread_card_container, ConstraintSet.START)
            constraintSet.applyTo(constraintLayout)

        }

        private fun configureForAlert(context: Context) {
            constraintSet.clear(R.id.message_thread_card_container, ConstraintSet.END)
            constraintSet.applyTo(constraintLayout)

            timestampLabel.gravity = Gravity.START
            chatBubbleContainer.gravity = Gravity.START

            senderIcon.visibility = View.VISIBLE

            var org = ECOrganizationHelper.getOrganization(context, eventData!!.organizationId)
            // A missing organization, a null URL or an empty URL all fall back to the placeholder
            // drawable. Otherwise Picasso loads the badge asynchronously and shows the placeholder
            // until it arrives.
            if (org == null || org.badgeImageUrl == null || org.badgeImageUrl!!.length <= 0) {
                senderIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.image_placeholder))
            } else {
                Picasso.get().load(org.badgeImageUrl).placeholder(R.drawable.image_placeholder).into(senderIcon)
            }
        }

        private fun isIgnoredMedia(data: ECMediaData): Boolean {

            // The decision rests only on the media URL, checked by ECUtils.isIgnoreListImage.
            val ignoreImage = ECUtils.isIgnoreListImage(data.url)

            return ignoreImage

        }

        private fun configureMedia(context: Context) {

            // Drop media whose URL is on the ignore list
            if (eventData!!.media != null && !eventData!!.media.isEmpty()) {
                // Ignored items are removed from the event's own media list, so they stay removed
                // for every later bind of the same event.
                eventData!!.media.removeAll {
                    isIgnoredMedia(it)
                }
            }

            if (eventData!!.media != null && !eventData!!.media.isEmpty()) {
                val media = eventData!!.media

                if (media.size > 1) {
                    // Sorts the event's list in place by URL so the carousel order is the same on
                    // every bind.
                    media.sortBy { it.url }
                }

                // A new adapter is built on every bind and replaces the one that
                // onViewDetachedFromWindow cleans up.
                var adapter = ECThreadMediaAdapter(context, R.layout.adapter_ecthread_media, eventData!!.media, 260, 260, false)
                mImageAdapter = adapter
                mImageAdapterDataObserver = object : RecyclerView.AdapterDataObserver() {}
                mImageAdapter!!.registerAdapterDataObserver(mImageAdapterDataObserver!!)
                mImageRV.adapter = adapter

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                mImageRV.layoutManager = layoutManager
                mImageRV.visibility = View.VISIBLE

                // Walks from the last index down so that removing one decoration does not shift
                // the indexes still to be checked. This drops the indicator left by the row's
                // previous event.
                for (i in mImageRV.itemDecorationCount - 1 downTo 0) {
                    if (mImageRV.getItemDecorationAt(i) is CirclePageIndicatorDecoration) {
                        mImageRV.removeItemDecorationAt(i)
                    }
                }
                // The page indicator is added only for two or more items. Example: a row recycled
                // from three images to one loses its indicator above and gets none back here.
                if (eventData!!.media.size > 1) {
                    var decoration = CirclePageIndicatorDecoration()
                    mImageRV.addItemDecoration(decoration)
                }


            } else {
                mImageRV.visibility = View.GONE

            }
        }

    }

}
