/*
 * Abstract OptionSet base that answers false from c, true from d and e, and null from the open g
 * and h. Its companion turns a Throwable into a flat array of alternating field names and values,
 * and fills a ShortArray with 1024 in every slot.
 */
package androidx.compose.runtime

import android.text.TextUtils
import android.util.Pair
import com.digitalturbine.ignite.authenticator.events.c_2
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Arrays
import options.OptionSet

abstract class l3_2() : OptionSet {
    /**
     * The Int argument is ignored.
     */
    constructor(ignored: Int) : this()

    override fun c(): Boolean = false
    override fun d(): Boolean = true

    override fun e(): Boolean = true

    open fun g(): String? = null

    open fun h(): String? = null

    companion object {
        /**
         * Builds the error fields including stack trace and error code if exists.
         *
         * @param e - throwable error
         * @param error - error whose code is added if exists
         * @return alternating field names and values
         */
        @JvmStatic
        fun f(e: Throwable, error: c_2?): Array<Any?> {
            // Up to four pairs can be added; the initial capacity of 3 only sizes the list.
            val schema: MutableList<Pair<String, Any?>> = ArrayList(3)
            schema.add(Pair<String, Any?>("exception_name", e.javaClass.getSimpleName()))
            schema.add(Pair<String, Any?>("description", e.message))
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            val stackTrace = sw.toString()
            if (!TextUtils.isEmpty(stackTrace)) {
                schema.add(Pair<String, Any?>("stack_trace", stackTrace))
            }
            if (error != null) {
                schema.add(Pair<String, Any?>("error_code", error.a()))
            }
            // Keys land at even indices and values at odd ones. With a non-empty stack trace and a
            // non-null error, four pairs give an eight-slot array ending in "error_code" and
            // error.a(). The description value is null whenever the message is.
            val errorRecord = arrayOfNulls<Any>(schema.size * 2)
            var keyIndex = 0
            var valueIndex = 1
            for (i in schema.indices) {
                val pair = schema[i]
                errorRecord[keyIndex] = pair.first
                errorRecord[valueIndex] = pair.second
                keyIndex += 2
                valueIndex += 2
            }
            return errorRecord
        }

        @JvmStatic
        fun i(array: ShortArray) {
            Arrays.fill(array, 1024.toShort())
        }
    }
}
