package serialization

import app.serialization.ContainerTypes
import app.serialization.ObjectReader
import app.serialization.StreamDataReader
import app.serialization.StreamDataWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Turns one value into the bytes of a database blob column through its writer, and back through
 * its reader; the DAOs store their lists, images and polylines this way.
 */
object BlobCodec {

    /**
     * Writes [value] into [buffer], which is emptied first so one pooled buffer serves every call,
     * and returns a copy of what was written.
     */
    @JvmStatic
    fun <T : Any> toBytes(value: T, coder: ValueWriter<T>, buffer: ByteArrayOutputStream): ByteArray {
        buffer.reset()
        DataOutput.writeValue(value, coder, DataOutputWriter(buffer))
        return buffer.toByteArray()
    }

    @JvmStatic
    fun <T> fromBytes(byteArray: ByteArray, coder: ValueReader<T>): T =
        coder.read(DataInputReader(ByteArrayInputStream(byteArray)))

    /** The same for the app.serialization coders (polylines). */
    @JvmStatic
    fun <T : Any> toBytes(value: T, writer: ContainerTypes<T>, buffer: ByteArrayOutputStream): ByteArray {
        buffer.reset()
        writer.write(value, StreamDataWriter(buffer))
        return buffer.toByteArray()
    }

    @JvmStatic
    fun <T> fromBytes(bytes: ByteArray, reader: ObjectReader<T>): T =
        reader.read(StreamDataReader(ByteArrayInputStream(bytes)))

    /** [toBytes] under the names other DAOs call it by. */
    @JvmStatic
    fun <T : Any> encode(value: T, writer: ValueWriter<T>, buffer: ByteArrayOutputStream): ByteArray =
        toBytes(value, writer, buffer)

    @JvmStatic
    fun <T : Any> write(value: T, writer: ValueWriter<T>, buffer: ByteArrayOutputStream): ByteArray =
        toBytes(value, writer, buffer)

    /** [fromBytes] under the names other DAOs call it by. */
    @JvmStatic
    fun <T> decode(bytes: ByteArray, reader: ValueReader<T>): T = fromBytes(bytes, reader)

    @JvmStatic
    fun <T> read(bytes: ByteArray, reader: ValueReader<T>): T = fromBytes(bytes, reader)
}
