/*
 * Supplies the language data for a metro id and revision by passing a database read, a remote
 * fetch and a database insert to getOrCreate with a shared mutex. It then copies the resulting
 * entity into a MetroLanguageData. Remote languages are mapped to MetroLanguage values, and
 * default or keyless entries get an empty key.
 */
package com.cytadex.data.gtfs.metrolanguage

import app.coroutines.runCoroutine
import app.gtfs.metrolanguage.GtfsDatabaseHolder
import app.metro2.MetroLanguageData
import app.metro2.MetroLanguageDataEntity
import com.cytadex.core.common.util.getOrCreate
import com.cytadex.data.gtfs.metrolanguage.remote.DefaultMetroLanguageDataRemoteDataSource as MetroLanguageRemoteSource
import app.metro2.MetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

class DefaultMetroLanguageDataRepository(
    private val scope: CoroutineScope,
    private val localDataSource: GtfsDatabaseHolder,
    private val remoteDataSource: MetroLanguageRemoteSource,
) : MetroLanguageDataRepository {

    /**
     * One lock object shared by every call on this instance and passed to getOrCreate, whatever
     * the metro id.
     */
    private val mutex = Mutex()

    /**
     * Runs the whole lookup inside the injected scope via runCoroutine. A null languages list in
     * the remote response becomes an empty list.
     */
    override suspend fun getMetroLanguageData(metroId: String, metroRevision: String): MetroLanguageData {
        return scope.runCoroutine {
            // Reads the stored entity, otherwise fetches it remotely and stores it
            val entity = mutex.getOrCreate(
                getValue = {
                    localDataSource.database.getLanguageDataDao().getMetroLanguageData(
                        metroId = metroId,
                        metroRevision = metroRevision,
                    )
                },
                createValue = {
                    val response = remoteDataSource.getMetroLanguageData(metroId, metroRevision)
                    return@getOrCreate MetroLanguageDataEntity(
                        metroId = metroId,
                        metroRevision = metroRevision,
                        languages = response.languages.orEmpty().asSequence()
                            .map(::metroLanguageResponseToEntity)
                            .filterNotNull()
                            .toList(),
                    )
                },
                setValue = {
                    localDataSource.database.getLanguageDataDao().insertMetroLanguageData(it)
                },
            )
            return@runCoroutine MetroLanguageData(
                metroId = entity.metroId,
                metroRevision = entity.metroRevision,
                languages = entity.languages,
            )
        }
    }

    private fun metroLanguageResponseToEntity(metro: MVMetroLanguage): MetroLanguage? {
        // Entries flagged default and entries with a null key both get an empty key, so a default
        // entry whose key is "fr" is stored with key "" and its name unchanged.
        val key = if (metro.isDefault || metro.key == null) "" else metro.key
        return MetroLanguage(metro.name, key)
    }
}
