/*
 * Gathers standalone helpers and one encoder class. The companion functions each stand alone: hex
 * hashing, rotation math, shifting a shared MotionEvent and restoring it, index and state checks
 * that throw with built messages, float animation state builders, 128-bit block doubling,
 * unwrapping component holders, step alignment, varint sizing and a point-to-campaign index. As an
 * Encoder, the class runs encode, which turns characters into base-40 values through
 * encodeCharacter and backtracks at the end of the message so the leftover fits the symbol. It
 * then hands the buffer to flushEncoded, which packs each three values into two codewords with
 * writeEncodedTriplet.
 */
package androidx.compose.animation.core

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import androidx.compose.ui.input.pointer.PointerEvent
import com.cytadex.app.ads.targerting.proximity.model.ProximityTagValue
import com.cytadex.app.ads.targerting.proximity.model.ProximityTagsInfo
import com.cytadex.app.ads.targerting.proximity.model.TargetingArea
import app.bridge.DispatchAdapter
import converters.MultiConverter
import e0.Logger
import app.fare.context.VersionedRules
import schedule.VersionedFareBlockRules
import app.result.JobResultWrapper
import app.fare.rules.FareBlockRuleSet
import app.fare.rules.NamedIntegerSet
import registry.ComponentRegistry
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import oj.Encoder
import oj.EncoderContext

/**
 * The kind value only matters to create, which builds a ComponentRegistry for 24 and a
 * yi.ContextBoundComponent for any other value; the encoding methods never read it.
 */
open class GeneralUtils(val kind: Int) : Encoder, kg.EventListener2 {

    companion object {

        /**
         * Each mask is a sum of single bits, so BITS_0_AND_3 is 1 + 8 = 9 and BITS_0_TO_3 is 1 + 2
         * + 4 + 8 = 15.
         */
        const val BITS_NONE = 0
        const val BITS_0_AND_3 = 9
        const val BITS_1_AND_2 = 6
        const val BITS_1_AND_3 = 10
        const val BITS_0_AND_2 = 5
        const val BITS_0_TO_3 = 15

        /**
         * Returns an empty string when source fails lb0.TextChecks.isNotEmpty, and also when SHA-1
         * is unavailable, because the empty byte array then yields no hex digits. The bytes come
         * from the platform default charset, so the same text can hash differently where that
         * default differs.
         */
        fun sha1Hex(source: String?): String {
            if (lb0.TextChecks.isNotEmpty(source)) {
                val digest: MessageDigest
                val bytes = if (lb0.TextChecks.isNotEmpty("SHA-1") && lb0.TextChecks.isNotEmpty(source)) {
                    try {
                        digest = MessageDigest.getInstance("SHA-1")
                        digest.update(source!!.toByteArray(Charset.defaultCharset()))
                        digest.digest()
                    } catch (ex: NoSuchAlgorithmException) {
                        ByteArray(0)
                    }
                } else {
                    ByteArray(0)
                }

                val builder = StringBuilder(2 * bytes.size)
                for (b in bytes) {
                    // Masking with 0xFF stops sign extension, so the byte -1 prints as ff rather
                    // than ffffffff, and %02x keeps a leading zero so each byte gives two
                    // characters and a 20-byte digest gives 40.
                    builder.append(String.format(Locale.US, "%02x", b.toInt() and 0xFF))
                }

                return builder.toString()
            } else {
                return ""
            }
        }

        /**
         * Maps the four Surface rotation constants to degrees; any other value throws
         * IllegalArgumentException carrying the value instead of falling back to 0.
         */
        fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
            when (surfaceRotation) {
                Surface.ROTATION_0 -> return 0
                Surface.ROTATION_90 -> return 90
                Surface.ROTATION_180 -> return 180
                Surface.ROTATION_270 -> return 270
                else -> throw IllegalArgumentException(DispatchAdapter.concatInt(surfaceRotation, "Unsupported surface rotation: "))
            }

        }

        /**
         * Runs handler on the event's own MotionEvent shifted by minus offset, then restores its
         * location and action so later users of the same object see it unchanged. The offset holds
         * two float bit patterns: the high 32 bits are x and the low 32 bits are y.
         */
        fun dispatchOffsetEvent(
            event: PointerEvent,
            offset: Long,
            handler: (MotionEvent) -> Unit,
            cancel: Boolean
        ) {
            val motionEvent = event.motionEvent ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            // The action is saved before cancel can overwrite it, so the restore at the end puts
            // back the original action even after a cancel dispatch.
            val originalAction = motionEvent.action
            if (cancel) {
                motionEvent.action = MotionEvent.ACTION_CANCEL
            }
            motionEvent.offsetLocation(
                -Float.fromBits((offset shr 32).toInt()),
                -Float.fromBits((offset and 0xffffffff).toInt())
            )
            handler(motionEvent)
            // Adding the same offset back returns the event to its incoming coordinates once the
            // handler has run.
            motionEvent.offsetLocation(
                Float.fromBits((offset shr 32).toInt()),
                Float.fromBits((offset and 0xffffffff).toInt())
            )
            motionEvent.action = originalAction
        }

        // Converts a pair of ints packed into a long into the same pair packed as floats.
        fun alignHighBits(packed: Long): Long {
            // Each half is read as an int, converted to a float and stored as raw bits; for (3 shl
            // 32) or 5 the result holds the bits of 3.0f (0x40400000) and 5.0f (0x40A00000).
            val shiftedHigh = (packed shr 32).toInt().toFloat().toRawBits().toLong() shl 32
            // The mask matters because a negative float has its sign bit set, so toLong would
            // sign-extend and overwrite the high half in the final or.
            val low = (packed and 0xffffffff).toInt().toFloat().toRawBits().toLong() and 0xffffffff
            return shiftedHigh or low
        }

        /**
         * Joins parts with '+' and no leading separator: appending a then b to an empty builder
         * gives a+b. An empty toAppend still adds a '+' when the builder is not empty.
         */
        fun appendWithPlus(toAppend: String, builder: StringBuilder) {
            if (builder.isNotEmpty()) {
                builder.append('+')
            }
            builder.append(toAppend)
        }

        /**
         * Needs at least three values in current and packs the first three, each in 0..39, as c1 *
         * 1600 + c2 * 40 + c3 + 1, whose largest result 64000 fits in two bytes. For 1, 2, 3 this
         * is 1684, written as codewords 6 and 148 (6 * 256 + 148), after which those three values
         * are removed.
         */
        fun writeEncodedTriplet(context: EncoderContext, current: StringBuilder) {
            val c1 = current[0]
            val c2 = current[1]
            val c3 = current[2]
            val value = c1.code * 1600 + c2.code * 40 + c3.code + 1
            val cw1 = (value / 256).toChar()
            val cw2 = (value % 256).toChar()
            context.codewords.append(cw1.toString() + cw2)
            current.delete(0, 3)
        }

        /**
         * Moves 0..14 up by one and 16 to 17; every other value, including 15 and negatives, gives
         * 0, so 3 becomes 4 and 15 becomes 0.
         */
        fun shiftCodeValue(value: Int): Int {
            return when (value) {
                in 0..14 -> value + 1
                16 -> 17
                else -> 0
            }
        }

        /**
         * Builds a new state with t_2.b as converter, velocity defaulting to 0, both frame times
         * at Long.MIN_VALUE and isRunning false.
         */
        fun createFloatAnimationState(
            value: Float,
            velocity: Float = 0.0f
        ): AnimationState<Float, AnimationVector1D> {
            return AnimationState(
                t_2.b,
                value,
                AnimationVector1D(velocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
        }

        /**
         * The low int is masked to 32 bits first; without it a negative low such as -1 would
         * sign-extend over the high half, so packLongFromInts(1, -1) gives 0x00000001FFFFFFFF
         * instead of -1.
         */
        fun packLongFromInts(high: Int, low: Int): Long {
            return ((low.toLong() and 0xFFFFFFFFL)) or (high.toLong() shl 32)
        }

        /**
         * Inverts the tag data into a lookup from each point to the campaign targets whose area
         * lists it; null input gives null and no tag values give an empty map. A point listed
         * twice in one area adds that area's target twice.
         */
        fun buildPointToCampaignIndex(tagsInfo: ProximityTagsInfo?): vm.TargetingIndex? {
            if (tagsInfo == null) {
                return null
            }

            val key1 = tagsInfo.currentLocationTagKey
            val key2 = tagsInfo.destinationLocationTagKey
            val points = buildMap<Point, MutableList<vm.CampaignTarget>> {
                for (item: ProximityTagValue in tagsInfo.tagValues) {
                    for (area: TargetingArea in item.targetingAreas) {
                        val campaignTarget = vm.CampaignTarget(item.value, area)
                        for (point in area.getPoints()) {
                            // getOrPut creates the list on the first sighting of a point, so later
                            // areas append to it instead of replacing it.
                            getOrPut(point) { ArrayList() }.add(campaignTarget)
                        }
                    }
                }
            }

            return vm.TargetingIndex(0).apply {
                tagKeyCurrentLocation = key1
                tagKeyDestinationLocation = key2
                pointToCampaigns = points
            }
        }

        /**
         * Meant for an index already outside 0..size: a negative index is reported first, then a
         * negative size throws IllegalArgumentException instead of returning a message, and
         * otherwise the index is reported as greater than size.
         */
        fun badPositionMessage(index: Int, size: Int, desc: String): String {
            return when {
                index < 0 -> androidx.constraintlayout.compose.k_2.y("%s (%s) must not be negative", desc, index)
                size < 0 -> throw IllegalArgumentException(DispatchAdapter.concatInt(size, "negative size: "))
                else -> androidx.constraintlayout.compose.k_2.y("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        /**
         * Element indices are valid in 0 until size, so size itself fails; for size 3, index 3
         * throws with the less-than-size message and -1 with the not-negative one. A non-negative
         * index with a negative size throws IllegalArgumentException instead.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                val message = when {
                    index >= 0 -> if (size >= 0) {
                        androidx.constraintlayout.compose.k_2.y("%s (%s) must be less than size (%s)", "index", index, size)
                    } else {
                        throw IllegalArgumentException(DispatchAdapter.concatInt(size, "negative size: "))
                    }
                    else -> androidx.constraintlayout.compose.k_2.y("%s (%s) must not be negative", "index", index)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        fun throwIfNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Positions may equal size, unlike element indices, so for size 3 the index 3 passes and 4
         * throws.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index !in 0..size) {
                throw IndexOutOfBoundsException(badPositionMessage(index, size, "index"))
            }
        }

        /**
         * Accepts 0 <= start <= end <= size. The message names the first failing rule in order:
         * start outside 0..size, then end outside 0..size, then end before start; for start 2, end
         * 1, size 5 only the last applies.
         */
        fun checkStartEndIndex(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        start !in 0..size -> badPositionMessage(start, size, "start index")
                        end !in 0..size -> badPositionMessage(end, size, "end index")
                        else -> androidx.constraintlayout.compose.k_2.y("end index (%s) must not be less than start index (%s)", end, start)
                    }
                )
            }
        }

        /**
         * The message is formatted with the default locale only when the check fails, so the
         * success path skips the formatting.
         */
        fun checkState(condition: Boolean, errorMessageTemplate: String, vararg args: Any?) {
            if (!condition) {
                throw IllegalStateException(String.format(errorMessageTemplate, *args))
            }
        }

        /**
         * Copies converter, frame times and running flag from original, with value and velocity
         * defaulting to the original's; velocity goes into a new AnimationVector1D, so the copy
         * shares no vector with original.
         */
        fun copyFloatAnimationState(
            original: AnimationState<Float, AnimationVector1D>,
            value: Float = original.value,
            velocity: Float = original.velocityVector.value
        ): AnimationState<Float, AnimationVector1D> {
            return AnimationState(
                original.typeConverter,
                value,
                AnimationVector1D(velocity),
                original.lastFrameTimeNanos,
                original.finishedTimeNanos,
                original.isRunning
            )
        }


        /**
         * Doubles a 16-byte block in GF(2^128), as in CMAC subkey derivation: the block shifts
         * left one bit, and if the top bit of input[0] was set the last byte is XORed with 0x87.
         * Any other length throws IllegalArgumentException.
         */
        fun doubleAesBlock(input: ByteArray): ByteArray {
            if (input.size != 16) throw IllegalArgumentException("value must be a block.")

            val output = ByteArray(16)
            for (i in 0 until 16) {
                output[i] = ((input[i].toInt() shl 1) and 0xFF).toByte()
                if (i < 15) {
                    // Each byte takes the top bit of the next byte as its new lowest bit, carrying
                    // the shift across byte boundaries; byte 15 has no next byte and gets zero
                    // there.
                    output[i] = (output[i].toInt() or ((input[i + 1].toInt() shr 7) and 0x01)).toByte()
                }
            }
            output[15] = (output[15].toInt() xor (((input[0].toInt() shr 7) and 0x01) * 0x87)).toByte()
            return output
        }

        /**
         * Unwraps owners recursively until a GeneratedComponent is reached and casts it to
         * componentType, which throws ClassCastException on a mismatch; any other holder throws
         * IllegalStateException naming its class.
         */
        fun resolveComponent(componentType: Class<*>, component: Any): Any? {
            return when (component) {
                is wb0.GeneratedComponent -> componentType.cast(component)
                is wb0.GeneratedComponentOwner -> resolveComponent(componentType, component.generatedComponent())
                else -> throw IllegalStateException(
                    "Given component holder " + component.javaClass +
                        " does not implement " + wb0.GeneratedComponent::class.java +
                        " or " + wb0.GeneratedComponentOwner::class.java
                )
            }
        }

        // Last element of the progression that runs from x towards offset with the given step.
        fun alignToStep(x: Int, offset: Int, step: Int): Int {
            // For step 3, x 0, offset 10: offset mod 3 is 1 and x mod 3 is 0, so diff is 1 and the
            // result is 9, the last of 0, 3, 6, 9. When x is already at or past offset, offset is
            // returned unchanged.
            val adjusted = when {
                step > 0 -> if (x < offset) {
                    val offsetRem = offset % step
                    // Kotlin's % keeps the dividend's sign, so each remainder is shifted into 0
                    // until step before use; offset -1 with step 3 gives 2, not -1.
                    val stepOffsetMod = if (offsetRem < 0) offsetRem + step else offsetRem
                    val xRem = x % step
                    val xMod = if (xRem < 0) xRem + step else xRem
                    val diffRem = (stepOffsetMod - xMod) % step
                    val diff = if (diffRem < 0) diffRem + step else diffRem
                    offset - diff
                } else {
                    offset
                }
                step < 0 -> if (x > offset) {
                    // Negative steps mirror the positive case with the absolute step: x 10, offset
                    // 0, step -3 give x mod 3 = 1, diff 1 and result 1, the last of 10, 7, 4, 1.
                    val stepAbs = -step
                    val xRem = x % stepAbs
                    val xMod = if (xRem < 0) xRem + stepAbs else xRem
                    val offsetRem = offset % stepAbs
                    val offsetMod = if (offsetRem < 0) offsetRem + stepAbs else offsetRem
                    val diffRem = (xMod - offsetMod) % stepAbs
                    val diff = if (diffRem < 0) diffRem + stepAbs else diffRem
                    offset + diff
                } else {
                    offset
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
            return adjusted
        }

        /**
         * Mirrored cameras subtract the sensor orientation from the device rotation, others add
         * them; sensor 90 and device 270 give 180 mirrored and 0 otherwise. The +360 keeps the
         * mirrored difference non-negative only while both inputs lie in 0..359.
         */
        fun computeDisplayRotation(cameraSensorOrientation: Int, deviceRotation: Int, isMirrored: Boolean): Int {
            val rotation = if (isMirrored) {
                (deviceRotation - cameraSensorOrientation + 360) % 360
            } else {
                (cameraSensorOrientation + deviceRotation) % 360
            }

            val tag = Logger.tag("CameraOrientationUtil")
            if (Logger.level > 2 && !Log.isLoggable(tag, 2)) {
                return rotation
            }
            Logger.tag("CameraOrientationUtil")
            return rotation
        }

        /**
         * Counts seven bits per byte: the do-while gives 0 one byte, 300 two bytes (300 ushr 7 is
         * 2, then 0), and the unsigned shift makes every negative value take ten bytes.
         */
        fun countVarintBytes(value: Long): Int {
            var size = 0
            var number = value
            do {
                number = number ushr 7
                size++
            } while (number != 0L)
            return size
        }

        /**
         * Falls back to pointer 0 when the event has one pointer, so one-finger events return the
         * first pointer's x instead of throwing.
         */
        fun getSecondPointerX(event: MotionEvent): Float {
            return event.getX(minOf(1, event.pointerCount - 1))
        }

        /**
         * Same fallback as getSecondPointerX, for y.
         */
        fun getSecondPointerY(event: MotionEvent): Float {
            return event.getY(minOf(1, event.pointerCount - 1))
        }

        /**
         * Uses reflection so it can run where android.os.Looper is absent, such as on a plain JVM;
         * a missing class or method, blocked access, a throwing call or a null main looper all
         * give false. The null receiver works because getMainLooper is static.
         */
        fun hasMainLooper(): Boolean {
            return try {
                Class.forName("android.os.Looper")
                    .getDeclaredMethod("getMainLooper")
                    .invoke(null) != null
            } catch (ignore: ClassNotFoundException) {
                false
            } catch (ignore: NoSuchMethodException) {
                false
            } catch (ignore: IllegalAccessException) {
                false
            } catch (ignore: InvocationTargetException) {
                false
            }
        }

        fun advanceSlotsUntil(
            slotTable: androidx.compose.runtime.a3_2,
            actualReader: androidx.compose.runtime.d_2,
            groupCurrentStart: Int
        ) {
            // Keeps stepping until groupCurrentStart lies strictly between slotTable.v and
            // slotTable.u, or both slotTable.v and groupCurrentStart are 0; each pass calls O on
            // the table, j on actualReader when y(v) is true, then j on the table.
            while (!(groupCurrentStart > slotTable.v &&
                groupCurrentStart < slotTable.u ||
                slotTable.v == 0 &&
                groupCurrentStart == 0)
            ) {
                slotTable.O()
                if (slotTable.y(slotTable.v)) {
                    actualReader.j()
                }
                slotTable.j()
            }
        }

        fun configureContentConverter(
            configuration: io.ktor.client.plugins.contentnegotiation.a_2,
            contentType: cc0.ContentType,
            converter: io.ktor.serialization.a_2
        ) {
            val configure: io.ktor.serialization.a_2.() -> Unit = {}
            // Types matching application/json share the d_2.a matcher, any other type goes through
            // ph0.ContentTypeEqualityMatcher, and converter, type and matcher are then appended as
            // one registration to configuration.b.
            val matcher = if (contentType.match(cc0.ContentType.Application.Json)) {
                io.ktor.client.plugins.contentnegotiation.d_2.a
            } else {
                ph0.ContentTypeEqualityMatcher(contentType)
            }
            converter.configure()

            configuration.b.add(io.ktor.client.plugins.contentnegotiation.a_2.a_3(converter, contentType, matcher))
        }

    }

    override fun create(container: kg.ComponentContainer): Any {
        return when (kind) {
            // The registry receives container.setOf for a qualifier built from
            // ComponentRegistry.Registration.
            24 -> ComponentRegistry(container.setOf(kg.ExecutorQualifier.of(ComponentRegistry.Registration::class.java)))
            else -> yi.ContextBoundComponent(container.get(Context::class.java))
        }
    }

    /**
     * Consumes characters from context.pos until the message ends or, at a triplet boundary,
     * androidx.appcompat.widget.j_2.z returns a mode other than getDefaultEncodingMode(), in which
     * case newEncodingMode is set to 0. Whatever is left in buffer then goes to flushEncoded.
     */
    override fun encode(context: EncoderContext) {
        val buffer = StringBuilder()

        while (true) {
            if (!context.hasMore()) {
                break
            }

            val c = context.currentChar()
            // pos is advanced before encoding, so a later pos-- steps back onto the character just
            // consumed.
            context.pos++

            var encodedChars = encodeCharacter(c, buffer)

            // Each full triplet will cost two codewords, so the count is buffer.length / 3 * 2
            // plus codewords already written, ignoring a partial triplet; 7 values and 4 written
            // codewords give 4 + 4 = 8.
            val capacityUsed = buffer.length / 3 * 2 + context.codewords.length
            context.updateSymbolInfo(capacityUsed)

            val dataCapacity = context.symbolInfo!!.dataCapacity
            val remainingCapacity = dataCapacity - capacityUsed

            if (!context.hasMore()) {
                val extraBuffer = StringBuilder()

                // A message ending two values past a triplet is backtracked unless exactly two
                // codewords remain; removing the last character's encodedChars values and moving
                // pos back leaves that character unconsumed.
                if (buffer.length % 3 == 2 && remainingCapacity != 2) {
                    val start = buffer.length
                    buffer.delete(start - encodedChars, start)
                    context.pos--
                    val lastChar = context.currentChar()
                    // extraBuffer only counts how many values the character now at pos takes, so
                    // encodedChars holds the width to remove on the next backtrack; symbolInfo is
                    // cleared so it is worked out again for the shorter buffer.
                    encodedChars = encodeCharacter(lastChar, extraBuffer)
                    context.symbolInfo = null
                }

                // With one value past a triplet, characters keep being removed unless that single
                // value fits the one remaining codeword and the last character took at most three
                // values.
                while (buffer.length % 3 == 1 && (encodedChars > 3 || remainingCapacity != 1)) {
                    val start = buffer.length
                    buffer.delete(start - encodedChars, start)
                    context.pos--
                    val lastChar = context.currentChar()
                    encodedChars = encodeCharacter(lastChar, extraBuffer)
                    context.symbolInfo = null
                }

                break
            } else {
                val n = buffer.length % 3

                // The mode check runs only when the buffer ends on a full triplet, so a switch
                // never strands part of a triplet.
                if (n == 0) {
                    val nextMode = androidx.appcompat.widget.j_2.z(
                        context.msg,
                        context.pos,
                        getDefaultEncodingMode()
                    )
                    if (nextMode != getDefaultEncodingMode()) {
                        context.newEncodingMode = 0
                        break
                    }
                }
            }
        }

        flushEncoded(context, buffer)
    }

    /**
     * Returns 1, the mode encode compares the lookahead against; subclasses may override it.
     */
    open fun getDefaultEncodingMode(): Int = 1

    /**
     * Appends the base-40 values for one character and returns how many, which encode uses to
     * remove exactly that character when backtracking. Space, digits and capitals take one value:
     * space is 3, '0' to '9' become 4 to 13 and 'A' to 'Z' 14 to 39.
     */
    open fun encodeCharacter(current: Char, buffer: StringBuilder): Int {
        return when (current) {
            ' ' -> {
                buffer.append('\u0003')
                1
            }
            in '0'..'9' -> {
                val encoded = current - 44
                buffer.append(encoded)
                1
            }
            in 'A'..'Z' -> {
                val encoded = current - 51
                buffer.append(encoded)
                1
            }
            else -> when {
                // Everything else takes a shift value then one value: 0 before a control
                // character, 1 before punctuation, 2 before '`' through DEL. Since digits and
                // capitals are handled above, shift 1 covers '!'..'/' as 0..14, ':'..'@' as 15..21
                // and '['..'_' as 22..26, while '`'..DEL map to 0..31.
                current < ' ' -> {
                    buffer.append('\u0000')
                    buffer.append(current)
                    2
                }
                current <= '/' -> {
                    buffer.append('\u0001')
                    buffer.append(current - 33)
                    2
                }
                current <= '@' -> {
                    buffer.append('\u0001')
                    buffer.append(current - 43)
                    2
                }
                current <= '_' -> {
                    buffer.append('\u0001')
                    buffer.append(current - 69)
                    2
                }
                current <= '\u007F' -> {
                    buffer.append('\u0002')
                    buffer.append(current - 96)
                    2
                }
                else -> {
                    // Characters above 127 get the prefix 1, 30 and are encoded again after
                    // subtracting 128, repeating for each further 128; 'é' (233) becomes 1, 30
                    // plus the two values of 'i', four in total.
                    buffer.append("\u0001\u001e")
                    val encoded = encodeCharacter((current.toInt() - 128).toChar(), buffer)
                    2 + encoded
                }
            }
        }
    }

    /**
     * Writes every full triplet from buffer and settles the leftover by how many values remain
     * after them; symbolInfo is read only after updateSymbolInfo with the final count, since
     * encode may have set it to null. Each path that does not throw ends with newEncodingMode set
     * to 0.
     */
    open fun flushEncoded(context: EncoderContext, buffer: StringBuilder) {
        val base = buffer.length / 3 * 2
        val remainder = buffer.length % 3
        val totalCodewords = base + context.codewords.length

        context.updateSymbolInfo(totalCodewords)
        val freeSpaceAfter = context.symbolInfo!!.dataCapacity - totalCodewords

        when (remainder) {
            2 -> {
                // Two spare values are padded with 0 to complete a triplet, so five values become
                // two triplets and four codewords; 0xFE is written only while input remains.
                buffer.append('\u0000')
                while (buffer.length >= 3) {
                    writeEncodedTriplet(context, buffer)
                }
                if (context.hasMore()) {
                    context.writeCodeword('\u00FE')
                }
            }
            1 -> {
                // A single spare value is allowed only when exactly one codeword is free; it is
                // not written, and pos-- steps back one character. Any other free space throws
                // IllegalStateException.
                if (freeSpaceAfter == 1) {
                    while (buffer.length >= 3) {
                        writeEncodedTriplet(context, buffer)
                    }
                    if (context.hasMore()) {
                        context.writeCodeword('\u00FE')
                    }
                    context.pos--
                } else {
                    throw IllegalStateException("Unexpected case. Please report!")
                }
            }
            0 -> {
                while (buffer.length >= 3) {
                    writeEncodedTriplet(context, buffer)
                }
                // With no spare values, 0xFE is still written if the symbol has room left or input
                // remains.
                if (freeSpaceAfter > 0 || context.hasMore()) {
                    context.writeCodeword('\u00FE')
                }
            }
            else -> throw IllegalStateException("Unexpected case. Please report!")
        }

        context.newEncodingMode = 0
    }

}
