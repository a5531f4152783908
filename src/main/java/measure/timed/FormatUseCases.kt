package measure.timed

import com.cytadex.domain.icu.measure.MeasureFormatters
import timing.TimeSpan

/**
 * Bundles the time-span and measure formatters so callers receive both through one object.
 */
class FormatUseCases(
    val time: TimeSpan,
    val measure: MeasureFormatters
)
