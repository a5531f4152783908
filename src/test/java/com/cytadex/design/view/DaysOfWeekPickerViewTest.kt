/*
 * Creates the picker inside a started activity under a US English configuration, whose week starts
 * on Sunday, so chip 0 is Sunday and chip 1 Monday; it then sets selected and valid days on the
 * same picker and reads the chips' states.
 */
package com.cytadex.design.view

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.chip.Chip
import java.time.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The days picker labels its chips with one week from the locale's first day, reads back the
 * checked days, and enables only the valid ones.
 */
@RunWith(RobolectricTestRunner::class)
class DaysOfWeekPickerViewTest {

    @Test
    @Config(qualifiers = "en-rUS")
    fun chipsFollowTheLocaleWeekAndGiveTheSelectedAndValidDays() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = DaysOfWeekPickerView(activity, null)
        // Every child is taken to be a Chip, in the order the picker added them; the cast fails
        // otherwise.
        val chips = (0 until picker.childCount).map { picker.getChildAt(it) as Chip }
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), chips.map { it.text.toString() })
        assertEquals("Sunday", chips[0].contentDescription)

        picker.setSelectedDays(setOf(DayOfWeek.MONDAY, DayOfWeek.SATURDAY))
        assertTrue(chips[1].isChecked)
        assertEquals(setOf(DayOfWeek.MONDAY, DayOfWeek.SATURDAY), picker.selectedDays)

        // Only Monday stays valid, so the Sunday chip at index 0 is disabled.
        picker.setValidDaysOfWeek(setOf(DayOfWeek.MONDAY))
        assertTrue(chips[1].isEnabled)
        assertFalse(chips[0].isEnabled)
    }
}
