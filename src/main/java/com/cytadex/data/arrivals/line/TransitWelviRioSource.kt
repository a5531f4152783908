package com.cytadex.data.arrivals.line

import app.arrivals.convert.ArrivalsRequestConfiguration
import kotlinx.coroutines.flow.Flow

/**
 * Represents a repository that provides transit line schedule data.
 */
interface TransitWelviRioSource {

    /**
     * Returns updates for one line at one stop under the given configuration.
     */
    fun observeSchedule(
        config: ArrivalsRequestConfiguration,
        id: TransitWelviRioId
    ): Flow<TransitWelviRio?>

}
