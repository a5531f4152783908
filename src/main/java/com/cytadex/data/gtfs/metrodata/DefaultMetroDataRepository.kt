package com.cytadex.data.gtfs.metrodata

import androidx.collection.LruCache
import app.coroutines.runCoroutine
import com.cytadex.data.gtfs.database.GtfsDatabase
import com.cytadex.data.gtfs.metrodata.local.DefaultMetroDataLocalDataSource
import com.cytadex.data.gtfs.metrodata.remote.DefaultMetroDataRemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Serves a metro's data by id, revision and language: from memory, else from the GTFS database,
 * else from the CDN, storing what the CDN gives (see [GetMetroDataBlock]).
 */
class DefaultMetroDataRepository(
    private val scope: CoroutineScope,
    database: GtfsDatabase,
    internal val remoteDataSource: DefaultMetroDataRemoteDataSource,
) : MetroDataRepository {

    internal val localDataSource = DefaultMetroDataLocalDataSource(database)

    internal val mutex = Mutex()

    /** The results by "metroId_revision_language". */
    internal val cache = LruCache<String, MetroDataResult>(10)

    override suspend fun getMetroData(metroId: String, metroRevision: String, metroLanguage: String): MetroDataResult =
        scope.runCoroutine {
            checkNotNull(GetMetroDataBlock(this@DefaultMetroDataRepository, metroId, metroRevision, metroLanguage).run())
        }
}
