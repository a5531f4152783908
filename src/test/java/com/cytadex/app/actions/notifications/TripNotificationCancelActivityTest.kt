/*
 * Checks the trip notification cancel screen after a successful unsubscribe. The test stores a
 * notification, builds the cancel activity and checks its positive button text against the confirm
 * string. It then hands showTripNotificationCancelling a successful result, idles the main looper,
 * and expects the notifications preferences file to be empty, the dashboard update flow to hold
 * REFRESH and the activity to be finishing.
 */
package com.cytadex.app.actions.notifications

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.cytadex.app.home.dashboard.suggestions.UpdateEvents
import com.cytadex.app.home.dashboard.suggestions.UpdateType
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TripNotificationCancelActivityTest {

    @Test
    fun aDoneUnsubscribeForgetsTheTripNotificationRefreshesTheDashboardAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        TripNotificationManager.setTripNotification(app, TripNotification(ServerId(3), ServerId(7), 1_000L, 2_000L))
        val activity = Robolectric.buildActivity(TripNotificationCancelActivity::class.java,
            Intent(app, TripNotificationCancelActivity::class.java)).setup().get()
        // The dialog's buttons show their words.
        assertEquals(app.getString(R.string.trip_notification_cancel_dialog_confirm_text), activity.findViewById<Button>(R.id.positive_button).text.toString())

        // The result is passed in directly, so only the activity's reaction is tested, not the
        // request.
        activity.showTripNotificationCancelling(Result.success(Unit))
        // Idled so posted work, such as the dashboard update, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The file name must match the one the manager writes; an empty map means every key was
        // removed.
        assertTrue(app.getSharedPreferences("com_cytadex_trip_notifications", Context.MODE_PRIVATE).all.isEmpty())
        // REFRESH must be the update flow's current value.
        assertEquals(UpdateType.REFRESH, UpdateEvents.updates.value)
        assertTrue(activity.isFinishing)
    }
}
