package datastore

import androidx.datastore.core.DataStore as h_2
import java.io.File

/**
 * Interface for managing multiple DataStores associated with different dimensions.
 *
 * A dimension represents a unique identifier or context for a set of data.
 *
 * @param T The type of data stored in the DataStores.
 */
interface DataStoreManager<T> {

    /**
     * Provides a DataStore instance for the given dimension.
     *
     * If a DataStore for the specified dimension already exists, the existing instance is returned. Otherwise, a new
     * DataStore with the appropriate file is created and cached for future use.
     *
     * @param dimension The unique identifier for the dimension.
     * @return A DataStore instance for the specified dimension.
     */
    fun getStore(dimension: String): h_2<T?>

    /**
     * Lists the filenames in the DataStores directory that satisfy the given filter.
     *
     * @param predicate A function that takes a filename and a File and returns true if the file should be included,
     * false otherwise.
     *
     * @return A set of file names matching the given predicate.
     */
    fun listFileNames(predicate: (String, File) -> Boolean): Set<String>

    /**
     * Deletes the files in the DataStores directory that satisfy the given filter, with their
     * cached DataStores.
     *
     * @param predicate A function that takes a filename and the directory and returns true if the file should be
     * deleted.
     */
    fun deleteFiles(predicate: (String, File) -> Boolean)
}
