/*
 * Starts the home screen and builds a ScheduleView on it, with a row title and two times 5 and 20
 * minutes after a base time. The test clicks the view, then flushes fragment transactions and the
 * main looper so the sheet is attached. It finds the sheet by its tag and checks its base
 * argument, its line row, its list of times and its disclaimer.
 */
package com.cytadex.app.time

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.app.home.HomeActivity
import com.cytadex.design.view.list.ListItemView
import com.cytadex.l10n.ListItemFormatter.ListItemData
import com.cytadex.transit.Schedule
import com.cytadex.util.time.Time
import com.cytadex.view.ScheduleView
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A line row's times open the times sheet on a click: it shows the row's line above a row a time
 * and the base time in its disclaimer.
 */
@RunWith(RobolectricTestRunner::class)
class TimeDescriptionBottomSheetDialogFragmentTest {

    @Test
    fun aRowsTimesOpenTheSheetWithTheLineAndARowATime() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val base = System.currentTimeMillis()
        // A line row's times: the row's line goes with them, and their click opens the sheet.
        val schedule = ScheduleView(home)
        schedule.dataListItem = ListItemData().apply { title = "Route 70" }
        // The base is given as the second argument and comes back as the sheet's "base" argument.
        // The two times should produce two rows, for example base + 300000 ms and base + 1200000
        // ms.
        schedule.setSchedule(Schedule(listOf(Time(base + 5 * 60_000L), Time(base + 20 * 60_000L))), Time(base))
        schedule.performClick()
        // Pending fragment transactions are run now so that findFragmentByTag can see the sheet
        // the click added.
        home.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val sheet = home.supportFragmentManager.findFragmentByTag("time_description") as TimeDescriptionBottomSheetDialogFragment
        assertEquals(base, sheet.requireArguments().getLong("base"))
        val view = sheet.requireView()
        val line = view.findViewById<ListItemView>(R.id.line)
        assertEquals(View.VISIBLE, line.visibility)
        assertEquals("Route 70", line.title.toString())
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        // An AT_MOST height lets the list take only the height its rows need, and the layout then
        // uses that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The adapter holds two items and the list shows two children, so each time is bound to a
        // row that was laid out.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, list.childCount)
        val firstRow = list.getChildAt(0).findViewById<TextView>(R.id.time)
        assertTrue(firstRow.text.isNotEmpty())
        assertTrue(view.findViewById<TextView>(R.id.disclaimer).text.isNotEmpty())
    }
}
