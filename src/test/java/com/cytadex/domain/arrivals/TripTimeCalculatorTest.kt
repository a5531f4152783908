/*
 * Builds a TripTimeCalculator over real formatters on the Robolectric application and compares
 * computeTripTimes with the expected entries for schedules made by arrival. The measure system
 * repository throws if observed, so these computations get by without it. All times are offsets
 * from one reading of the system clock, and the expected clock strings come from the app's own
 * time format.
 */
package com.cytadex.domain.arrivals

import android.text.format.DateFormat
import app.configuration.AppConfig
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.arrivals.model.Arrival
import com.cytadex.data.arrivals.model.ArrivalCertainty
import com.cytadex.data.arrivals.model.ArrivalStatus
import com.cytadex.data.arrivals.model.ArrivalStopEmbarkation
import com.cytadex.data.arrivals.model.ArrivalTripInfo
import com.cytadex.data.arrivals.model.Schedule2
import com.cytadex.data.icu.measure.MeasureSystemRepository
import com.cytadex.domain.icu.measure.CurrencyAmountFormatter
import com.cytadex.domain.icu.measure.DurationFormatter
import com.cytadex.domain.icu.measure.DurationFormatter2
import com.cytadex.domain.icu.measure.FormatDistanceUseCase
import com.cytadex.domain.icu.measure.IntegerFormatter
import com.cytadex.domain.icu.measure.MeasureFormatters
import com.cytadex.domain.icu.measure.ShortMinutesFormatter
import com.cytadex.domain.icu.measure.WeightFormatter
import java.util.Date
import measure.timed.DateTimeFormatters
import measure.timed.FormatUseCases
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timing.TimeSpan

/** A stop's upcoming times as the trip plan shows them: minutes from now within the hour, clock times after it. */
@RunWith(RobolectricTestRunner::class)
class TripTimeCalculatorTest {

    private val app = RuntimeEnvironment.getApplication() as GeneratedComponentApplication<*, *, *>
    private val noSystem = object : MeasureSystemRepository {
        override fun observeMeasureSystem() = error("not used")
    }
    private val calculator = TripTimeCalculator(AppConfig(), FormatUseCases(TimeSpan(app), MeasureFormatters(
        DurationFormatter(app), DurationFormatter2(app), ShortMinutesFormatter(app), FormatDistanceUseCase(app, noSystem),
        WeightFormatter(app, noSystem), CurrencyAmountFormatter(app), IntegerFormatter(app)), DateTimeFormatters(app)))
    /**
     * This is read once, when the instance is made; every time in the schedules is an offset from
     * it.
     */
    private val now = System.currentTimeMillis()

    /**
     * When realTime is given, it sets both the real time and HIGH certainty; without it, both stay
     * null.
     */
    private fun arrival(static: Long, realTime: Long? = null, dropped: Boolean = false) = Arrival(
        ArrivalStatus.UNKNOWN, static, null, realTime?.let(::UtcTime), realTime?.let { ArrivalCertainty.HIGH }, dropped,
        ArrivalTripInfo("t", MetroEntityId("5", "31"), 2, 9, MetroEntityId("5", "17"), MetroEntityId("5", "440"), null, null),
        null, null, null, null, ArrivalStopEmbarkation.AVAILABLE_BOTH)

    private fun clock(millis: Long) = DateFormat.getTimeFormat(app).format(Date(millis))

    @Test
    fun departedDroppedRealTimeInMinutesLaterOnesAsClockTimesOncePerMinute() {
        // This is three hours ahead, cut down to a whole minute: for example, 10:07:42 becomes
        // 10:07:00, so adding 10 seconds stays in the same minute.
        val inThreeHours = (now + 3 * 3_600_000) / 60_000 * 60_000
        // The schedule holds one arrival ten minutes past, one now with a real time 5.5 minutes
        // ahead, two in one minute three hours on, and one an hour after that.
        val schedule = Schedule2(listOf(arrival(now - 600_000), arrival(now, realTime = now + 330_000),
            arrival(inThreeHours), arrival(inThreeHours + 10_000), arrival(inThreeHours + 3_600_000)))

        // The departed arrival is left out, 330,000 ms (5.5 minutes) shows as 5 min, and the
        // second arrival in the same minute is left out.
        assertEquals(listOf(
            RelativeTripTime(5, "5", "5 min", TripTime.State.REAL_TIME_HIGH, false),
            AbsoluteTripTime(UtcTime(inThreeHours), clock(inThreeHours), TripTime.State.STATIC, false),
            AbsoluteTripTime(UtcTime(inThreeHours + 3_600_000), clock(inThreeHours + 3_600_000), TripTime.State.STATIC, false),
        ), calculator.computeTripTimes(schedule))
    }

    @Test
    fun droppedRealTimeShowsTheScheduledClockTime() {
        // This is 5.5 minutes ahead, within the hour, yet it is shown as a clock time because it
        // is dropped.
        val soon = now + 330_000

        assertEquals(listOf(AbsoluteTripTime(UtcTime(soon), clock(soon), TripTime.State.REAL_TIME_DROPPED, false)),
            calculator.computeTripTimes(Schedule2(listOf(arrival(soon, dropped = true)))))
    }
}
