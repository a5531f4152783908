/*
 * Splits raw advertising bytes into AdStructure entries, treating the first 31 bytes and any bytes
 * after them as two separate regions.
 */
package com.zalririx.sdk.internal.services.beacons.parser

import kotlin.math.min

internal class AdStructureList(bytes: ByteArray) {
    val structures: List<AdStructure>

    init {
        structures = ArrayList<AdStructure>().apply {
            addAll(parseStructures(bytes, 0, min(bytes.size, 31)))
            if (bytes.size > 31) {
                addAll(parseStructures(bytes, 31, bytes.size))
            }
        }
    }

    private fun parseStructures(bytes: ByteArray, start: Int, end: Int): List<AdStructure> {
        var position = start
        val structures = mutableListOf<AdStructure>()
        var part: AdStructure? = null
        do {
            part = AdStructure.parse(bytes, position)
            part?.let {
                // The length counts the type and data but not itself, so adding one lands on the
                // next length byte. A null parse, such as zero padding, ends the loop.
                position += it.length + 1
                structures.add(it)
            }
        } while (part != null && position < end)
        return structures
    }
}
