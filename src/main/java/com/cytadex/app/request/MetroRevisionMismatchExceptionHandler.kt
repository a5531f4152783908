package com.cytadex.app.request

import com.cytadex.core.model.network.MetroRevisionMismatchException
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import javax.inject.Provider

/**
 * Handler for metro revision mismatches: the metro's latest revision, as the server gives it, is
 * kept, so that the next requests carry it.
 */
class MetroRevisionMismatchExceptionHandler(
    private val metroRevisionInfoRepository: Provider<MetroRevisionInfoRepository>
) {
    suspend fun handle(exception: MetroRevisionMismatchException) {
        metroRevisionInfoRepository.get().setMetroRevision(exception.metroId, exception.latestRevision)
    }
}
