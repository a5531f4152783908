/*
 * Turns the user stream into a stream of that user's metro id.
 */
package com.cytadex.domain.gtfs.metro

import com.cytadex.data.user.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class UserMetroIdStreamUseCase
    constructor(
        private val userRepository: UserRepository,
    ) {
        fun metroIdStream(): Flow<String> =
            userRepository.user
                .mapNotNull {
                    // A missing user or a null metroId emits nothing. The stream then stays on the
                    // last id it emitted.
                    it?.metroId
                }
                .distinctUntilChanged()
    }
