/*
 * DataStore serializer for an object that may be null. The given Serializer reads and writes it
 * through DataInputReader and DataOutputWriter, and null is the default when nothing is stored.
 * Failures are logged under TAG and rethrown as CorruptionException. EncryptionDataStoreSerializer
 * uses it as its inner step.
 */
package com.cytadex.core.common.storage.datastore.serializer

import androidx.datastore.core.CorruptionException
import logging.Logger
import serialization.DataInputReader
import serialization.DataOutputWriter
import serialization.Serializer
import serialization.ValueReader
import serialization.ValueWriter
import java.io.InputStream
import java.io.OutputStream

class ObjectDataStoreSerializer<T>(
    objectReader: Serializer<T>,
    objectWriter: Serializer<T>,
) : androidx.datastore.core.Serializer<T?> {
    /**
     * The same Serializer may fill both roles, as objectSerializer does.
     */
    private val objectReader: ValueReader<T> = objectReader
    private val objectWriter: ValueWriter<T> = objectWriter

    override val defaultValue: T?
        get() = null

    /**
     * readObject, unlike readNonNullObject, may return null. Every Throwable is logged, then
     * wrapped.
     */
    override suspend fun readFrom(input: InputStream): T? = try {
        DataInputReader(input).readObject(objectReader)
    } catch (t: Throwable) {
        Logger.error(TAG, t, "Error reading object from input")
        throw CorruptionException("Cannot read object from input", t)
    }

    override suspend fun writeTo(t: T?, output: OutputStream) {
        try {
            DataOutputWriter(output).writeObject(t, objectWriter)
        } catch (t: Throwable) {
            Logger.error(TAG, t, "Error writing object to output")
            throw CorruptionException("Cannot write object to output", t)
        }
    }

    private companion object {
        const val TAG = "ObjectDataStoreSerializer"
    }
}
