/*
 * Forwards each log call to two sinks, always l1 before l2.
 */
package log

class CompositeLogger(val l1: LogSink, val l2: LogSink) : LogSink {

    override fun log(level: Int, tag: String, message: String) {
        // If l1 throws, l2 never receives the message.
        l1.log(level, tag, message)
        l2.log(level, tag, message)
    }
}
