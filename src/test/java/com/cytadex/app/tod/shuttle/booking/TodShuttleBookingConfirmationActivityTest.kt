/*
 * Tests the shuttle booking confirmation activity through its two dialogs. open starts it with a
 * booking info and a trip order whose weekly subscription proposal is "sub-1" on every day of the
 * week. Each test clicks a row, idles so the dialog fragment is added, finds that dialog by type,
 * changes its view, presses its button, idles again, then checks the activity's field, the row
 * subtitle, and that the dialog's tag is gone.
 */
package com.cytadex.app.tod.shuttle.booking

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.cytadex.app.tod.model.TodDaysOfWeek
import com.cytadex.app.tod.shuttle.booking.passengersselection.TodAdditionalPassengersSelectionDialogFragment
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollDialogFragment
import com.cytadex.app.tod.shuttle.model.TodTripOrder
import com.cytadex.app.tod.shuttle.model.TodTripOrderProposals
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionEnroll
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionProposal
import com.cytadex.design.view.DaysOfWeekPickerView
import com.cytadex.design.view.NumericStepperView
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The shuttle booking's confirmation: the passengers dialog sets the count; a shuttle subscription is enrolled: the confirmation's recurrence row opens the enrolment dialog, whose done button enrols the picked days. */
@RunWith(RobolectricTestRunner::class)
class TodShuttleBookingConfirmationActivityTest {

    /**
     * The proposal offers all seven DayOfWeek values, so any picked subset is allowed.
     */
    private fun open(): TodShuttleBookingConfirmationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TodShuttleBookingConfirmationActivity::class.java)
            .putExtra("bookingInfo", TodShuttleBookingInfo("Line 7", "Station", "Campus", 0L, null))
            .putExtra("tripOrder", TodTripOrder(TodTripOrderProposals(TodWeeklySubscriptionProposal("sub-1", TodDaysOfWeek(DayOfWeek.values().toSet())))))
        return Robolectric.buildActivity(TodShuttleBookingConfirmationActivity::class.java, intent).setup().visible().get()
    }

    @Test
    fun passengersDialogSetsTheBookingsPassengerCount() {
        val screen = open()
        screen.findViewById<ListItemView>(R.id.passengers_count).performClick()
        ShadowLooper.idleMainLooper()
        // single() fails when there is no such dialog or more than one.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<TodAdditionalPassengersSelectionDialogFragment>().single()
        val stepper = dialog.requireView().findViewById<ListItemView>(R.id.passenger_count).accessoryView as NumericStepperView
        // The stepper's plus button is its last child.
        repeat(2) { stepper.getChildAt(2).performClick() }
        dialog.requireView().findViewById<Button>(R.id.save_button).performClick()
        ShadowLooper.idleMainLooper()

        // Two increments give 3, so the count starts at 1 before the dialog is used.
        assertEquals(3, screen.passengersCount)
        // The row subtitle shows the same count as the field.
        assertEquals("3", screen.findViewById<ListItemView>(R.id.passengers_count).subtitle.toString())
        // Saving dismisses the dialog, so its tag no longer finds a fragment.
        assertNull(screen.supportFragmentManager.findFragmentByTag("passenger_count_dialog"))
    }

    @Test
    fun enrolmentDialogEnrolsThePickedWeekdays() {
        val screen = open()
        val row = screen.findViewById<ListItemView>(R.id.recurrence_item)
        // Before any enrolment the row shows the not-recurring text.
        assertEquals(screen.getString(R.string.tod_shuttle_confirmation_not_recurring), row.subtitle.toString())

        row.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<TodShuttleBookingSubscriptionEnrollDialogFragment>().single()
        val view = dialog.requireView()
        assertEquals("Line 7", view.findViewById<TextView>(R.id.pattern_name).text.toString())
        // Set on the picker directly rather than by clicking day views.
        view.findViewById<DaysOfWeekPickerView>(R.id.days_picker).setSelectedDays(setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY))
        view.findViewById<Button>(R.id.done_button).performClick()
        ShadowLooper.idleMainLooper()

        // The enrolment pairs the proposal's id with only the picked days, not the seven proposed.
        assertEquals(TodWeeklySubscriptionEnroll("sub-1", TodDaysOfWeek(setOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY))), screen.subscriptionEnroll)
        // The subtitle is also passed as the failure message, so a failure shows what the row
        // read.
        assertTrue(row.subtitle.toString(), row.subtitle.toString().contains("Monday"))
        assertNull(screen.supportFragmentManager.findFragmentByTag("subscription_enroll_dialog"))
    }
}
