/*
 * Turns a stream of metro ids into a stream of (metroId, metroRevision) pairs. For each id it
 * watches that metro's revision info.
 */
package com.cytadex.domain.gtfs.metro

import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class MetroRevisionStreamUseCase
    constructor(
        private val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    ) {
        // flatMapLatest drops the watch on the previous id when a new id arrives.
        // distinctUntilChanged suppresses a pair equal to the last one, such as the same revision
        // emitted twice.
        operator fun invoke(metroIdStream: Flow<String>): Flow<Pair<String, String>> =
            metroIdStream
                .flatMapLatest { metroRevisionInfoRepository.observeMetroRevisionInfo(it) }
                .map { Pair(it.metroId, it.metroRevision) }
                .distinctUntilChanged()
    }
