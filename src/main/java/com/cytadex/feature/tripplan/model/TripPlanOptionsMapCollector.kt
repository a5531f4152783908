/*
 * Derives the trip plan options panel state and map state from a state's UiInput and DataInput,
 * then forwards the result to a downstream collector. The collector sits in the flow, and each
 * emit builds the derived state with a local mapState function only when both inputs are present.
 * mapState works out the earlier and later time button flags and the intermediate location mode.
 * It also builds the list of selectable days starting today, formats the time and interval texts,
 * and computes the map points and polyline shapes.
 */
package com.cytadex.feature.tripplan.model

import android.icu.util.Calendar
import android.text.format.DateUtils
import com.cytadex.core.common.util.LocaleUtils
import com.cytadex.core.model.time.UtcTime
import com.cytadex.feature.tripplan.truncateToMinute
import formatters.formatFullDateTime
import app.model.geodesicPolyline
import measure.timed.FormatUseCases
import java.util.Date
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.days

/**
 * Collector that adds the options panel state and the map state to every [TripPlanState] that
 * already has both a [UiInput] and a [DataInput], and emits the result to [downstream].
 * Other states are passed on unchanged.
 *
 * @property downstream The collector receiving the mapped states.
 * @property formatUseCases Formatters used for the time, day and interval texts.
 */
internal class TripPlanOptionsMapCollector(
  private val downstream: FlowCollector<TripPlanState>,
  private val formatUseCases: FormatUseCases,
) : FlowCollector<TripPlanState> {

  /**
   * Each call emits exactly one state downstream, whether or not it was mapped.
   */
  override suspend fun emit(value: TripPlanState) {

    /**
     * Maps the UiInput to the UiState, and adds more data to be displayed in the UI.
     */
    fun mapState(
      state: TripPlanState,
      uiInput: UiInput,
      dataInput: DataInput
    ): TripPlanState {
      val origin = uiInput.origin
      val time = uiInput.time
      val maxDays = dataInput.searchMaxFutureDays

      // time
      val (showEarlierTimeButton, showLaterTimeButton) = when {
        // A "now" time can only move later. A "last" time can move in neither direction.
        time.isNow -> {
          Pair(
            /* showEarlierTimeButton */ false,
            /* showLaterTimeButton */ true,
          )
        }

        time.isLast -> {
          Pair(
            /* showEarlierTimeButton */ false,
            /* showLaterTimeButton */ false,
          )
        }

        else -> {
          // Both bounds are epoch milliseconds, and now is truncated to the minute, so a time in
          // the current minute disables the earlier button. Example: with maxDays 7, a time 7 or
          // more days after now disables the later button.
          val timeMillis: Long = time.millis
          val nowMillis: Long = truncateToMinute(UtcTime.now().epochMilliseconds)
          val firstDayMillis: Long = maxDays.days.inWholeMilliseconds
          val fromNowMillis: Long = nowMillis + firstDayMillis
          Pair(
            /* showEarlierTimeButton */ timeMillis > nowMillis,
            /* showLaterTimeButton */ timeMillis < fromNowMillis,
          )
        }
      }

      // intermediate location mode
      val intermediateMode = when {
        // If intermediate stops are unsupported, the mode is forced to DISABLED whatever the UI
        // holds. If they are supported, a DISABLED choice coming from the UI is shown as CLOSED
        // instead.
        !dataInput.isIntermediateStopSupported -> TripPlanIntermediateLocationMode.DISABLED
        uiInput.intermediateMode == TripPlanIntermediateLocationMode.DISABLED -> TripPlanIntermediateLocationMode.CLOSED
        else -> uiInput.intermediateMode
      }

      // day options
      @Suppress("LocalVariableName")
      val _formatUseCases = formatUseCases

      val dayFormatWeekOfDay = _formatUseCases.dateTime.dayFormatter
      val time_districtTime_fullDateTime = formatFullDateTime(
        _formatUseCases.dateTime.timeFormatter,
        time.millis,
      )
      val builder = persistentListOf<TripPlanDay>().builder()
      // The calendar starts at the current time. Clearing the hour, minute, second and millisecond
      // fields moves it to the start of today, so every day entry holds a midnight.
      val calendar = Calendar.getInstance()
      for (field in intArrayOf(Calendar.HOUR, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)) {
        calendar[field] = 0
      }

      // Builds maxDays entries, one per day starting today. A maxDays of zero or less leaves the
      // list empty.
      repeat(maxDays) {
        val timeInMillis = calendar.timeInMillis

        // today and tomorrow get a relative name with a capitalized first letter, other days a date
        val formattedText = when {
          // The second check is true for tomorrow, because subtracting one day from it gives
          // today.
          DateUtils.isToday(timeInMillis) ||
            DateUtils.isToday(timeInMillis + (-1).days.inWholeMilliseconds) ->
            dayFormatWeekOfDay.relativeDayFormatter.format(timeInMillis).run {
              // Upper-cases the first character with the app's locale. If that expands it to
              // several characters, only the first stays upper case, except for one specific
              // character that keeps its whole expansion. For a single character, the title-case
              // form is used when the locale's result matches the default upper case.
              if (isNotEmpty() && this[0].isLowerCase()) {
                val firstCharLocale = LocaleUtils.getLocale(dayFormatWeekOfDay.context)
                val firstCharUpperCase = this[0].toString().uppercase(firstCharLocale)
                val firstChar =
                  if (firstCharUpperCase.length > 1) {
                    if (this[0] == '\u0149') {
                      firstCharUpperCase
                    } else {
                      firstCharUpperCase[0].toString() + firstCharUpperCase.substring(1).lowercase()
                    }
                  } else {
                    if (firstCharUpperCase == this[0].toString().uppercase()) {
                      Character.toTitleCase(this[0]).toString()
                    } else {
                      firstCharUpperCase
                    }
                  }
                firstChar + substring(1)
              } else {
                this
              }
            }

          else -> dayFormatWeekOfDay.dateFormat.format(Date(timeInMillis))
        }

        builder += TripPlanDay(timeInMillis, formattedText)
        // Moves on by one calendar day, which also keeps entries at midnight across month and year
        // ends.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
      }

      // time interval
      val timeIntervalMinutes = dataInput.timeIntervalMinutes
      // Formats the interval as short minutes text for the options panel.
      val timeInterval_districtTimeInterval = formatUseCases.measure.formatShortMinutes.formatMinutes(timeIntervalMinutes.toLong())

      // The map shape runs from the origin to the intermediate point when both exist, and
      // otherwise from the origin to the destination. secondShape exists only when there is both
      // an intermediate point and a destination.
      return state.copy(
        optionsUiState = TripPlanOptionsUiState(
          origin = uiInput.origin,
          destination = uiInput.destination,
          intermediate = uiInput.intermediate,
          intermediateMode = intermediateMode,
          tripPlanTime = time,
          tripPlanTimeText = time_districtTime_fullDateTime,
          timeQuickActions = dataInput.timeQuickActions,
          tripPlanDays = builder.build(),
          timeIntervalMinutes = timeIntervalMinutes,
          timeIntervalMinutesText = timeInterval_districtTimeInterval,
          isTripTimeEarlierEnabled = showEarlierTimeButton,
          isTripTimeLaterEnabled = showLaterTimeButton,
          preferencesChangedCount = dataInput.preferencesChangedCount,
          contentUiMode = uiInput.uiMode,
          showPreferencesHeader = dataInput.isPreferencesBarSupported && uiInput.uiMode != TripPlanContentUiMode.MAP
        ),
        mapUiState = TripPlanMapUiState(
          origin = origin?.coordinates,
          destination = uiInput.destination?.coordinates,
          intermediate = uiInput.intermediate?.coordinates,
          shape = origin?.coordinates?.let { o -> uiInput.intermediate?.coordinates?.let { i -> geodesicPolyline(o, i) } }
            ?: origin?.coordinates?.let { o -> uiInput.destination?.coordinates?.let { d -> geodesicPolyline(o, d) } },
          secondShape = uiInput.intermediate?.coordinates?.let { i -> uiInput.destination?.coordinates?.let { d -> geodesicPolyline(i, d) } }
        ),
      )
    }

    (value).let { state ->
      if (state.uiInput == null || state.dataInput == null) {
        // A state missing either input is forwarded unchanged.
        return@let state
      } else {
        return@let mapState(state, state.uiInput, state.dataInput)
      }
    }.run { downstream.emit(this) }
  }
}
