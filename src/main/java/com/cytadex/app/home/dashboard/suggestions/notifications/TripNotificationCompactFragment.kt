/*
 * Shows one trip notification as a compact dashboard card and records analytics for its display,
 * its clicks and its cancellation. The notification, line, source and index are read lazily from
 * the fragment arguments, so they must be supplied before any callback or click handler reads
 * them. The card's content comes from the view model's uiState, which shows either a bound line
 * row or error text. Tapping dismiss opens a confirm dialog tagged with CANCEL_NOTIFICATION_TAG,
 * and its answer comes back through onAlertDialogButtonClicked. onStart records a content-shown
 * event each time the fragment starts.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import analytics.AnalyticsRecorderOwner
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.commons.extension.getParcelableCompat
import dialog.AlertDialogFactory as AlertDialogFragment
import com.cytadex.core.analytics.extension.lazyAnalyticsRecorder
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.extension.collectWhenStarted
import com.cytadex.transit.TransitLine
import com.cytadex.view.TransitLineListItemView
import com.passportparking.mobile.transit.jta.R
import app.core.BaseLayoutFragment
import logging.Logger
import app.analytics2.LifecycleAnalyticsSession

class TripNotificationCompactFragment : BaseLayoutFragment(R.layout.trip_notification_compact_fragment),
    AnalyticsRecorderOwner {
    /**
     * The view model is scoped to this fragment through viewModels(), so it lives as long as the
     * fragment and is kept across configuration changes.
     */
    private val viewModel: TripNotificationCompactCardViewModel by viewModels()

    /**
     * The lazy value is read with no thread synchronisation. It throws IllegalStateException if
     * the arguments are missing or hold no "notification" entry, and that failure happens at the
     * first read, not at creation.
     */
    val notification: TripNotification by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { it.getParcelableCompat("notification", TripNotification::class.java) }
            ?: throw IllegalStateException(
                "Have you used ${TripNotificationCompactFragment::class.java.simpleName} newInstance(...)?"
            )
    }
    private val line: TransitLine by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { it.getParcelableCompat("line", TransitLine::class.java) }
            ?: throw IllegalStateException(
                "Have you used ${TripNotificationCompactFragment::class.java.simpleName} newInstance(...)?"
            )
    }
    private val source: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("source")
            ?: throw IllegalStateException(
                "Have you used ${TripNotificationCompactFragment::class.java.simpleName} newInstance(...)?"
            )
    }
    /**
     * Unlike the other arguments, this throws only when the whole bundle is null. A bundle without
     * "index" yields 0 through getInt's default.
     */
    private val index: Int by lazy(LazyThreadSafetyMode.NONE) {
        (arguments
            ?: throw IllegalStateException(
                "Have you used ${TripNotificationCompactFragment::class.java.simpleName} newInstance(...)?"
            )).getInt("index")
    }

    private val analyticsHost by lazyAnalyticsRecorder()

    /**
     * The recorder is resolved through the host on each access, not stored in this field.
     */
    override val analyticsRecorder: LifecycleAnalyticsSession get() = analyticsHost.analyticsRecorder

    /**
     * Every branch returns true, so a click is always reported as consumed. This includes tags the
     * fragment does not own, which go to super first.
     */
    override fun onAlertDialogButtonClicked(tag: String?, which: Int, args: Bundle): Boolean {
        when (tag) {
            CANCEL_NOTIFICATION_TAG -> {
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        trackButtonClick("trip_notification_cancellation_confirm_clicked")
                        // The cancellation event is recorded when the returned job completes,
                        // always with a null error message. By then the dialog has already closed.
                        viewModel.cancelNotification()
                            .invokeOnCompletion {
                                trackCancellation("trip_notifications_canceled", null)
                            }
                        return true
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        trackButtonClick("trip_notification_cancellation_dismiss_clicked")
                        return true
                    }

                    // This dialog sets no neutral button, so this branch and the else branch only
                    // consume the click and record nothing.
                    DialogInterface.BUTTON_NEUTRAL -> {
                        return true
                    }

                    else -> {
                        return true
                    }
                }
            }

            else -> {
                super.onAlertDialogButtonClicked(tag, which, args)
                return true
            }
        }
    }

    /**
     * Closing the dialog without a button records the same event as the negative button, so both
     * ways of declining look the same in analytics.
     */
    override fun onAlertDialogCancelled(tag: String?, args: Bundle) {
        trackButtonClick("trip_notification_cancellation_dismiss_clicked")
    }

    override fun onStart() {
        super.onStart()
        // This event uses fixed TYPE and SOURCE strings rather than the source argument, and it
        // stores the time as a string. The click events store it as a long.
        AnalyticsEvent.AnalyticsEventBuilder(ANALYTIC_EVENT_KEY).apply {
            putString(AnalyticsAttributeKey.TYPE, "suggestions_data_type_notifications")
            putString(AnalyticsAttributeKey.SOURCE, "suggestion_trip_notifications")
            putInt(AnalyticsAttributeKey.SELECTED_INDEX, index)
            putId(AnalyticsAttributeKey.STOP_ID, notification.stopId)
            putId(AnalyticsAttributeKey.LINE_ID, notification.lineId)
            putString(AnalyticsAttributeKey.TIME, notification.activationTime.toString())
        }.build().also { analyticsRecorder.record(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dismiss button only asks for confirmation; cancelling happens in the positive branch
        // of onAlertDialogButtonClicked.
        view.findViewById<Button>(R.id.dismiss_button).setOnClickListener { showCancelNotificationDialog() }

        view.findViewById<View>(R.id.card_view).setOnClickListener {
            trackButtonClick("trip_notifications_clicked")
        }

        // Collection is tied to the view lifecycle, so the updates stop when the view is
        // destroyed. While the state is Init, the layout is left as inflated.
        viewModel.uiState.collectWhenStarted(viewLifecycleOwner) { state ->
            when (state) {
                TripNotificationCompactCardViewModel.ViewState.Init -> {}
                is TripNotificationCompactCardViewModel.ViewState.Error -> {
                    Logger.error(LOG_TAG, "Error calculating trip notification smart card state", state.exception)
                    // On error the line row is hidden and the error text shows the line group's
                    // short name, read from the line argument.
                    view.findViewById<View>(R.id.line_view).visibility = View.GONE
                    view.findViewById<TextView>(R.id.error_text).run {
                        visibility = View.VISIBLE
                        text = getString(R.string.live_arrival_update_missing_icon, line.getLineGroup().shortName)
                    }
                }

                is TripNotificationCompactCardViewModel.ViewState.Success -> {
                    view.findViewById<View>(R.id.error_text).visibility = View.GONE
                    view.findViewById<TransitLineListItemView>(R.id.line_view).run {
                        visibility = View.VISIBLE
                        bindLine(state.lineTemplate, line)
                        // When there is no arrivals data, setSchedule is skipped and the row keeps
                        // whatever schedule it already had.
                        state.transitLineArrivals?.let { setSchedule(it.schedule) }
                        // For a line that is not a favourite, 0 is passed in place of the star
                        // drawable.
                        setIconStartDecorationDrawable(if (state.isFavoriteLine) R.drawable.ic_star_12_favorite else 0)
                    }
                }
            }
        }
    }

    /**
     * The tag and the target fragment passed to show route the dialog's button and cancel
     * callbacks back to this fragment.
     */
    private fun showCancelNotificationDialog() {
        AlertDialogFragment.Builder(requireContext())
            .setTitle(R.string.trip_notification_cancel_dialog_title)
            .setMessage(R.string.trip_notification_cancel_dialog_message)
            .setPositiveButton(R.string.trip_notification_cancel_dialog_confirm_text)
            .setNegativeButton(R.string.trip_notification_cancel_dialog_dismiss_text)
            .build()
            .show(this, CANCEL_NOTIFICATION_TAG)
    }

    fun trackButtonClick(type: String) {
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            putString(AnalyticsAttributeKey.TYPE, type)
            putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
            putString(AnalyticsAttributeKey.SOURCE, source)
            // The IfPresent puts here let a click be recorded without a line or stop id, whereas
            // trackCancellation uses plain putId.
            putIdIfPresent(AnalyticsAttributeKey.LINE_ID, notification.lineId)
            putIdIfPresent(AnalyticsAttributeKey.STOP_ID, notification.stopId)
            putInt(AnalyticsAttributeKey.SELECTED_INDEX, index)
            putLong(AnalyticsAttributeKey.TIME, notification.activationTime)
        }.build().also { analyticsRecorder.record(it) }
    }

    fun trackCancellation(type: String?, errorMessage: String?) {
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION).apply {
            putString(AnalyticsAttributeKey.TYPE, type)
            putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
            putString(AnalyticsAttributeKey.SOURCE, source)
            putId(AnalyticsAttributeKey.LINE_ID, notification.lineId)
            putId(AnalyticsAttributeKey.STOP_ID, notification.stopId)
            putInt(AnalyticsAttributeKey.SELECTED_INDEX, index)
            putLong(AnalyticsAttributeKey.TIME, notification.activationTime)
            // errorMessage may be null; the only call in this fragment passes null.
            putErrorMessage(AnalyticsAttributeKey.ERROR_MESSAGE, errorMessage)
        }.build().also { analyticsRecorder.record(it) }
    }

    private companion object {
        const val CANCEL_NOTIFICATION_TAG = "cancel_notification_dialog_tag"

        private val LOG_TAG = "TripNotificationCompactFragment"

        /**
         * This is used only by onStart, so each start of the fragment records one content-shown
         * event.
         */
        val ANALYTIC_EVENT_KEY: AnalyticsEventKey = AnalyticsEventKey.CONTENT_SHOWN
    }
}
