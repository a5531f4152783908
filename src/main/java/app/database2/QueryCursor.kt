package app.database2

import java.io.Closeable

/**
 * Provides access to database results and iteration through their rows.
 */
interface QueryCursor: Closeable {

    /**
     * Move to the next row.
     *
     * @return `false` if there wes no next row, `true` otherwise.
     */
    fun next(): Boolean

    /**
     * Return the value of the given column as String.
     */
    fun getString(index: Int): String?

    /**
     * Return the value of the given column as Long.
     */
    fun getLong(index: Int): Long?

}
