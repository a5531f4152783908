package com.cytadex.domain.tripplan

import com.cytadex.data.tripplan.history.HistoryTripPlansRepository

/**
 * Wraps the history repository for trip plan history lookups.
 */
class HistoryTripPlansUseCase(
    val historyTripPlansRepository: HistoryTripPlansRepository
)
{



}
