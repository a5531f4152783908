package app.database2

/**
 * Allows binding types corresponding to column types to the respective parameter indexes.
 */
interface StatementBinder {

    /**
     * Bind a String to a given index.
     */
    fun bindString(index: Int, value: String?)

    /**
     * Bind a Long to a given index.
     */
    fun bindLong(index: Int, value: Long?)

}
