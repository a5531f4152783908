/*
 * Shares one zero-length StackTraceElement array wherever an empty stack trace is needed.
 */
package stacktrace

internal object EmptyStackTrace {
    @JvmField
    val EMPTY_STACK_TRACE = arrayOf<StackTraceElement>()
}
