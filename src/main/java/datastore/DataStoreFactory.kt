package datastore

import androidx.datastore.core.DataMigration as f_2
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CorruptionHandler
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Entry point for building a DataStoreManager. It only forwards its arguments to
 * DefaultDataStoreManager, so defaults are fixed here: no corruption handler and no migrations for
 * any dimension unless the caller supplies them. The directory lambda is passed through
 * unevaluated, so it runs when a store or listing first needs the directory.
 */
object DataStoreFactory {

    /**
     * Creates a new instance of [DataStoreManager] with the specified serializer, migration factory, and configuration.
     *
     * @param serializer The serializer for the stored data model.
     * @param corruptionHandler A handler for managing corruption during DataStore initialization or operations.
     * @param migrationsFactory A factory function to generate migration handlers for specific dimensions.
     * @param scope The coroutine scope in which the data operations will be executed.
     * @param produceDirectory A lambda function that returns the directory where DataStore files will be stored.
     *
     * @return A new instance of [DefaultDataStoreManager].
     */
    fun <T> create(
        serializer: ObjectDataStoreSerializer<T>,
        corruptionHandler: CorruptionHandler<T?>? = null,
        migrationsFactory: (String) -> List<f_2<T?>> = { emptyList() },
        scope: CoroutineScope,
        produceDirectory: () -> File,
    ): DefaultDataStoreManager<T> =
        DefaultDataStoreManager(
            produceDirectory = produceDirectory,
            serializer = serializer,
            corruptionHandler = corruptionHandler,
            migrationsFactory = migrationsFactory,
            scope = scope,
        )
}
