/*
 * Shows a trip feedback screen with three choices and sends the chosen one. onCreate needs a
 * payload string from the intent, tags each choice view with its feedback value and wires the
 * clicks. Tapping a choice calls selectFeedbackItem, which leaves only that item checked and
 * enables submit. Submit calls submitTripConfirmationFeedback, which reads the checked item's tag,
 * records an analytics click, passes a request carrying the payload to the application's Kinesis
 * recorder and finishes. The companion methods keep no state; they work only on the views and
 * payload passed in.
 */
package com.cytadex.app.carbon

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import app.carbon.TripConfirmationRequest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cytadex.CytadexActivity2
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey.TRIP_CONFIRMATION as TripConfirmationAnalyticsFlow
import com.cytadex.app.AppLocator
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationFeedback
import logging.Logger2

class TripConfirmationActivity : CytadexActivity2(), AnalyticsRecordable {

    override val analyticsRecorder: ScreenAnalyticsRecorder = createFlowAnalyticsRecorder { TripConfirmationAnalyticsFlow }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.trip_confirmation_activity)
        // The payload is required: without it the screen closes at once, and the return skips the
        // wiring below.
        val payload = intent.getStringExtra("CONFIRMATION_PAYLOAD_PARAM")
        if (payload == null) {
            finish()
            return
        }
        initializeDefaultActionBar(R.id.toolbar)
        findViewById<TextView>(com.appsflyer.R.id.title).apply {
            UiUtils.setTextOrHide(this, intent.getStringExtra("TITLE_PARAM"))
        }
        findViewById<TextView>(R.id.subtitle).apply {
            UiUtils.setTextOrHide(this, intent.getStringExtra("SUBTITLE_PARAM"))
        }
        // Each item stores its feedback value under view_tag_param1, and submit reads the value
        // back from that tag, so a new choice needs a tag here.
        val items = listOf(
            findViewById<ListItemView>(R.id.good_item).apply {
                setTag(R.id.view_tag_param1, MVTripConfirmationFeedback.GOOD)
            },
            findViewById<ListItemView>(R.id.bad_item).apply {
                setTag(R.id.view_tag_param1, MVTripConfirmationFeedback.BAD)
            },
            findViewById<ListItemView>(R.id.didnt_ride_item).apply {
                setTag(R.id.view_tag_param1, MVTripConfirmationFeedback.SKIPPED)
            }
        )
        val submitButton = findViewById<Button>(R.id.submit_button).apply {
            setOnClickListener {
                submitTripConfirmationFeedback(this@TripConfirmationActivity, payload, items)
            }
        }
        // A single listener serves all three items; the clicked view becomes the selected item.
        val itemClickListener = View.OnClickListener { view ->
            selectFeedbackItem(items, view, submitButton)
        }
        items.forEach { it.setOnClickListener(itemClickListener) }
        // On a fresh start nothing is checked and submit is disabled; on recreation this reset is
        // skipped, so the selection is not cleared here.
        if (savedInstanceState == null) {
            selectFeedbackItem(items, null, submitButton)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Checks only the given item; the submit button is enabled once an item is selected. */
        @JvmStatic
        fun selectFeedbackItem(
            items: List<ListItemView>,
            selectedItem: View?,
            button: Button
        ) {
            items.forEach {
                // Items are compared by reference, so a null selection unchecks all of them. For
                // example, a tap on bad_item checks only that item.
                it.setChecked(it === selectedItem)
            }
            button.isEnabled = selectedItem != null
        }

        /**
         * Sends the feedback of the checked item (the first in list order) and closes the screen;
         * with no item checked, or one without a feedback tag, the click does nothing.
         */
        @JvmStatic
        fun submitTripConfirmationFeedback(
            tripConfirmationActivity: TripConfirmationActivity,
            s: String,
            list: List<ListItemView>
        ) {
            // selectFeedbackItem leaves at most one item checked, so the first checked item is the
            // one the user chose.
            val itemView = list.firstOrNull { it.isChecked } ?: return
            val feedback = itemView.getTag(R.id.view_tag_param1) as? MVTripConfirmationFeedback ?: return
            Logger2.log("TripConfirmationActivity", "onSubmitClicked: feedback=" + feedback)
            // The reason attribute is the enum name, such as "BAD" for the middle item.
            tripConfirmationActivity.analyticsRecorder
                .addEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .put(AnalyticsAttributeKey.TYPE, "trip_confirmation_via_screen")
                        .put(AnalyticsAttributeKey.REASON, feedback.name)
                        .build()
                )
            // The request is handed to the app's Kinesis client before the screen finishes.
            val context = tripConfirmationActivity as Context
            // A one-element list is flushed with the flag set to true.
            AppLocator.get(context, CytadexApplication::class.java)
                .kinesisRecorderHolder
                .flush(listOf(TripConfirmationRequest(context, s, feedback)), true)
            tripConfirmationActivity.finish()
        }
    }
}
