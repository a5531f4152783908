package com.cytadex.core.model.time

import android.os.Parcelable
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.parcelize.Parcelize
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * Represents an absolute point in time, independent of any time zone.
 *
 * This class is similar to Java's `Instant` or a wrapper around a Unix epoch timestamp.
 * It corresponds directly to a number of milliseconds since 00:00:00 UTC, January 1, 1970.
 */
@Parcelize
@JvmInline
value class UtcTime(val epochMilliseconds: Long) : Comparable<UtcTime>, Parcelable {

    /**
     * Orders instants purely by epoch milliseconds, from earlier to later.
     */
    override fun compareTo(other: UtcTime): Int {
        return epochMilliseconds.compareTo(other.epochMilliseconds)
    }

    /** Calculates the duration between this time and the [other] UtcTime. */
    operator fun minus(other: UtcTime): Duration {
        // The result is negative when other is later, e.g. 1000 minus 1500 gives -500 ms.
        val diffMillis = epochMilliseconds - other.epochMilliseconds
        return diffMillis.milliseconds
    }

    /** The time [duration] earlier than this one. */
    operator fun minus(duration: Duration): UtcTime = UtcTime(epochMilliseconds - duration.inWholeMilliseconds)

    companion object {
        /** The moment as ISO-8601 text in UTC, e.g. 1970-01-01T00:00:01.000Z for 1000. */
        @JvmStatic
        fun format(epochMilliseconds: Long): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date(epochMilliseconds))
        }

        @JvmField
        val ADAPTER =
            object : AbstractCoder<UtcTime>(0, UtcTime::class.java) {
                // Only version 0 is accepted; the payload is a single long.
                override fun isVersionSupported(version: Int) = version == 0

                @Throws(IOException::class)
                override fun write(value: UtcTime, dataOutput: DataOutput) {
                    // Stored as raw epoch milliseconds with no time zone, which matches the class
                    // contract.
                    dataOutput.writeLong(value.epochMilliseconds)
                }

                @Throws(IOException::class)
                override fun read(reader: Reader, version: Int): UtcTime {
                    return UtcTime(reader.readLong())
                }
            }

        /** The current time of the system clock. */
        fun now(): UtcTime = UtcTime(System.currentTimeMillis())
    }
}
