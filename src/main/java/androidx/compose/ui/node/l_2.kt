/*
 * Collects unrelated helpers behind one class: camera profile lookups passed to the platform,
 * collapsing of repeated stack-trace cycles, and a companion of static utilities. The companion
 * packs two ints into a Long (start in the high 32 bits, end in the low 32), and reads a float
 * from the high half and two flag bits from the low bits of a Long for sorting. It also reads and
 * writes 32-bit integers in either byte order, scores runs in a byte matrix and places a script
 * tag inside HTML. packRange and clampRange share that one layout, so their results can be fed to
 * each other. The lateinit fields instance and themeColors must be assigned before first read;
 * besides them and the platform trace, the helpers keep no state.
 */
package androidx.compose.ui.node

import app.adapters.MultiFunctionAdapter
import android.media.CamcorderProfile
import android.os.Trace
import androidx.compose.material3.i0_2
import camera.CamcorderProfileProvider
import checks.Assertions
import com.bumptech.glide.integration.compose.f_2
import descriptors.TypeDescriptor
import extensions.Extension
import extensions.ExtensionType
import html.ScriptInjector
import io.ktor.utils.io.b_2
import kotlin.math.min
import kotlin.math.sign
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import matrix.ByteMatrix
import options.TypeOptions
import plugins.PluginRegistry
import result.JobResultWrapper
import scale.ScaleFactors
import stacktrace.StackTraceTrimmer
import tracing.TraceLabels

class l_2 : f_2, CamcorderProfileProvider, StackTraceTrimmer {
    /**
     * Delegates to the platform lookup; callers can ask hasCamcorderProfile with the same camera
     * id and quality first.
     */
    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile? =
        CamcorderProfile.get(cameraId, quality)

    /**
     * Keeps a cycle of frames and at most nine back-to-back repeats of it, so ten occurrences in
     * all, and drops further repeats. For A B repeated twelve times (24 frames) the result holds
     * the first 20 frames.
     */
    override fun collapseRepeatedFrames(
        frames: Array<StackTraceElement>,
    ): Array<StackTraceElement> {
        val array = frames
        val resultLength = array.size
        val result = array.copyOf()
        // Maps each frame to the last index where it was seen, which marks where a candidate cycle
        // began.
        val lastIdx = HashMap<StackTraceElement, Int>()

        var count = 1
        var i = 0
        var j = 0
        while (i < resultLength) {
            val frame = array[i]

            val prevIdx = lastIdx[frame]

            var shouldCollapse = false
            if (prevIdx != null) {
                // A frame seen again at distance d suggests a cycle of length d; it is a repeat
                // only if the next d frames match the d frames before.
                val groupLength = i - prevIdx

                // Skips the check when a whole repeat would run past the end of the array.
                if (i + groupLength <= resultLength) {
                    shouldCollapse = true
                    for (x in 0 until groupLength) {
                        if (array[prevIdx + x] != array[i + x]) {
                            shouldCollapse =
                                false
                            break
                        }
                    }
                }
            }

            // The frame's own index is recorded, not the index after a skipped group.
            lastIdx[frame] = i

            // count is reset to 1 by every frame written singly, so only an unbroken chain of
            // repeats counts toward the limit.
            if (shouldCollapse) {
                if (count < 10) {
                    val groupLength = i - prevIdx!!
                    System.arraycopy(array, i, result, j, groupLength)
                    j += groupLength
                    count++
                }
                // Together with the i++ below this moves i past the whole repeat, whether it was
                // copied or dropped.
                i += i - prevIdx!! - 1
            } else {
                result[j] = frame
                j++
                count = 1
            }
            i++
        }

        // When nothing was dropped j equals the length and the input array itself is returned.
        if (j < resultLength) return result.copyOf(j)
        return array
    }

    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean =
        CamcorderProfile.hasProfile(cameraId, quality)

    /**
     * Must be paired with endTraceSection on the same thread, since the platform trace ends the
     * most recent section begun there.
     */
    fun beginTraceSection(label: String) = Trace.beginSection(TraceLabels.toSectionName(label))

    fun endTraceSection() = Trace.endSection()

    companion object {
        const val DEFAULT_START = 0
        const val DEFAULT_END = 0
        const val DEFAULT_LIMIT = 0

        // Reading this or themeColors before assignment throws
        // UninitializedPropertyAccessException.
        lateinit var instance: l_2

        lateinit var themeColors: i0_2

        // Builds a new ScaleFactors with both factors 1 on each call.
        @JvmStatic
        fun defaultScale(): ScaleFactors = ScaleFactors(1f, 1f)

        private const val SELECTION_FIELD_MASK = 0xFFFFFFFFL

        private const val START_INDEX_SHIFT = 32

        // Puts start in the high 32 bits and end in the low 32; start 2, end 5 gives
        // 0x0000000200000005. Negative values go to Assertions.fail first.
        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            if (start < 0 || end < 0) {
                Assertions.fail("start and end cannot be negative. [start: $start, end: $end]")
            }
            return (start.toLong() shl START_INDEX_SHIFT) or (end.toLong() and SELECTION_FIELD_MASK)
        }

        @JvmStatic
        fun resolveCursor(
            max: Int,
            start: Int,
            end: Int,
            isAtStart: Boolean,
        ): Int {
            // An empty or inverted range gives 0 at the start and end - start, zero or less,
            // otherwise.
            if (start >= end) {
                return if (isAtStart) 0 else end - start
            }
            // With max 10: start 4, end 8 gives 6 both ways; start 12, end 14 gives 2 at the start
            // and 0 otherwise; start 0, end 20 gives 10 both ways.
            if (if (isAtStart) end - start > max else start <= max) {
                if (!isAtStart) {
                    return max - start
                }
            } else {
                if (if (isAtStart) start > max else end - start <= max) {
                    return if (isAtStart) end - start else 0
                }
                if (isAtStart) {
                    return max - start
                }
            }
            return max
        }

        // Clamps both packed halves into 0..limit; for limit 5, (3, 9) becomes (3, 5).
        @JvmStatic
        fun clampRange(
            limit: Int,
            value: Long,
        ): Long {
            val start = 0
            val end = 0

            val currStart = (value shr START_INDEX_SHIFT).toInt()
            val endStart = (value and SELECTION_FIELD_MASK).toInt()
            val resolvedStart = currStart.coerceAtLeast(start).coerceAtMost(limit)
            val resolvedEnd = endStart.coerceAtLeast(end).coerceAtMost(limit)

            // Repacks only when a half changed, so an in-range value comes back as the same Long.
            if (resolvedStart != currStart || resolvedEnd != endStart) {
                return packRange(resolvedStart, resolvedEnd)
            }

            // already clamped
            return value
        }

        @JvmStatic
        fun compareSelections(sel1: Long, sel2: Long): Int {
            // Bit 0 decides first, then the float in the high 32 bits ascending; bit 1 breaks the
            // order only when both floats are non-negative and the bit differs.
            val firstReversed = sel1.hasFirstFlag
            if (firstReversed != sel2.hasFirstFlag) {
                // If only one has the first flag set, that one sorts first.
                return if (firstReversed) -1 else 1
            }

            // Both selections have the first flag set, or neither has.
            val currentSignSelections = (extractFloat(sel1) - extractFloat(sel2)).sign.toInt()
            val mostNegativeSelection = min(extractFloat(sel1), extractFloat(sel2))

            // Floats 1.0 and 2.0 with bit 1 set only on the second give 1, since the bit outranks
            // the smaller float; with -1.0 in place of 1.0 the float sign wins and the result is
            // -1.
            return if (mostNegativeSelection < 0f || sel1.secondFlag == sel2.secondFlag) {
                currentSignSelections
            } else if (sel1.secondFlag) {
                -1
            } else {
                1
            }
        }

        // Wraps the exception with no value; an IllegalStateException thrown while building the
        // wrapper is wrapped the same way.
        @JvmStatic
        fun toFailure(exception: IllegalStateException): JobResultWrapper<*> =
            try {
                JobResultWrapper(null, exception)
            } catch (e: IllegalStateException) {
                toFailure(e)
            }

        // Reinterprets the high 32 bits as IEEE 754 float bits, the half that packRange uses for
        // start.
        @JvmStatic
        fun extractFloat(packedValue: Long): Float =
            Float.fromBits((packedValue shr Int.SIZE_BITS).toInt())

        @JvmStatic
        val Long.secondFlag: Boolean get() = (this and 2L) != 0L

        @JvmStatic
        val Long.hasFirstFlag: Boolean get() = (this and 1L) != 0L

        // The first byte needs no mask because shl 24 pushes its sign extension out of the Int;
        // bytes 12 34 56 78 read as 0x12345678.
        @JvmStatic
        fun readIntBigEndian(offset: Int, data: ByteArray) =
            (data[offset].toInt() shl 24 or
                (data[offset + 1].toInt() and 0xff shl 16) or
                (data[offset + 2].toInt() and 0xff shl 8) or
                (data[offset + 3].toInt() and 0xff))

        // toByte keeps the low 8 bits of each shift; an offset within three bytes of the end
        // throws after the earlier bytes are written.
        @JvmStatic
        fun writeIntBigEndian(offset: Int, value: Int, data: ByteArray) {
            data[offset] = (value ushr 24).toByte()
            data[offset + 1] = (value ushr 16).toByte()
            data[offset + 2] = (value ushr 8).toByte()
            data[offset + 3] = value.toByte()
        }

        // Here the last byte goes unmasked for the same sign reason; bytes 12 34 56 78 read as
        // 0x78563412.
        @JvmStatic
        fun readIntLittleEndian(offset: Int, data: ByteArray) =
            (data[offset].toInt() and 0xff or
                (data[offset + 1].toInt() and 0xff shl 8) or
                (data[offset + 2].toInt() and 0xff shl 16) or
                (data[offset + 3].toInt() shl 24))

        @JvmStatic
        fun writeIntLittleEndian(offset: Int, value: Int, data: ByteArray) {
            data[offset] = value.toByte()
            data[offset + 1] = (value ushr 8).toByte()
            data[offset + 2] = (value ushr 16).toByte()
            data[offset + 3] = (value ushr 24).toByte()
        }

        /**
         * Sums a penalty of (run length - 2) for every run of five or more equal cells, walking
         * the rows when [isHorizontal] is true and the columns otherwise.
         */
        @JvmStatic
        fun computeRunPenalty(b: ByteMatrix, isHorizontal: Boolean): Int {
            // Width is taken as the line length when walking rows; for columns the two sizes swap.
            var image_row_size = b.width
            var image_col_size = b.height
            var first = image_col_size

            if (!isHorizontal) {
                first = image_row_size
                image_row_size = image_col_size
                image_col_size = first
            }

            var penalty = 0

            for (i in 0 until image_col_size) {
                var run = 0
                // The loop starts with run 0, so a first cell of any value, -1 included, yields a
                // run of 1.
                var run_color: Byte = -1
                for (j in 0 until image_row_size) {
                    val m = if (isHorizontal) b.bytes[i][j] else b.bytes[j][i]
                    if (m == run_color) {
                        run += 1
                    } else {
                        // A run of 7 equal cells adds 3 + 2 = 5.
                        if (run >= 5) {
                            penalty += 3 + (run - 5)
                        }
                        run_color = m
                        run = 1
                    }
                }

                // Counts a run that lasts to the end of the line, which the loop above never
                // closes.
                if (run >= 5) {
                    var s = 3 + (run - 5)
                    penalty += s
                }
            }

            return penalty
        }

        /**
         * Creates a [TypeOptions] for [usage]. Bits 1, 2 and 4 of [defaults] select the default
         * values in place of [isVarargs], the zigzag flag and [wellKnownTypes].
         */
        @JvmStatic
        fun createTypeOptions(
            usage: TypeUsage,
            isVarargs: Boolean,
            wellKnownTypes: TypeDescriptor?,
            defaults: Int,
        ): TypeOptions {
            // For defaults 6, isVarargs is kept, zigzag is off and the descriptor set is null; a
            // descriptor that is kept becomes a one-element set.
            val varargs = if ((defaults and 1) != 0) false else isVarargs
            val enableOptimizedZigzag = (defaults and 2) == 0
            val types = if ((defaults and 4) != 0) null else wellKnownTypes
            return TypeOptions(usage, enableOptimizedZigzag, varargs, types?.let { setOf(it) }, 34)
        }

        // Passes four parts in order to concatFour, with the project id and app id between fixed
        // path segments.
        @JvmStatic
        fun buildPerformanceConsoleUrl(projectId: String, appId: String): String = MultiFunctionAdapter.concatFour(
            "https://console.firebase.google.com/project/",
            projectId,
            "/performance/app/android:",
            appId,
        )

        /**
         * Injects [script] into a suitable location in [html], and returns the modified HTML.
         */
        @JvmStatic
        fun injectScript(script: String, html: String): String {
            val scriptTag = "<script type=\"text/javascript\">" + script + "</script>"
            PluginRegistry.requireNotEmpty(html, "HTML is null or empty")
            // Build a list of comment ranges so we can skip any tags inside comments.
            val commentRanges = ArrayList<IntArray>()
            // A comment with no closing marker is taken to run to the end of the HTML.
            val lowerBound = html.length
            var searchIndex = 0
            while (searchIndex < lowerBound) {
                val commentStart = html.indexOf("<!--", searchIndex)
                if (commentStart < 0) break
                val commentEnd = html.indexOf("-->", commentStart)
                if (commentEnd < 0) {
                    commentRanges.add(intArrayOf(commentStart, lowerBound))
                    break
                }
                commentRanges.add(intArrayOf(commentStart, commentEnd))
                // Each range ends at the start of the closing marker, and the next search begins
                // past its three characters.
                searchIndex = commentEnd + 3
            }
            val comments = commentRanges.toTypedArray()
            // Sized for the HTML plus the tag with some slack, as the result holds both.
            val capacity = html.length + scriptTag.length + 16
            val buf = StringBuilder(capacity)

            // Try each insertion point in turn, then fall back to prepending.
            if (ScriptInjector.tryInjectAfterOpenTag(html, buf, ScriptInjector.HEAD_OPEN, scriptTag, comments)) {
                return buf.toString()
            }
            if (ScriptInjector.tryInjectBeforeCloseTag(html, buf, ScriptInjector.HEAD_CLOSE, scriptTag, comments)) {
                return buf.toString()
            }
            if (ScriptInjector.tryInjectAfterOpenTag(html, buf, ScriptInjector.BODY_OPEN, scriptTag, comments)) {
                return buf.toString()
            }
            if (ScriptInjector.tryInjectBeforeCloseTag(html, buf, ScriptInjector.BODY_CLOSE, scriptTag, comments)) {
                return buf.toString()
            }
            if (ScriptInjector.tryInjectAfterOpenTag(html, buf, ScriptInjector.HTML_OPEN, scriptTag, comments)) {
                return buf.toString()
            }
            if (ScriptInjector.tryInjectBeforeCloseTag(html, buf, ScriptInjector.HTML_CLOSE, scriptTag, comments)) {
                return buf.toString()
            }
            // The closing script tag is tried only after all head, body and html positions fail.
            if (ScriptInjector.tryInjectBeforeCloseTag(html, buf, ScriptInjector.SCRIPT_CLOSE, scriptTag, comments)) {
                return buf.toString()
            }
            return scriptTag + html
        }

        // Scans the whole collection even after a match so a second handler is caught; none
        // matching throws IllegalStateException via error.
        @JvmStatic
        fun Collection<Extension>.findExtension(extType: ExtensionType): Extension {
            var rep: Extension? = null
            forEach {
                if (it.type == extType) {
                    if (rep != null) {
                        throw IllegalStateException(
                            "Multiple extensions handle the same extension type: $extType",
                        )
                    }
                    rep = it
                }
            }
            return rep ?: error("No extensions handle the extension type: $extType")
        }

        @JvmStatic
        fun b_2.asInputStream() = io.ktor.utils.io.jvm.javaio.a_2(this)
    }
}
