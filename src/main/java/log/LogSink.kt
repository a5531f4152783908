/*
 * Takes a level, tag and finished message; as a fun interface it can be written as a lambda.
 */
package log

fun interface LogSink {
    fun log(level: Int, tag: String, message: String)
}
