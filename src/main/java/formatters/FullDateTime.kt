package formatters

import java.text.DateFormat
import java.util.Date

/** The instant's day and clock time, as the given formatter writes them. */
fun formatFullDateTime(formatter: DateFormat, millis: Long): String = formatter.format(Date(millis))
