/*
 * Turns each log call into one line made of a bracketed level letter, the tag and the message, and
 * passes that line to the crash reporter.
 */
package logging.prefix

import crash.CrashReporter
import log.LogSink

/**
 *  A log sink that adds a level prefix
 */
internal class PrefixedLogger(
    private val printer: CrashReporter,
) : LogSink {
    override fun log(priority: Int, tag: String, message: String) {
        // Priorities outside 2..7 get "[?]", so unknown levels are still logged rather than
        // dropped.
        val priorityPrefix = when (priority) {
            VERBOSE -> "[V]"
            DEBUG -> "[D]"
            INFO -> "[I]"
            WARN -> "[W]"
            ERROR -> "[E]"
            ASSERT -> "[A]"
            else -> "[?]"
        }
        // Example: priority 5, tag "Net" and message "timeout" give "[W] Net: timeout".
        val logEntry = "$priorityPrefix $tag: $message"
        printer.log(logEntry)
    }

    companion object {
        private const val VERBOSE = 2
        private const val DEBUG = 3
        private const val INFO = 4
        private const val WARN = 5
        private const val ERROR = 6
        private const val ASSERT = 7
    }
}
