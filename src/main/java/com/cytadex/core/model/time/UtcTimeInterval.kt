/*
 * Pairs two UtcTime instants and works out their duration once, at construction. Equality and
 * hashing use only start and end. ADAPTER codes the pair by nesting UtcTime's own coder.
 */
package com.cytadex.core.model.time

import java.io.IOException
import kotlin.time.Duration
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

/**
 * A class that represents an interval between two [UtcTime] instants.
 */
class UtcTimeInterval(val start: UtcTime, val end: UtcTime) {
    /** The duration of this [UtcTimeInterval], i.e. the difference between the [end] and [start] times. */
    val duration: Duration = end - start

    /**
     * Duration is not compared because it follows from start and end.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UtcTimeInterval) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        // The hash uses the same two fields as equals, so equal intervals hash alike.
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        return "UtcTimeInterval(start=$start, end=$end)"
    }

    companion object {
        @JvmField
        val ADAPTER =
            object : AbstractCoder<UtcTimeInterval>(0, UtcTimeInterval::class.java) {
                override fun isVersionSupported(version: Int) = version == 0

                @Throws(IOException::class)
                override fun write(value: UtcTimeInterval, output: DataOutput) {
                    // Read must take the instants back in this order, start then end.
                    output.writeNonNullObject(value.start, UtcTime.ADAPTER)
                    output.writeNonNullObject(value.end, UtcTime.ADAPTER)
                }

                @Throws(IOException::class)
                override fun read(reader: Reader, version: Int): UtcTimeInterval {
                    val start = reader.readNonNullObject(UtcTime.ADAPTER)
                    val end = reader.readNonNullObject(UtcTime.ADAPTER)
                    // The constructor recomputes duration and does not check order, so an end of
                    // 2000 and a start of 5000 give -3 seconds.
                    return UtcTimeInterval(start, end)
                }
            }
    }
}
