/*
 * Decodes synced protocol entities and collects them by type name in a shared LruCache.
 * fetchEntities later copies a cache snapshot into the metro's local store, inside a database job
 * run on the injected dispatcher. It parses each key back with MetroEntityType.valueOf and inserts
 * the values through that type's learner. handleError reacts only to a revision mismatch: it
 * requests the newer revision and relaunches through the application.
 */
package com.cytadex.bridge

import android.content.Context
import androidx.collection.LruCache
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.database.DatabaseJobQueue
import android.database.sqlite.SQLiteDatabase
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.HasServerId
import com.cytadex.network.model.ServerId
import com.cytadex.core.model.network.MetroRevisionMismatchException
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import crash.CrashReporter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.metro3.MetroRevisionUpdater
import app.bridge.ProtocolConverters

internal class GtfsBridgeImpl(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val dispatcher: CoroutineDispatcher
) : GtfsBridge {

    /**
     * The casts are unchecked: nothing here verifies that an existing entry is mutable or that the
     * decoded item really is a D.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E : Any, D : Any> cacheSyncedEntity(
        mvEntityType: MVSyncEntityType,
        mvEntity: MVSyncedEntity,
        dest: LruCache<String, Collection<D?>>
    ) {
        // The decoded type's name becomes the key, so items of the same sync type gather in one list.
        val type = ProtocolConverters.decodeSyncItemType(mvEntityType)
        val item = ProtocolConverters.decodeSyncItem(type, mvEntity)
        // Locking on the cache makes get-or-create-then-add one step, so two threads adding the
        // first item of a type cannot each create a list and lose one.
        synchronized(dest) {
            ((dest.get(type.name) ?: ArrayList<D?>().also { dest.put(type.name, it) }) as MutableCollection<D?>).add(item as D)
        }
    }

    /** Stores the cached entities in the metro's local store; none is handed back (null). */
    override suspend fun <K : Any, V : Any> fetchEntities(
        metroId: String,
        metroRevision: String,
        map: LruCache<K, V>
    ): V? {
        // The function suspends until the block finishes and then returns null.
        withContext(dispatcher) {
            object : DatabaseJobQueue.Job(context) {
                override fun work(appContext: Context, db: SQLiteDatabase) {
                    val component = AppLocator.get(appContext, CytadexApplication::class.java)
                    // Both ids must be decimal strings, or parseInt and parseLong throw
                    // NumberFormatException; for example "12" and "340" give ServerId(12) and
                    // revision 340.
                    val metroDal = component.getMetroDal(ServerId(Integer.parseInt(metroId)), java.lang.Long.parseLong(metroRevision))
                    // Every key must be a MetroEntityType or its name. Any other key fails valueOf
                    // with IllegalArgumentException.
                    map.snapshot().forEach { (key, value) ->
                        val type = MetroEntityType.valueOf(key.toString())
                        // Each value is cast without a check to a collection of server-id
                        // entities; the type's learner decides how they are written.
                        @Suppress("UNCHECKED_CAST")
                        type.learner.insert(appContext, metroDal, value as Collection<HasServerId>)
                    }
                }
            }.run()
        }
        return null
    }

    /**
     * Any throwable other than MetroRevisionMismatchException returns without side effects.
     * For a mismatch the metro's data is asked for again and the app restarted; a failure is reported.
     */
    override suspend fun handleError(t: Throwable) { withContext(dispatcher) {
        // Any other throwable leaves at once, without logging.
        if (t !is MetroRevisionMismatchException) return@withContext false
        Logger.debug(TAG, "retryOnMetroRevisionMismatch: metroId=${t.metroId}, latestRevision=${t.latestRevision}")
        try {
            // The exception carries its ids as strings; a non-numeric metroId or latestRevision
            // throws here and takes the failure path below.
            MetroRevisionUpdater.requestUpdate(TAG, ServerId(Integer.parseInt(t.metroId)), java.lang.Long.parseLong(t.latestRevision))
            // The relaunch is switched to the main thread, and no intent is passed.
            withContext(Dispatchers.Main) {
                CytadexApplication.getInstance().startActivity(null, null, null)
            }
            Logger.debug(TAG, "retryOnMetroRevisionMismatch: success, metroId=${t.metroId}, latestRevision=${t.latestRevision}")
            true
        } catch (e: Exception) {
            Logger.error(TAG, "retryOnMetroRevisionMismatch: failure, metroId=${t.metroId}, latestRevision=${t.latestRevision}")
            CrashReporter.getInstance().apply {
                log("metro id: ${t.metroId}")
                log("metro revision: ${t.latestRevision}")
                logException(ApplicationBugException("Metro revision mismatch loading dialog failure", e))
            }
            true
        }
    } }

    companion object {
        private const val TAG = "GtfsBridgeImpl"
    }
}
