/*
 * Collects unrelated helpers: static utilities for files, reflection, hashing, hex and progress
 * arithmetic, a max-heap of ints kept in a v_2, stack-trace feature reporting, card shadow
 * padding, and an encoder that packs runs of characters into three-byte groups. An instance
 * implements several callback interfaces at once, so one class serves as event listener, graph
 * neighbour source, image transition, encoder and a disk cache that stores nothing. The type field
 * picks what create builds. The heap helpers share one layout: the children of slot p sit at 2p+1
 * and 2p+2, and larger values rise towards slot 0.
 */
package app.ui.misc

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.collection.v_2
import androidx.compose.ui.graphics.d1_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.text.g_2
import app.text.selection.ParagraphInfo
import card.CardDelegate
import card.RoundRectBackground
import card.ShadowPadding
import cachekeys.SourceKey
import cachewriters.SourceValue
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.nutiteq.components.MapPos
import components.ComponentContainer
import components.EventListener2
import diskcache.DiskCache
import drawing.DrawContext
import drawing.DrawStyle
import encoder.Encoder
import encoder.EncoderContext
import eventbus.EventBus
import eventbus.EventBusComponent
import graph.DepthFirstSearch
import handlers.DefaultHandler
import handlers.HandlerDependency
import handlers.PublisherHandler
import handlers.SubscriberHandler
import java.io.File
import java.util.LinkedList
import kotlin.math.ceil
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import org.json.JSONArray
import sdk.LoggingFlags
import sdk.SdkEnvironment
import startup.StartupHook
import target.ViewTarget
import textstyle.TextDecoration
import transition.Transition

/**
 * type is only read by create, where 12 builds an EventBusComponent and any other value a
 * DefaultHandler.
 */
class MixedUtils(@JvmField val type: Int) :
    EventListener2,
    DepthFirstSearch.Neighbors,
    Transition,
    Encoder,
    DiskCache {
    /**
     * The no-argument form fixes type at 26, which create treats like any value other than 12, and
     * runs StartupHook.initialize once per instance created this way.
     */
    constructor() : this(26) {
        StartupHook.initialize()
    }

    companion object {
        const val TYPE_NONE = 0

        const val FLAG_NONE = 0

        /**
         * Gates matchesWithWildcard; while this is false, that method returns at once and records
         * nothing.
         */
        @JvmField
        var debugLogging = false

        @JvmField
        var graphicsState: androidx.compose.ui.graphics.g_2? = null

        @JvmField
        var graphicsConfig: androidx.compose.ui.graphics.b_2? = null

        @JvmField
        var drawContext: DrawContext? = null

        /**
         * Empties a directory but keeps the directory itself. Each child directory is emptied by
         * recursion and then deleted, and each file is deleted. The first failed delete returns
         * false and leaves the remaining entries behind. A missing path returns true, and an
         * existing non-directory throws IllegalArgumentException.
         */
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            if (file.exists()) {
                if (!file.isDirectory) throw IllegalArgumentException("${file.absolutePath} is not a directory")

                file.listFiles()!!.forEach {
                    if (it.isDirectory) {
                        if (!deleteRecursively(it) || !it.delete()) return false
                    } else {
                        if (!it.delete()) return false
                    }
                }
            }
            return true
        }

        /**
         * Maps each primitive class to its wrapper, for example int to Integer, and the void type
         * to Void; any class that is not primitive, wrappers included, comes back unchanged.
         */
        @JvmStatic
        @Suppress("INACCESSIBLE_TYPE")
        fun boxedClass(type: Class<*>): Class<*> = when (type) {
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Char::class.javaPrimitiveType -> Char::class.javaObjectType
            Void.TYPE -> Void::class.java
            Short::class.javaPrimitiveType -> Short::class.javaObjectType
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            else -> type
        }

        /**
         * The delegate must be a CardView.a whose a field holds a RoundRectBackground, otherwise a
         * cast throws ClassCastException; both card methods below read their shadow settings
         * through here.
         */
        @JvmStatic
        fun getCardState(delegate: CardDelegate): RoundRectBackground {
            return (delegate as CardView.a).a as RoundRectBackground
        }

        // Records which SDK features appear in the stack trace and stores an analysis report for them.
        @JvmStatic
        fun matchesWithWildcard(error: Throwable?) {
            if (!debugLogging || error == null) {
                return
            }

            val featureSet: MutableSet<String> = HashSet()
            for (stackTraceElement: StackTraceElement in error.stackTrace) {
                val cls = stackTraceElement.className

                // The lock on FeatureManager lets the first caller fill the shared prefix table
                // while others wait. Later calls find the table non-empty and reuse it, so the
                // check runs for each frame but the table is filled once.
                val mapping = synchronized(FeatureManager) {
                    val featureMapping = FeatureManager.b
                    if (featureMapping.isEmpty()) {
                        featureMapping.put(FeatureManager.Feature.AAM, arrayOf("com.facebook.appevents.aam."))
                        featureMapping.put(
                            FeatureManager.Feature.CodelessEvents,
                            arrayOf("com.facebook.appevents.codeless.")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.CloudBridge,
                            arrayOf("com.facebook.appevents.cloudbridge.")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.ErrorReport,
                            arrayOf("com.facebook.internal.instrument.errorreport.")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.AnrReport,
                            arrayOf("com.facebook.internal.instrument.anrreport.")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.PrivacyProtection,
                            arrayOf("com.facebook.appevents.ml.")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.SuggestedEvents,
                            arrayOf("com.facebook.appevents.suggestedevents.")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.RestrictiveDataFiltering,
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.IntelligentIntegrity,
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.EventDeactivation,
                            arrayOf("com.facebook.appevents.eventdeactivation.")
                        )
                        featureMapping.put(
                            FeatureManager.Feature.OnDeviceEventProcessing,
                            arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        )
                        featureMapping.put(FeatureManager.Feature.IapLogging, arrayOf("com.facebook.appevents.iap."))
                        featureMapping.put(
                            FeatureManager.Feature.Monitoring,
                            arrayOf("com.facebook.internal.logging.monitor")
                        )
                    }
                    featureMapping
                }

                var feature = FeatureManager.Feature.Unknown
                // A class belongs to the first feature whose prefix it starts with, compared
                // case-sensitively. The labelled break leaves both loops at that match, and frames
                // that match no prefix stay Unknown and are skipped.
                search@ for ((key, prefixes) in mapping) {
                    for (prefix in prefixes) {
                        if (cls.startsWith(prefix, false)) {
                            feature = key
                            break@search
                        }
                    }
                }

                if (FeatureManager.Feature.Unknown != feature) {
                    val featureKey = feature.toKey()
                    // Every matching frame writes a fixed string under the feature's key in shared
                    // preferences with apply, so repeated frames of one feature rewrite the same
                    // entry, while the HashSet keeps each feature name once for the report.
                    val cacheKey = SdkEnvironment.applicationContext()
                        .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", Context.MODE_PRIVATE)
                    cacheKey.edit().putString(featureKey, "16.0.1").apply()
                    featureSet.add(feature.toString())
                }
            }

            // The report is built only when LoggingFlags allows it and at least one feature
            // matched. Its name uses whole seconds, so a time of 1234 s gives
            // analysis_log_1234.json.
            if (LoggingFlags.isEnabled() && featureSet.isNotEmpty()) {
                val jsonArray = JSONArray(featureSet)
                val instrumentData = InstrumentData()

                instrumentData.b = InstrumentData.Type.Analysis
                val now: Long = System.currentTimeMillis() / 1000
                instrumentData.g = now
                instrumentData.c = jsonArray
                instrumentData.a = StringBuffer("analysis_log_").append(now.toString()).append(".json").toString()
                instrumentData.b()
            }
        }

        // Removes every copy of the top value from the max-heap and returns that value.
        @JvmStatic
        fun drainMinValue(minSiftUp: v_2): Int {
            // Worked case: with 9, 9 and 4 stored, result is 9. The first pass replaces the root
            // through moveLastValueToRoot and sifts down, the second removes the other 9, and the
            // loop stops once 4 sits in slot 0, returning 9. Slot 0 is read before h.b is tested,
            // so the heap should hold a value when this is called.
            val result = minSiftUp.a(0)
            while (minSiftUp.b != 0) {
                if (minSiftUp.a(0) != result) break
                moveLastValueToRoot(minSiftUp)
                siftDown(minSiftUp)
            }
            return result
        }

        /**
         * Runs only while parent < size / 2, which is exactly when slot 2p+1 exists; the right
         * child at 2p+2 is checked against size separately. The larger child is swapped up if it
         * exceeds the parent, and the left child wins ties. When the right child is larger but not
         * above the parent, the loop ends, because the smaller left child cannot be above the
         * parent either.
         */
        private fun siftDown(h: v_2) {
            val size = h.b
            val half = size ushr 1
            var parent = 0
            while (parent < half) {
                val parentValue = h.a(parent)
                val childRight = (parent + 1) * 2
                val childLeft = childRight - 1
                val leftValue = h.a(childLeft)
                if (childRight < size) {
                    val rightValue = h.a(childRight)
                    if (rightValue > leftValue) {
                        if (rightValue > parentValue) {
                            h.f(parent, rightValue)
                            h.f(childRight, parentValue)
                            parent = childRight
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= parentValue) break
                h.f(parent, leftValue)
                h.f(childLeft, parentValue)
                parent = childLeft
            }
        }

        @JvmStatic
        fun offerValue(
            h: v_2,
            value: Int,
        ) {
            // Only slot 0 and the last slot are compared, so a value equal to either is skipped,
            // while an equal value stored elsewhere is still added.
            if (h.b != 0 && (h.a(0) == value || h.a(h.b - 1) == value)) {
                return
            }

            // index starts at h.b as read before h.c(value). Each smaller parent moves down into
            // index, and value is written once at its final slot. The parent of slot i is ((i + 1)
            // ushr 1) - 1, so slot 4 gives 1 and slot 1 gives 0. A value equal to its parent stops
            // climbing.
            var index = h.b
            h.c(value)
            while (index > 0) {
                val parent = ((index + 1) ushr 1) - 1
                val parentValue: Int = h.a(parent)
                if (value <= parentValue) break
                h.f(index, parentValue)
                index = parent
            }
            h.f(index, value)
        }

        /**
         * Writes h.b() into slot 0 and then calls h.e with h.b - 1; drainMinValue calls this
         * before siftDown, which then restores the order from the root.
         */
        private fun moveLastValueToRoot(h: v_2,) {
            h.f(0, h.b())
            h.e(h.b - 1)
        }

        // Smallest of the width and height ratios of two packed float sizes.
        @JvmStatic
        fun minScaleRatio(srcSize: Long, dstSize: Long): Float {
            // The high 32 bits of each Long hold the first float and the low 32 bits the second,
            // each read back with Float.fromBits. Sizes 200 by 100 into 100 by 100 give ratios 0.5
            // and 1.0, so 0.5 is returned. A zero source component gives an infinite ratio.
            return Math.min(
                Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt()),
                Float.fromBits((dstSize and 0xffffffffL).toInt()) / Float.fromBits((srcSize and 0xffffffffL).toInt())
            )
        }

        /**
         * Subtracting 48, 87 or 55 from the char code maps '0'..'9' to 0..9 and both 'a'..'f' and
         * 'A'..'F' to 10..15, so 'a' (97) gives 10 and 'F' (70) gives 15. Any other char throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            if (c in '0'..'9') {
                return c.code - 48
            }
            if (c in 'a'..'f') {
                return c.code - 87
            }
            if (c !in 'A'..'F') {
                throw IllegalArgumentException("Unexpected hex digit: $c")
            }
            return c.code - 55
        }

        /**
         * Returns true at the first char whose code is 128 or more or that Character.isLetter
         * accepts, so digits, punctuation and spaces alone give false, as does an empty string.
         */
        @JvmStatic
        fun containsLetterOrNonAscii(s: String): Boolean {
            for (ch in s) {
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    return true
                }
            }
            return false
        }

        /**
         * The first value falls from 1 to 0 over the first half of progress and the second rises
         * from 0 to 1 over the second half, with the other slot zeroed. For example, 0.25 gives
         * [0.5, 0], 0.5 gives [0, 0] and 0.75 gives [0, 0.5]. result needs at least two slots, and
         * input outside 0 to 1 is not clamped, so -1 gives 3.
         */
        @JvmStatic
        fun splitProgress(result: FloatArray, progress: Float) {
            if (progress <= 0.5f) {
                result[0] = 1f - (progress * 2)
                result[1] = 0f
            } else {
                result[0] = 0f
                result[1] = (progress * 2) - 1
            }
        }

        /**
         * Paints the paragraphs in g.h in list order, each with the same paint, alpha, shadow,
         * decoration and draw style, and after each one calls canvas.d with 0 and that paragraph's
         * height. Every element must be a ParagraphInfo or the cast throws, and an empty list
         * paints nothing.
         */
        @JvmStatic
        fun drawTextItems(
            g: g_2,
            canvas: w_2,
            paint: u_2?,
            alpha: Float,
            shadow: d1_2?,
            decoration: TextDecoration?,
            drawStyle: DrawStyle?,
        ) {
            val infos = g.h
            val size = infos.size
            for (i in 0 until size) {
                val info = infos[i] as ParagraphInfo
                info.paragraph.paint(canvas, paint, alpha, shadow, decoration, drawStyle)
                canvas.d(0f, info.paragraph.height)
            }
        }

        /**
         * Keeps the five bits starting at shift, so the result is always 0 to 31; for example,
         * 0x3E0 with shift 5 gives 31.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1f

        /**
         * Multiplies the running hash by 37 and adds the value's hash, which is 0 for null, so
         * hash 1 with a null value gives 37; overflow wraps as Int arithmetic does.
         */
        @JvmStatic
        fun combineHash(hash: Int, value: Any?): Int = safeHashCode(value) + hash * 37

        // Hashes a sequence of ints, starting from 629 + i.
        @JvmStatic
        fun hashInts(i: Int, vararg a: Int): Int {
            // Each element is folded in as h * 37 + value, so i = 1 with 2 and 3 gives 630, then
            // 23312, then 862547. With no elements the seed is returned as it is, and large inputs
            // wrap on overflow.
            var h = (629 + i)
            if (a.isEmpty()) return h

            for (value in a.indices) {
                h = h * 37 + a[value]
            }
            return h
        }

        /**
         * null maps to 0, and any other object uses its own hashCode.
         */
        @JvmStatic
        fun safeHashCode(obj: Any?): Int = obj?.let { it.hashCode() } ?: 0

        /**
         * Folds the high half into the low half with xor before truncating to Int, so 0x100000001
         * gives 0.
         */
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun Long.hashLong(): Int = (this xor (this ushr 32)).toInt()

        // Converts the value, read as unsigned, to a double.
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun toUnitDouble(first: Long): Double {
            // Shifting off the low 11 bits makes the high part non-negative, so -1 is read as 2^64
            // - 1 and gives about 1.8e19 rather than -1.0. The low 11 bits are added back after
            // the high part is scaled by 2048.
            return (first ushr 11).toDouble() * 2048 + (first and 0x7ffL)
        }

        /**
         * The key is checked first, so when both are null the message names the key; the method
         * returns nothing and only throws NullPointerException.
         */
        @JvmStatic
        fun requireNonNullEntry(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        /**
         * Zero passes; only values below zero throw, with name and value in the message.
         */
        @JvmStatic
        fun requireNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }

        @JvmStatic
        fun Long.longsEqual(other: Long): Boolean = this == other

        // Packs up to four 6-bit values into up to three bytes.
        @JvmStatic
        fun encodeGroup(group: StringBuilder): String {
            // Each char code is shifted into a 24-bit number at 18, 12, 6 and 0 bits, and the
            // bytes are read back high to low. One char yields one output char, two yield two, and
            // three or four yield three. Codes 1, 2, 3 and 4 pack to 270532 and give chars 4, 32
            // and 196. encode only passes codes 0 to 63, which keeps the fields apart. Chars past
            // the fourth are ignored.
            val i = group.length
            if (i == 0) throw IllegalStateException("StringBuilder must not be empty")
            val packed = (group[0].code shl 18) +
                ((if (i >= 2) group[1].code else 0) shl 12) +
                ((if (i >= 3) group[2].code else 0) shl 6) +
                (if (i >= 4) group[3].code else 0)
            val first = ((packed shr 16) and 0xff).toChar()
            val second = ((packed shr 8) and 0xff).toChar()
            val third = (packed and 0xff).toChar()
            val result = StringBuilder(3)
            result.append(first)
            if (i >= 2) result.append(second)
            if (i >= 3) result.append(third)

            return result.toString()
        }

        // Splits off every closed loop (a run that returns to an earlier position) longer than two points.
        @JvmStatic
        fun extractRepeatedSegments(segments: ArrayList<MapPos>): LinkedList<ArrayList<MapPos>> {
            // Each point is compared by MapPos equality with the current run. On a match at j, the
            // part from j onward is cut off and kept only if it has more than two points, and the
            // run keeps its first j points before the point is added again. Tracing A B C A D, A
            // repeats at 0, so [A, B, C] is kept and the run becomes [A, D], which is dropped at
            // the end. A B A is cut but not kept.
            val result = LinkedList<ArrayList<MapPos>>()
            var currentWord = ArrayList<MapPos>()
            for (pos: MapPos in segments) {

                for (j in currentWord.indices) {
                    val point2 = currentWord[j]
                    if (pos != point2) {
                        continue
                    }
                    val n = currentWord.size - j
                    if (n > 2) result.add(ArrayList(currentWord.subList(j, currentWord.size)))
                    currentWord = ArrayList(currentWord.subList(0, j))
                    break
                }
                currentWord.add(pos)
            }
            if (currentWord.size > 2) result.add(currentWord)
            return result
        }
    }

    /**
     * Without compat padding, the delegate gets zeros through cardDelegate.a. With it, the
     * elevation stored in the background's padding field and the radius go to ShadowPadding, and
     * each result is rounded up with ceil, so 3.2 becomes 4. The results are then passed as
     * horizontal, vertical, horizontal, vertical.
     */
    fun updateCardPadding(delegate: CardDelegate) {
        val cardDelegate = delegate as CardView.a
        if (!delegate.useCompatPadding) {
            cardDelegate.a(0, 0, 0, 0)
            return
        }
        val elevation = getCardState(delegate).padding
        val radius = getCardState(delegate).radius
        val horizontal = ceil(
            ShadowPadding.calculateHorizontal(elevation, radius, delegate.preventCornerOverlap)
        ).toInt()
        val vertical = ceil(
            ShadowPadding.calculateVertical(elevation, radius, delegate.preventCornerOverlap)
        ).toInt()
        cardDelegate.a(horizontal, vertical, horizontal, vertical)
    }

    /**
     * The background is rebuilt only when the elevation or either inset flag differs from what it
     * holds, so unchanged settings skip updateBounds and invalidateSelf. The padding is always
     * recomputed afterwards, and this must follow the field updates because updateCardPadding
     * reads them back.
     */
    fun setCardElevation(delegate: CardDelegate, elevation: Float) {
        val background = getCardState(delegate)
        val useCompatPadding = delegate.useCompatPadding
        val preventCornerOverlap = delegate.preventCornerOverlap
        if (elevation != background.padding ||
            background.insetForPadding != useCompatPadding ||
            background.insetForRadius != preventCornerOverlap
        ) {
            background.padding = elevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        updateCardPadding(delegate)
    }

    /**
     * Cross-fades over 300 ms from the ImageView's current drawable, or a transparent
     * ColorDrawable when it has none, to result. With cross-fade disabled, the first layer stays
     * drawn while the second fades in over it. adapter.view must be an ImageView, and true is
     * returned every time.
     */
    override fun transition(result: Any?, adapter: ViewTarget): Boolean {
        val drawable = arrayOfNulls<Drawable>(2)
        val ivCar = (adapter.view) as ImageView
        drawable[0] = ivCar.drawable ?: ColorDrawable(0)
        drawable[1] = result as Drawable?
        val transitionDrawable = TransitionDrawable(drawable)
        transitionDrawable.isCrossFadeEnabled = false
        transitionDrawable.startTransition(300)
        ivCar.setImageDrawable(transitionDrawable)
        return true
    }

    /**
     * Nothing is ever stored: get returns null for every key, and put and clear do nothing.
     */
    override fun get(key: SourceKey): File? = null

    override fun put(key: SourceKey, writer: SourceValue) {}

    override fun clear() {}

    /**
     * Type 12 builds an EventBusComponent from the container's EventBus, SubscriberHandler and
     * PublisherHandler. Every other type, including the default 26, fetches HandlerDependency from
     * the container before returning a new DefaultHandler.
     */
    override fun create(container: ComponentContainer): Any = when (type) {
        12 -> EventBusComponent(
            container.get(EventBus::class.java),
            container.get(SubscriberHandler::class.java),
            container.get(PublisherHandler::class.java)
        )
        else -> {
            container.get(HandlerDependency::class.java)
            DefaultHandler()
        }
    }

    /**
     * A null current gives an empty list, as does a null result from p(); otherwise current must
     * be a CallableMemberDescriptor.
     */
    override fun getNeighbors(current: Any?): Iterable<Any?> =
        (current as CallableMemberDescriptor?)?.p() ?: emptyList()

    /**
     * Collects characters as 6-bit values and appends every full group of four as three codewords.
     * It then settles the leftover values plus an end marker: they are either written or handed
     * back by rewinding pos. The finally block resets newEncoding to 0 on every exit.
     */
    override fun encode(context: EncoderContext) {
        val message: String = context.message
        val codewords = context.codewords

        val box = StringBuilder()

        while (context.hasMoreCharacters()) {
            val current = context.currentChar()
            // Codes 32 to 63 are kept as they are, and 64 to 94 are shifted down by 64 to 0 to 30,
            // so every stored value fits in six bits; '@' (64) becomes 0 and 'A' (65) becomes 1.
            // Any other code ends the method with an exception after j_2.r is called.
            if (current >= 32 && current <= 63) {
                box.append(current.toChar())
            } else if (current >= 64 && current <= 94) {
                box.append((current - 64).toChar())
            } else {
                androidx.appcompat.widget.j_2.r(current.toChar())
                throw NullPointerException()
            }
            context.pos++
            if (box.length >= 4) {
                // A full group of four is packed into three codewords and removed. The loop then
                // stops early, with newEncoding 0, when j_2.z for the next four positions does not
                // return 4.
                codewords.append(encodeGroup(box))
                box.delete(0, 4)
                if (androidx.appcompat.widget.j_2.z(message, context.pos, 4) != 4) {
                    context.newEncoding = 0
                    break
                }
            }
        }
        // Unlatch character
        box.append('\u001f')
        try {
            // box now holds zero to three leftover values plus the marker, so groupSize is 1 to 4.
            val groupSize = box.length
            if (groupSize == 0) {
                return
            }
            // With only the marker left, the symbol size is refreshed for the current codewords
            // and, if the remaining characters do not fit, for one more. When they fit and at most
            // two codewords of capacity are free, the marker is not written.
            if (groupSize == 1) {
                context.updateSymbolInfo(codewords.length)
                var available = context.symbolInfo.dataCapacity - codewords.length
                val remaining = message.length - context.skipAtEnd - context.pos
                if (remaining > available) {
                    context.updateSymbolInfo(codewords.length + 1)
                    available = context.symbolInfo.dataCapacity - codewords.length
                }
                if (remaining <= available && available <= 2) {
                    return
                }
            }
            if (groupSize > 4) throw IllegalStateException("Count must not exceed 4")
            // outputPadding counts the real values before the marker; two values plus the marker
            // give groupSize 3, outputPadding 2 and three chars in encoded.
            val outputPadding = groupSize - 1
            val encoded: String = encodeGroup(box)
            // endOfSymbol holds when the input is used up and at most two values are left. If the
            // symbol sized for outputPadding more codewords still has three or more free, the
            // symbol is resized for the full group, which is then written.
            var endOfSymbol = !context.hasMoreCharacters() && outputPadding <= 2
            if (outputPadding <= 2) {
                context.updateSymbolInfo(codewords.length + outputPadding)
                if (context.symbolInfo.dataCapacity - codewords.length >= 3) {
                    context.updateSymbolInfo(codewords.length + encoded.length)
                    endOfSymbol = false
                }
            }
            // At the end of the symbol the group is not written: symbolInfo is cleared, and pos
            // moves back by outputPadding so those characters are read again.
            if (endOfSymbol) {
                context.symbolInfo = null
                context.pos -= outputPadding
            } else {
                codewords.append(encoded)
            }
        } finally {
            context.newEncoding = 0
        }
    }
}
