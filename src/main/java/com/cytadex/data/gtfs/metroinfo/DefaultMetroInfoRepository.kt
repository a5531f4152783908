/*
 * Serves MetroInfo for a metro id, revision and language by building it once from the metro data
 * repository and keeping it in an in-memory map. Each request runs in the injected scope and goes
 * through mutex.getOrCreate, which is given a cache read, a loader that copies the stored entity
 * field by field, and a cache write.
 */
package com.cytadex.data.gtfs.metroinfo

import androidx.collection.MutableScatterMap as e0_2
import com.cytadex.core.common.util.getOrCreate
import com.cytadex.data.gtfs.metrodata.MetroDataRepository
import sync.MutexFactory
import app.coroutines.runCoroutine
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import app.metro2.MetroInfo

internal class DefaultMetroInfoRepository(
    private val scope: CoroutineScope,
    private val metroDataRepository: MetroDataRepository,
) : MetroInfoRepository {
    /**
     * Shared by all requests to this repository, and handed to getOrCreate together with the read,
     * load and write steps.
     */
    private val mutex = MutexFactory.create()

    // keyed by "metroId@metroRevision@metroLanguage"
    private val cache = e0_2<String, MetroInfo>()

    /**
     * Example: ("x", "3", "en") reads and writes the key "x@3@en", so each revision and language
     * has its own entry.
     */
    override suspend fun getMetroInfo(metroId: String, metroRevision: String, metroLanguage: String) = scope.runCoroutine {
        // MutableScatterMap is not thread-safe, so both the read and the write lock on the map
        // itself; TimeZone.getTimeZone falls back to GMT for an unrecognised ID instead of
        // failing.
        mutex.getOrCreate(
            getValue = { synchronized(cache) { cache["$metroId@$metroRevision@$metroLanguage"] } },
            createValue = {
                // load the metro data and map its metro info
                val metroData = metroDataRepository.getMetroData(metroId, metroRevision, metroLanguage)
                val metroInfoEntity = metroData.metroInfo

                MetroInfo(
                    metroId = metroInfoEntity.metroId,
                    metroRevision = metroInfoEntity.metroRevision,
                    metroLanguage = metroInfoEntity.metroLanguage,
                    metroName = metroInfoEntity.metroName,
                    metroClass = metroInfoEntity.metroClass,
                    timeZone = TimeZone.getTimeZone(metroInfoEntity.timeZone),
                    bounds = metroInfoEntity.bounds,
                    defaultLocation = metroInfoEntity.defaultLocation,
                    countryId = metroInfoEntity.countryId,
                    countryName = metroInfoEntity.countryName,
                    countryCode = metroInfoEntity.countryCode,
                    localDayChangeTime = metroInfoEntity.localDayChangeTime,
                    lineReportCategories = metroInfoEntity.lineReportCategories,
                    stopReportCategories = metroInfoEntity.stopReportCategories,
                )
            },
            setValue = { synchronized(cache) { cache["$metroId@$metroRevision@$metroLanguage"] = it } },
        )
    }
}
