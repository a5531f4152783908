/*
 * On click, logs the confirmation, then asks the activity's view model to unsubscribe from the
 * activity's line and stop and passes the outcome to the activity.
 */
package com.cytadex.app.actions.notifications

import android.view.View
import com.cytadex.network.model.ServerId

/**
 * A listener for the trip notification cancel click listener.
 *
 */
class TripNotificationCancelClickListener(private val activity: TripNotificationCancelActivity) : View.OnClickListener {

    override fun onClick(button: View) {
        val lineId: ServerId? = activity.lineId
        val stopId: ServerId? = activity.stopId

        activity.logButtonClick("trip_notification_cancellation_confirm_clicked")
        // If either id is null, only the log happens and no request is sent.
        if (lineId != null && stopId != null) {
            val liveData = activity.viewModel.unsubscribe(lineId, stopId)
            liveData.observe(activity, activity::showTripNotificationCancelling)
        }
    }
}
