package com.cytadex.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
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
        val times = schedule.times.filter { it.timeMillis >= fromMillis }.take(if (peekTimesMode == 1) 1 else 3)
        val timeText = TimeFormatter(MinutesSpanFormatter.SpanSystem.ACTIVE).formatTimesText(context, fromMillis, times)
        text = if (timeText.units == null) timeText.text else "${timeText.text} ${timeText.units}"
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
