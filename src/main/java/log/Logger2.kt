/*
 * Formats log messages with String.format, appends a stack trace when a throwable is given, and
 * hands the text to one shared sink. Every level method ends in write with an android.util.Log
 * level, and the short-named methods only forward to debug or error. Sinks added through setSink
 * pile up by nesting CompositeLogger, so earlier sinks keep receiving messages. Stack traces are
 * rendered into a per-thread buffer that is cleared before each use.
 */
package log

import android.util.Log
import java.io.StringWriter

object Logger2 {

    /**
     * Volatile so write sees a newly set sink without taking the lock.
     */
    @Volatile
    @JvmField
    var sink: LogSink? = null

    @Synchronized
    fun setSink(newLogger: LogSink) {
        // Each call wraps what is already there: after adding a, b, then c the sink is
        // Composite(Composite(a, b), c), and messages reach a, b, c in that order. Synchronized so
        // two concurrent calls cannot drop a sink.
        sink = sink?.let { CompositeLogger(it, newLogger) } ?: newLogger
    }

    // per-thread writer reused to render stack traces
    val writerHolder = object : ThreadLocal<StackTraceWriter>() {
        override fun initialValue(): StackTraceWriter = StackTraceWriter(StringWriter(256))
    }

    @JvmStatic
    fun debug(tag: String, fmt: String?, vararg args: Any?) {
        write(Log.DEBUG, tag, null, fmt, *args)
    }

    fun debug(tag: String, ex: Throwable?, fmt: String?, vararg args: Any?) {
        write(Log.DEBUG, tag, ex, fmt, *args)
    }

    @JvmStatic
    fun error(tag: String, fmt: String?, vararg args: Any?) {
        write(Log.ERROR, tag, null, fmt, *args)
    }

    @JvmStatic
    fun error(tag: String, ex: Throwable?, fmt: String?, vararg args: Any?) {
        write(Log.ERROR, tag, ex, fmt, *args)
    }

    /** The names callers also log under; each is [debug] or [error]. */
    fun logDebug(tag: String, fmt: String?, vararg args: Any?) = debug(tag, fmt, *args)

    fun logError(tag: String, ex: Throwable?, fmt: String?, vararg args: Any?) = error(tag, ex, fmt, *args)

    fun d(tag: String, fmt: String?, vararg args: Any?) = debug(tag, fmt, *args)

    fun log(tag: String, fmt: String?, vararg args: Any?) = debug(tag, fmt, *args)

    fun e(tag: String, fmt: String?, vararg args: Any?) = error(tag, fmt, *args)

    fun e(tag: String, ex: Throwable?, fmt: String?, vararg args: Any?) = error(tag, ex, fmt, *args)

    fun info(tag: String, fmt: String?, vararg args: Any?) {
        write(Log.INFO, tag, null, fmt, *args)
    }

    @Suppress("NestedBlockDepth", "TooGenericExceptionCaught")
    fun write(level: Int, tag: String, ex: Throwable?, fmt: String?, vararg args: Any?) {
        // A format error, such as an argument that does not match its specifier, falls back to the
        // raw format string and loses the stack trace.
        val text = try {
            when {
                fmt != null && ex != null -> {
                    String.format(fmt, *args) + "\n" + ex.writeStackTrace()
                }

                fmt != null -> {
                    String.format(fmt, *args)
                }

                ex != null -> {
                    ex.writeStackTrace()
                }

                else -> {
                    ""
                }
            }
        } catch (ex: Throwable) {
            fmt ?: ""
        }
        // Until a sink is set, the text is built and then dropped.
        sink?.log(level, tag, text)
    }

    private fun Throwable.writeStackTrace() = writerHolder.get()?.run {
        // Empties this thread's buffer so one trace does not carry text left from the previous
        // one.
        buffer.buffer.setLength(0)
        printStackTrace(this)
        toString()
    } ?: ""

    @JvmStatic
    fun warn(tag: String, fmt: String?, vararg args: Any?) {
        write(Log.WARN, tag, null, fmt, *args)
    }

    fun warn(tag: String, ex: Throwable?, fmt: String?, vararg args: Any?) {
        write(Log.WARN, tag, ex, fmt, *args)
    }
}
