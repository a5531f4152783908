/*
 * Loads a service alert from the remote data source and maps the response into a ServiceAlert,
 * sharing one request per alert id. Each id maps to a Deferred held in a bounded LRU cache.
 * getServiceAlert hands getOrCreate the shared mutex and lambdas that look up, build and store
 * that task, then awaits it.
 */
package com.cytadex.data.dordenex.alerts

import androidx.collection.LruCache
import com.cytadex.core.common.util.getOrCreate
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.dordenex.alerts.remote.DordeNexRemoteDataSource
import com.cytadex.data.dordenex.toLineInfo
import com.cytadex.data.dordenex.toServiceStatus
import com.telmezo.cytadex.protocol.common.MVTextFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import logging.Logger
import alerts.ServiceAlert
import styledtext.HtmlStyledText
import styledtext.PlainStyledText

class DefaultDordeNexRepository(
    private val scope: CoroutineScope,
    private val remoteDataSource: DordeNexRemoteDataSource) : DordeNexRepository {

    /**
     * Passed to getOrCreate on every call, together with the lambdas that read and write the
     * cache.
     */
    private val mutex: Mutex = Mutex()
    /**
     * The cache holds tasks rather than results, so a second caller for the same id awaits the
     * first request. With the default entry size of one, at most 50 ids are kept and the least
     * recently used one is dropped.
     */
    private val cache: LruCache<MetroEntityId, Deferred<ServiceAlert>> = LruCache(maxSize = 50)

    override suspend fun getServiceAlert(alertId: MetroEntityId): ServiceAlert {
        Logger.debug("DefaultDordeNexRepository", "getServiceAlertTask: alertId=$alertId")

        return getOrCreate(
            mutex = mutex,
            getCached = {
                // Reuse a cached task only while it is running or after it completed successfully
                cache[alertId]?.run {
                    // A failed or cancelled task completes with a non-null exception, so it yields
                    // null here. The next call then starts a fresh request instead of rethrowing
                    // the old error.
                    when (isActive || (isCompleted && getCompletionExceptionOrNull() == null)) {
                        true -> this
                        else -> null
                    }
                }
            },
            create = {
                Logger.debug("DefaultDordeNexRepository", "createServiceAlertTask: alertId=$alertId")

                scope.async {
                    // The task runs in the repository's scope, so cancelling one awaiting caller
                    // does not cancel the shared request.
                    remoteDataSource.getServiceAlert(alertId).run {
                        // Ids pair the requested metroId with ids from the response. Each optional
                        // field is null unless its isSet check passes.
                        ServiceAlert(
                            alertId = MetroEntityId(metroId = alertId.metroId, id = this.alertId),
                            status = serviceStatus.toServiceStatus(),
                            title = title,
                            publicationTime = takeIf { isSetPublicationDate() }?.run { UtcTime(publicationDate) },
                            startTime = takeIf { isSetActiveFrom() }?.run { UtcTime(activeFrom) },
                            endTime = takeIf { isSetActiveTo() }?.run { UtcTime(activeTo) },
                            agencyId = takeIf { isSetAgencyId() }?.run { MetroEntityId(metroId = alertId.metroId, id = agencyId.toString()) },
                            affectedLineGroups = takeIf { isSetAffectedLines() }?.run {
                                affectedLines.map { it.toLineInfo(metroId = alertId.metroId) }
                            },
                            previewText = alertPreviewText,
                            description = takeIf { isSetDesc() }?.run {
                                desc.let {
                                    // A missing format is treated as plain text. The HTML branch
                                    // passes baseUrl only when it is set.
                                    when(it.format ?: MVTextFormat.PLAIN) {
                                        MVTextFormat.PLAIN -> PlainStyledText(it.data)
                                        MVTextFormat.HTML -> HtmlStyledText(it.data, it.baseUrl.takeIf { _ -> it.isSetBaseUrl() })
                                    }
                                }
                            },
                            infoUrl = takeIf { isSetInfoUrl() }?.run { infoUrl },
                            shareUrl = takeIf { isSetShareUrl() }?.run { shareUrl }
                        )
                    }
                }
            },
            store = { cache.put(alertId, it) }
        ).await()
    }
}
