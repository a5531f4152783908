package com.cytadex.data.favorites.frequentlinegroups.local

import serialization.DataOutput
import serialization.Reader

// The collection forms FrequentLineGroupsEntity's serializer reads and writes: the size, or -1 for
// null, then each element in order.

internal fun <T> Reader.readNullableList(readElement: Reader.() -> T): List<T>? {
    val size = readInt()
    return if (size == -1) null else List(size) { readElement() }
}

internal fun <T> Reader.readNullableSet(readElement: Reader.() -> T): Set<T>? =
    readNullableList(readElement)?.toCollection(LinkedHashSet())

internal fun <T> DataOutput.writeNullableList(elements: Collection<T>?, writeElement: DataOutput.(T) -> Unit) {
    if (elements == null) {
        writeInt(-1)
        return
    }
    writeInt(elements.size)
    elements.forEach { writeElement(it) }
}

internal fun <T> DataOutput.writeNullableSet(elements: Set<T>?, writeElement: DataOutput.(T) -> Unit) =
    writeNullableList(elements, writeElement)
