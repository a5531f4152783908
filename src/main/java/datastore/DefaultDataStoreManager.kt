/*
 * Keeps one DataStore per dimension, each backed by a file named after the dimension in one lazily
 * produced directory. getStore builds stores on demand through createStore and caches each one
 * with its own coroutine scope. deleteFiles selects files through listFileNames, then evicts their
 * cache entries, cancels their scopes and deletes them, all while holding the stores monitor.
 */
package datastore

import androidx.collection.ArrayMap
import androidx.datastore.core.DataMigration as f_2
import androidx.datastore.core.DataStore as h_2
import androidx.datastore.core.DataStoreFactory as i_2
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class DefaultDataStoreManager<T>(
    private val produceDirectory: () -> File,
    private val serializer: ObjectDataStoreSerializer<T>,
    private val corruptionHandler: CorruptionHandler<T?>?,
    private val migrationsFactory: (String) -> List<f_2<T?>>,
    private val scope: CoroutineScope,
) : DataStoreManager<T> {

    /**
     * The directory is evaluated once, on first access, and then reused for every store path,
     * listing and deletion.
     */
    private val file: Lazy<File> = lazy(produceDirectory)

    /**
     * Keyed by dimension, which is also the store's file name, so deleteFiles can evict entries by
     * file name.
     */
    private val stores: ArrayMap<String, h_2<T?>> = ArrayMap()

    private val storeScopes: ArrayMap<String, CoroutineScope> = ArrayMap()

    /**
     * Cached stores are looked up under the lock; on a miss, createStore checks the map again
     * under the lock, so each dimension gets only one store.
     */
    override fun getStore(dimension: String): h_2<T?> = synchronized(stores) { stores[dimension] ?: createStore(dimension) }

    /**
     * A null listing, as when the directory is missing, yields an empty set, and the isFile filter
     * drops any matching subdirectories.
     */
    override fun listFileNames(predicate: (String, File) -> Boolean): Set<String> = synchronized(stores) {
        file.value.listFiles(PredicateFilenameFilter(predicate))?.asSequence()
            ?.filter(File::isFile)
            ?.map(File::getName)
            ?.toSet()
            ?: emptySet()
    }

    override fun deleteFiles(predicate: (String, File) -> Boolean) = synchronized(stores) {
        // The nested listFileNames call takes the same monitor again, which JVM monitor reentrancy
        // allows without blocking.
        for (name in listFileNames(predicate)) {
            stores.remove(name)
            storeScopes.remove(name)?.cancel()
            file.value.resolve(name).delete()
        }
    }

    private fun createStore(dimension: String) = synchronized(stores) {
        // The store's Job is a child of the shared scope's Job, so cancelling it in deleteFiles
        // leaves the shared scope running.
        stores[dimension] ?: i_2.create(
            serializer = serializer,
            corruptionHandler = corruptionHandler,
            migrations = migrationsFactory(dimension),
            scope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext[Job])).also { storeScopes[dimension] = it },
            produceFile = { file.value.resolve(dimension) },
        ).also { stores[dimension] = it }
    }

    private companion object {
        val lock = Any()
        val registeredFiles = mutableSetOf<String>()
    }
}
