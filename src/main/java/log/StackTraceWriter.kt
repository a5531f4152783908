/*
 * A PrintWriter whose toString returns everything written so far, keeping the StringWriter
 * reachable for resetting.
 */
package log

import java.io.PrintWriter
import java.io.StringWriter

class StackTraceWriter(sw: StringWriter) : PrintWriter(sw) {

    val buffer = sw

    override fun toString(): String = buffer.buffer.toString()
}
