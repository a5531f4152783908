package timing

import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.model.time.UtcTime
import com.cytadex.util.time.TimeUtils

/**
 * Formats an instant as the clock time of the day (8:10 PM), in the user's locale and 12/24-hour
 * setting.
 */
class TimeSpan(private val context: GeneratedComponentApplication<*, *, *>) {

    operator fun invoke(time: UtcTime): String = TimeUtils.formatTime(context, time.epochMilliseconds)
}
