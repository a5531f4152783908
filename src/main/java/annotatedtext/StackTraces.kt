/*
 * Holds one shared zero-length StackTraceElement array that callers can use.
 */
package annotatedtext

object StackTraces {
    val emptyStackTrace = emptyArray<StackTraceElement>()
}
