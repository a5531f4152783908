/*
 * Supplies a stream of trip-plan configuration for a given metro and metro revision.
 */
package com.cytadex.data.tripplan.config

import kotlinx.coroutines.flow.Flow

interface TripPlanConfigurationRepository {
    fun getTripPlanConfiguration(
        metroId: String,
        metroRevision: String
    ): Flow<TripPlanConfiguration>
}
