package com.cytadex.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.CytadexActivity
import com.cytadex.extension.findCytadexActivity
import com.cytadex.l10n.ListItemFormatter.ListItemData
import com.cytadex.transit.Schedule
import com.cytadex.util.time.MinutesSpanFormatter
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeFormatter

/**
 * The next departures of a schedule from a start time (now when none), as relative or absolute
 * times; in peek mode only the next one. While attached it tells its coordinator each minute, as
 * the shown times age.
 */
class ScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface Coordinator {
        fun onUpdate()
    }

    private var coordinator: Coordinator? = null

    private var peekTimesMode = 0

    /** The times of the schedule from its base time, with the line of the row that shows them. */
    class TimesData(val listItem: ListItemData?, val baseTime: Long, val times: List<Time>)

    /** The line of the row, shown by the times sheet; the view opens the sheet on a click only with one. */
    var dataListItem: ListItemData? = null
        set(value) {
            field = value
            setOnClickListener(if (value != null) OnClickListener { showTimeDescription() } else null)
        }

    /** What the last schedule shows. */
    var timesData: TimesData? = null
        private set

    private val tick = object : Runnable {
        override fun run() {
            coordinator?.onUpdate()
            postDelayed(this, 60_000L)
        }
    }

    fun setCoordinator(coordinator: Coordinator?) {
        this.coordinator = coordinator
    }

    fun setPeekTimesMode(mode: Int) {
        peekTimesMode = mode
    }

    fun setSchedule(schedule: Schedule, startTime: Time?) {
        val fromMillis = startTime?.timeMillis ?: System.currentTimeMillis()
        val upcoming = schedule.times.filter { it.timeMillis >= fromMillis }
        timesData = TimesData(dataListItem, fromMillis, upcoming)
        val times = upcoming.take(if (peekTimesMode == 1) 1 else 3)
        val timeText = TimeFormatter(MinutesSpanFormatter.SpanSystem.ACTIVE).formatTimesText(context, fromMillis, times)
        text = if (timeText.units == null) timeText.text else "${timeText.text} ${timeText.units}"
    }

    /**
     * Opens the times sheet (com.cytadex.app.time.TimeDescriptionBottomSheetDialogFragment, made by
     * name) over the screen with the row's line, the base time and the times, closing one already
     * shown; the click is recorded. Nothing opens without times data or a line.
     */
    private fun showTimeDescription() {
        val data = timesData ?: return
        val listItem = data.listItem ?: return
        val activity = context.findCytadexActivity() ?: return
        (activity as? CytadexActivity)?.submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .with(AnalyticsAttributeKey.TYPE, "time_component_clicked").build())
        val fragmentManager = activity.supportFragmentManager
        val sheet = fragmentManager.fragmentFactory
            .instantiate(context.classLoader, "com.cytadex.app.time.TimeDescriptionBottomSheetDialogFragment") as DialogFragment
        sheet.arguments = Bundle(3).apply {
            putBundle("lineListItem", Bundle(4).apply {
                putParcelable("icon", listItem.icon)
                putCharSequence("title", listItem.title)
                putCharSequence("subtitle", listItem.subtitle)
                putCharSequence("contentDescription", listItem.contentDescription)
            })
            putLong("base", data.baseTime)
            putParcelableArrayList("times", ArrayList(data.times))
        }
        (fragmentManager.findFragmentByTag("time_description") as DialogFragment?)?.dismissAllowingStateLoss()
        sheet.show(fragmentManager, "time_description")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(tick, 60_000L)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
