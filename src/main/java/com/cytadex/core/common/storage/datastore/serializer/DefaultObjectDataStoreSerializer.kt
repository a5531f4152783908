/*
 * DataStore serializer for objects that are never null. The given Serializer reads and writes
 * through DataInputReader and DataOutputWriter. Any failure becomes a CorruptionException, and
 * DataStore falls back to defaultValue when nothing is stored.
 */
package com.cytadex.core.common.storage.datastore.serializer

import androidx.datastore.core.CorruptionException
import serialization.DataInputReader
import serialization.DataOutputWriter
import serialization.Serializer
import serialization.ValueReader
import serialization.ValueWriter
import java.io.InputStream
import java.io.OutputStream

internal class DefaultObjectDataStoreSerializer<T : Any>(
    objectReader: Serializer<T>,
    objectWriter: Serializer<T>,
    default: T,
) : androidx.datastore.core.Serializer<T> {
    /**
     * Kept only in the reader and writer roles each field is used for.
     */
    private val objectReader: ValueReader<T> = objectReader
    private val objectWriter: ValueWriter<T> = objectWriter
    override val defaultValue: T = default

    /**
     * Every Throwable, not just I/O errors, is wrapped in CorruptionException, so DataStore's
     * corruption handling sees it.
     */
    override suspend fun readFrom(input: InputStream): T = try {
        DataInputReader(input).readNonNullObject(objectReader)
    } catch (corruption: Throwable) {
        throw CorruptionException("Cannot read object from input", corruption)
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        try {
            DataOutputWriter(output).writeNonNullObject(t, objectWriter)
        } catch (ioException: Throwable) {
            throw CorruptionException("Cannot write object to output", ioException)
        }
    }
}
