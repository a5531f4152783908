/*
 * Wraps an ordered list of arrivals as a schedule whose equality and hash delegate to that list,
 * and provides a binary coder that writes and reads the list through the arrival serializer.
 */
package com.cytadex.data.arrivals.model

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import java.io.IOException
import java.util.Collections

/**
 * A model class representing schedule data.
 */
class Schedule2 constructor(
        /** A list of [Arrival]Arrivals for this schedule collection. */
        val arrivals: List<Arrival?>) {

    /**
     * Equal when both lists hold equal arrivals in the same order, as List.equals defines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Schedule2) return false

        if (arrivals != other.arrivals) return false

        return true
    }

    override fun hashCode(): Int {
        return arrivals.hashCode()
    }

    override fun toString(): String {
        return "Schedule(arrivals=$arrivals)"
    }

    companion object {
        @JvmField
        val CODER = Coder(0, Schedule2::class.java)

        /** A schedule of [arrivals] that cannot be changed through it. */
        @JvmStatic
        fun immutable(arrivals: List<Arrival>): Schedule2 = Schedule2(Collections.unmodifiableList(arrivals))
    }

    class Coder(i: Int, cl: Class<*>) : AbstractCoder<Any>(i, cl) {
        override fun isVersionSupported(i: Int): Boolean {
            // only version 0 is supported
            return i == 0
        }

        @Throws(IOException::class)
        override fun decode(input: Reader, i: Int): Any {
            // Decoding yields a list whose elements are non-null; the cast only widens it to the
            // nullable element type the constructor takes.
            val arrivals = input.readNonNullCollectionNonNull(Arrival.serializer)
            @Suppress("UNCHECKED_CAST")
            return Schedule2(arrivals as List<Arrival?>)
        }

        /**
         * requireNoNulls throws IllegalArgumentException when any element is null; the given list
         * itself is then stored.
         */
        fun create(arrivals: List<Arrival>): Schedule2 {
            arrivals.requireNoNulls()
            return Schedule2(arrivals)
        }

        @Throws(IOException::class)
        override fun encode(value: Any, output: DataOutput) {
            val s = value as Schedule2
            output.writeCollection(s.arrivals, Arrival.serializer)
        }
    }
}
