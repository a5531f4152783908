/*
 * Converts an Instant to and from a UTC timestamp string with exactly three fraction digits and a
 * literal Z. Writing formats the epoch milliseconds directly. Reading splits the text, normalizes
 * the fraction and reparses it with the same pattern, and any failure is turned into
 * ParseException.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object InstantStringSerializer : KSerializer<Instant> {
    /**
     * A getter, so every use builds a new SimpleDateFormat. SimpleDateFormat keeps mutable state
     * and is not thread-safe, so no instance is shared between calls.
     */
    private val formatter get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    fun writeInstant(encoder: Encoder, value: Instant) =
        encoder.encodeString(formatter.format(Date(value.toEpochMilli())))

    @Throws(ParseException::class)
    private fun readInstant(decoder: Decoder): Instant = try {
        // Splitting on both '.' and 'Z' yields the date-time part first and the fraction second.
        // For example, 2020-01-01T10:00:00.12345Z gives fraction 12345, and 2020-01-01T10:00:00Z
        // gives an empty fraction. Text containing neither delimiter yields one element, so the
        // destructuring throws.
        val (iso, fraction) = decoder.decodeString().split(".", "Z")
        // Fractional seconds normalized to exactly three digits (milliseconds)
        val subSeconds = fraction
            .take(3)
            .padEnd(3, '0')
        // Traced examples: fraction 12345 becomes 123, 5 becomes 500, and an empty fraction
        // becomes 000, before the whole string is parsed back as UTC.
        Instant.ofEpochMilli(formatter.parse("$iso.${subSeconds}Z").time)
    } catch (e: Exception) {
        // Every failure here, whether a short split or a parse error, leaves as ParseException
        // with error offset 0.
        throw ParseException("Date format not supported: \"${JsonSerializers.getJson()}\"", 0)
    }

    override fun deserialize(decoder: Decoder): Instant = readInstant(decoder)
    override fun serialize(encoder: Encoder, value: Instant) = writeInstant(encoder, value)
}
