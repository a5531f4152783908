/*
 * Shows a confirm dialog for cancelling a trip notification, with the line and stop ids read from
 * query parameters of the launching intent's data URI. If either id is missing or fails to parse,
 * the error is logged and the activity finishes. The positive button hands this activity to
 * TripNotificationCancelClickListener, and the negative button logs a dismiss click and closes.
 * showTripNotificationCancelling turns an unsubscribe Result into analytics events and a toast.
 */
package com.cytadex.app.actions.notifications

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import app.bridge.ErrorMessageFactory
import com.cytadex.app.CytadexAppActivity2
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import logging.Logger

class TripNotificationCancelActivity : CytadexAppActivity2(), AnalyticsRecordable {
    
    /**
     * Scoped to this activity, so the view model outlives configuration changes.
     */
    val viewModel: TripNotificationCancelViewModel by viewModels()

    /**
     * Both ids are set in onCreate and stay null when parsing fails; logButtonClick sends them as
     * they are.
     */
    var lineId: ServerId? = null
    var stopId: ServerId? = null

    /**
     * Every event recorded here is tagged with the trip-cancel flow key.
     */
    override val analyticsRecorder = createFlowAnalyticsRecorder {
        AnalyticsFlowKey.TRIP_CANCEL_FLOW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        val liId = data?.getQueryParameter("")
        val stId = data?.getQueryParameter("")
        // A missing parameter makes !! throw, which this catch treats like a malformed id, so both
        // cases log and finish.
        try {
            lineId = ServerId.parse(liId!!)

            stopId = ServerId.parse(stId!!)
        } catch (e: Exception) {
            Logger.error(
                "TripNotificationCancelActivity",
                "Failed to parse the ids: li=" + liId + "" + stId
            )
            finish()
        }

        setContentView(R.layout.trip_notification_cancel_dialog_activity)
        // The click listener receives this activity, giving it access to the ids, the view model
        // and the result handler.
        findViewById<Button>(R.id.positive_button).setOnClickListener(
            TripNotificationCancelClickListener(this)
        )
        findViewById<Button>(R.id.negative_button)
            .setOnClickListener {
                logButtonClick("trip_notification_cancellation_dismiss_clicked")
                finish()
            }
    }

    /**
     * Records a button-click event with the given type, a fixed provider value and the current
     * line and stop ids, which may be null.
     */
    fun logButtonClick(buttonValue: String) {
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .putString(AnalyticsAttributeKey.TYPE, buttonValue)
                .putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
                .putServerId(AnalyticsAttributeKey.LINE_ID, lineId)
                .putServerId(AnalyticsAttributeKey.STOP_ID, stopId)
                .build()
        )
    }

    /**
     * Reports the unsubscribe result, clears the stored notification on success and shows a
     * toast; either way the activity finishes.
     */
    fun showTripNotificationCancelling(result: Result<Unit>) {
        result.onSuccess {
            analyticsRecorder.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION)
                    .with(AnalyticsAttributeKey.TYPE, "success")
                    .build()
            )
            // Passing null removes the stored notification.
            TripNotificationManager.setTripNotification(this, null)
            Toast.makeText(this, getString(R.string.live_arrival_update_cancel_success), Toast.LENGTH_LONG).show()
            finish()
        }
        // Only a failed Result yields an exception here, so exactly one of the two branches runs.
        result.exceptionOrNull()?.let { error ->
            analyticsRecorder.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION)
                    .with(AnalyticsAttributeKey.TYPE, "error")
                    .withNullable(AnalyticsAttributeKey.ERROR_MESSAGE, error.message)
                    .build()
            )
            // Uses the generic read-error text when the factory returns no message for this error.
            val errorMessage = ErrorMessageFactory.getErrorMessage(error)
                ?: getString(R.string.response_read_error_message)
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
            finish()
        }
    }
}
