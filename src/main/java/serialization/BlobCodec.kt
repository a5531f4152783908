package serialization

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
    fun <T : Any> toBytes(value: T, writer: ValueWriter<T>, buffer: ByteArrayOutputStream): ByteArray {
        buffer.reset()
        DataOutput.writeValue(value, writer, DataOutputWriter(buffer))
        return buffer.toByteArray()
    }

    @JvmStatic
    fun <T> fromBytes(bytes: ByteArray, reader: ValueReader<T>): T =
        reader.read(DataInputReader(ByteArrayInputStream(bytes)))
}
