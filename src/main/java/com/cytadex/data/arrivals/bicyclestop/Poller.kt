package com.cytadex.data.arrivals.bicyclestop

import com.cytadex.core.model.metro.MetroEntityId
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Job

/**
 * Pairs a running polling job with the live, mutable set of stop ids it fetches.
 */
internal data class Poller(
    val job: Job,
    val stopIds: CopyOnWriteArraySet<MetroEntityId>,
)
