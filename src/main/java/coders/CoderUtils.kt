package coders

import app.serialization.DataReader
import app.serialization.ObjectReader

/** Reading helpers for the values that coders write. */
object CoderUtils {

    /**
     * Reads a value as its reader's write put it (no null flag before it), so a value that the
     * reader gives as null stays null.
     */
    @JvmStatic
    fun <T> readOptional(reader: ObjectReader<T>, source: DataReader): T? = reader.read(source)

    /** Reads a value that its writer put with writeNullable (a null flag before it). */
    @JvmStatic
    fun <T> readNullable(reader: ObjectReader<T>, source: DataReader): T? = source.readNullable(reader)
}
