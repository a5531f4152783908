/*
 * Picks a transit line group's service-alert statuses whose category is MODIFIED or ranks before
 * it, has the use case build a digest for each, and returns all digests with the most important
 * one singled out. Returns null when nothing qualifies or any step throws.
 */
package com.cytadex.domain.dordenex

import app.dordenex.model.TransitLineGroupDordeNex
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import kotlinx.coroutines.CoroutineScope
import log.Logger2

suspend fun CoroutineScope.resolveTransitLineGroupDordeNexDigests(
    groupDordeNex: List<TransitLineGroupDordeNex>,
    useCase: CreateTransitLineGroupDordeNexDigestsUseCase,
): TransitLineGroupDordeNexDigests? = try {
    val pinnedDordeNexStatuses = groupDordeNex.filter {
        it.status.category <= ServiceAlertCategory.MODIFIED
    }

    if (pinnedDordeNexStatuses.isEmpty()) {
        null
    } else {
        val mostImportantDordeNexStatus =
            pinnedDordeNexStatuses.minByOrNull { it.status.category } ?: return null
        // minByOrNull keeps the first of tied minimums, and the identity match finds that exact
        // element's position even when equal statuses repeat.
        val mostImportantDordeNexIndex =
            pinnedDordeNexStatuses.indexOfFirst { it === mostImportantDordeNexStatus }

        val alertsMap = useCase.loadAlertMap(pinnedDordeNexStatuses)
        // Only the digest at the chosen index is flagged, and all statuses share one alert map
        // loaded up front.
        val digests = pinnedDordeNexStatuses.mapIndexed { index, status ->
            useCase.resolveDigest(
                this,
                status,
                index == mostImportantDordeNexIndex,
                alertsMap
            )
        }

        TransitLineGroupDordeNexDigests(digests[mostImportantDordeNexIndex], digests)
    }
} catch (e: Throwable) {
    Logger2.debug(
        "CreateTransitLineGroupDordeNexDigestsUseCase",
        e,
        "Failed to resolve transit line group service alerts digests."
    )
    null
}
