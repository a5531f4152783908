package com.cytadex.bridge

import android.content.Context
import androidx.collection.MutableScatterMap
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
import com.cytadex.request.MetroRevisionMismatchException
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
    private val context: GeneratedComponentApplication,
    private val dispatcher: CoroutineDispatcher
) : GtfsBridge {

    override fun cacheSyncedEntity(
        mvEntityType: MVSyncEntityType,
        mvEntity: MVSyncedEntity,
        dest: MutableScatterMap<Any, MutableCollection<Any>>
    ) {
        // The decoded type becomes the map key, so items of the same sync type gather in one list.
        val type = ProtocolConverters.decodeSyncItemType(mvEntityType)
        val item = ProtocolConverters.decodeSyncItem(type, mvEntity)
        // Callers may share one dest map across threads, so the lookup-or-create and the append
        // must happen under one lock on dest.
        synchronized(dest) {
            dest.getOrPut(type) { ArrayList() }.add(item)
        }
    }

    override suspend fun insert(
        metroId: String,
        metroRevision: String,
        map: MutableScatterMap<Any, out Collection<Any>>
    ) {
        // The database job is built and run on the injected dispatcher, not on the caller's
        // thread.
        withContext(dispatcher) {
            object : DatabaseJobQueue.Job(context) {
                override fun work(appContext: Context, db: SQLiteDatabase) {
                    val component = AppLocator.get(appContext, CytadexApplication::class.java)
                    // metroId and metroRevision must be decimal strings that fit Int and Long.
                    // Otherwise parseInt/parseLong throw NumberFormatException inside the job.
                    val metroDal = component.getMetroDal(ServerId(Integer.parseInt(metroId)), java.lang.Long.parseLong(metroRevision))
                    // Every key must be a MetroEntityType. Any other key fails the cast with
                    // ClassCastException.
                    map.forEach { key, value ->
                        val type = key as MetroEntityType
                        @Suppress("UNCHECKED_CAST")
                        type.learner.insert(appContext, metroDal, value as Collection<HasServerId>)
                    }
                }
            }.run()
        }
    }

    /**
     * Any throwable other than MetroRevisionMismatchException returns false without side effects.
     * For a mismatch the result is true whether the update succeeds or throws.
     */
    override suspend fun retryOnMetroRevisionMismatch(t: Throwable): Boolean = withContext(dispatcher) {
        if (t !is MetroRevisionMismatchException) return@withContext false
        Logger.debug(TAG, "retryOnMetroRevisionMismatch: metroId=${t.metroId}, latestRevision=${t.latestRevision}")
        try {
            MetroRevisionUpdater.update(context, t.metroId, t.latestRevision)
            // startActivity is called on the main dispatcher, and control returns to the caller's
            // dispatcher afterwards.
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
    }

    companion object {
        private const val TAG = "GtfsBridgeImpl"
    }
}
