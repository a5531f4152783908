package measure.timed

import com.cytadex.domain.icu.measure.MeasureFormatters
import timing.TimeSpan

/**
 * Bundles the time-span, measure and date-time formatters so callers receive them through one object.
 */
class FormatUseCases(
    val time: TimeSpan,
    val measure: MeasureFormatters,
    val dateTime: DateTimeFormatters,
)
